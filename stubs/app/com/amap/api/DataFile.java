package com.amap.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Part of the AMap stand-ins, no AMap class: reads the data file (system property xyy.data, by
 * default stubs/data.json under the project root) that the cloud table, geocoder and location
 * stand-ins serve. The server stand-in reads the same file.
 */
public final class DataFile {

	private DataFile() {
	}

	public static JSONObject read() throws IOException {
		String path = System.getProperty("xyy.data", "stubs/data.json");
		return JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
	}

	/** A city name without the 市 suffix, so "上海市" and "上海" name the same city. */
	public static String plainCity(String name) {
		String n = name == null ? "" : name.trim();
		return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
	}

	/** The data file's city nearest to a point. */
	public static JSONObject nearestCity(JSONObject data, double latitude, double longitude) {
		JSONObject nearest = null;
		double best = Double.MAX_VALUE;
		JSONArray cities = data.getJSONArray("cities");
		for (int i = 0; i < cities.size(); i++) {
			JSONObject city = cities.getJSONObject(i);
			double dLat = city.getDoubleValue("lat") - latitude;
			double dLng = city.getDoubleValue("lng") - longitude;
			if (dLat * dLat + dLng * dLng < best) {
				best = dLat * dLat + dLng * dLng;
				nearest = city;
			}
		}
		return nearest;
	}
}
