package com.lannetia.consumer.view;

/**
 * Called when the list asks for its next page.
 */
public interface OnLoadMoreListener
{
	void onLoadMore();

}
