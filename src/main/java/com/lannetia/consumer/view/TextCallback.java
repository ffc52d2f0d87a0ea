/*
 * Single-method callback that receives one String result through onResult.
 */
package com.lannetia.consumer.view;

public interface TextCallback{
	void onResult(String text);

}
