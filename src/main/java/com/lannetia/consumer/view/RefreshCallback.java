/*
 * Callback interface with one method, onRefresh, that takes no arguments and returns nothing.
 */
package com.lannetia.consumer.view;

public interface RefreshCallback
{
	void onRefresh();

}
