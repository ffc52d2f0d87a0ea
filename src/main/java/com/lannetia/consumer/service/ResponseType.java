/*
 * Selects which cookie-aware request class HttpRequestManager builds, and so the response type.
 */
package com.lannetia.consumer.service;

public enum ResponseType {
	STRING, JSONOBJECT, JSONARRAY
}
