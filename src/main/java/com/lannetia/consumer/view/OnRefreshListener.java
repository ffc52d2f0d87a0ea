package com.lannetia.consumer.view;

/**
 * Called when the list is pulled down and released to refresh.
 */
public interface OnRefreshListener
{
	void onRefresh();

}
