/*
 * Single-method interface that receives an int position through setStatus.
 */
package com.lannetia.consumer.view;

public interface StatusListener {

	void setStatus(int position);

}
