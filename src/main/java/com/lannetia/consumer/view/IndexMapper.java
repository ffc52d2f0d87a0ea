/*
 * Single-method interface that maps one int index to another through mapIndex.
 */
package com.lannetia.consumer.view;

public interface IndexMapper
{
	int mapIndex(int index);
}
