package com.amap.api.services.geocoder;

/**
 * Stand-in for an AMap reverse-geocoding answer; the app asks for none, so it only names the type
 * its geocoding listener declares.
 */
public class RegeocodeResult {
}
