/*
 * Loading-dialog mode; CUSTUM_PRIVATE suppresses one showLoadingDialog call, then reverts to
 * CUSTUM_PUBLIC.
 */
package com.lannetia.consumer.service;

public enum DialogMode {
	CUSTUM_PUBLIC, CUSTUM_PRIVATE
}
