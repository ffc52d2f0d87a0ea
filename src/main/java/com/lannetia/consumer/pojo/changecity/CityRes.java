/*
 * Holds the full city list and the hot_cities list, both List<City> and null until set.
 */
package com.lannetia.consumer.pojo.changecity;

import java.util.List;

/**
 * 
 * 城市集合
 *
 */
public class CityRes {

	private List<City> cities;

	private List<City> hot_cities;

	public List<City> getCities() {
		return cities;
	}

	public List<City> getHot_cities() {
		return hot_cities;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
	}

	public void setHot_cities(List<City> hot_cities) {
		this.hot_cities = hot_cities;
	}

}
