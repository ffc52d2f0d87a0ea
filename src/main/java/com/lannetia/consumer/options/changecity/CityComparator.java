/*
 * Orders cities by City's own compareTo. ChangeCityFragment sorts the full city list with it
 * before building the letter index.
 */
package com.lannetia.consumer.options.changecity;

import com.lannetia.consumer.pojo.changecity.City;

import java.util.Comparator;

class CityComparator implements Comparator<City> {
	final ChangeCityFragment fragment;

	CityComparator(ChangeCityFragment changeCityFragment) {
		fragment = changeCityFragment;
	}

	@Override
	public int compare(City lhs, City rhs) {
		return lhs.compareTo(rhs);
	}
}
