/*
 * Callback interface with one method, onDismiss, that takes no arguments and returns nothing.
 */
package com.lannetia.consumer.view;

public interface DismissCallback
{
	void onDismiss();

}
