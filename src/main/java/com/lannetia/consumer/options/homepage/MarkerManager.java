/*
 * Turns one page of cloud search items into map markers. addMarkers adds one marker per item at
 * its coordinates, with its title, snippet and the marker icon. It attaches to each marker a Shop
 * built from the item's custom fields. removeMarkers removes only the markers this instance added
 * to its own list.
 */
package com.lannetia.consumer.options.homepage;

import com.amap.api.cloud.model.CloudItem;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.shop.Shop;

import java.util.ArrayList;
import java.util.List;

public class MarkerManager {

	private AMap map;

	private List<CloudItem> items;

	private ArrayList<Marker> markers = new ArrayList<Marker>();

	private ArrayList<Shop> shops = new ArrayList<Shop>();

	public MarkerManager(AMap map, List<CloudItem> items) {
		this.map = map;
		this.items = items;
	}

	public void addMarkers() {
		for (int i = 0; i < items.size(); i++) {
			// The Shop is read from the custom fields lid, s_name, star, service_radius and
			// promo_mark. The last three go through Integer.parseInt, so a missing or non-numeric
			// value throws NumberFormatException. That item's marker is then already on the map,
			// and no later items are added.
			CloudItem item = items.get(i);
			Marker marker = map.addMarker(createMarkerOptions(i));
			Shop shop = new Shop();
			shop.setId(item.getCustomfield().get("lid"));
			shop.setName(item.getTitle());
			shop.setS_name(item.getCustomfield().get("s_name"));
			shop.setStar(Integer.parseInt(item.getCustomfield().get("star")));
			shop.setService_radius(Integer.parseInt(item.getCustomfield().get("service_radius")));
			shop.setPromo_mark(Integer.parseInt(item.getCustomfield().get("promo_mark")));
			// The Shop rides on the marker so the click, info-window and window-filling code can
			// read it back.
			marker.setObject(shop);
			markers.add(marker);
			shops.add(shop);
		}
	}

	private MarkerOptions createMarkerOptions(int position) {
		MarkerOptions markerOptions = new MarkerOptions();
		// Position, title, snippet and icon all come from the item at the same index.
		LatLng latlng = new LatLng(items.get(position).getLatLonPoint().getLatitude(), items.get(position).getLatLonPoint().getLongitude());
		markerOptions.position(latlng);
		markerOptions.title(getMarkerTitle(position));
		markerOptions.snippet(getMarkerSnippet(position));
		markerOptions.icon(createIcon(position));
		return markerOptions;
	}

	public void removeMarkers() {
		for (Marker marker : markers) {
			marker.remove();
		}
	}

	protected String getMarkerTitle(int position) {
		return items.get(position).getTitle();
	}

	protected String getMarkerSnippet(int position) {
		return items.get(position).getSnippet();
	}

	/**
	 * Ignores the position, so every marker shares the same drawable.
	 */
	protected BitmapDescriptor createIcon(int position) {
		return BitmapDescriptorFactory.fromResource(R.drawable.map_marker);
	}
}
