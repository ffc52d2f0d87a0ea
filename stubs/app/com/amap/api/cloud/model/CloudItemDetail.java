package com.amap.api.cloud.model;

/**
 * Stand-in for the AMap cloud table's single-row answer; the app asks for none, so it only names
 * the type its search listener declares.
 */
public class CloudItemDetail {
}
