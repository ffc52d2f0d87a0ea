/*
 * Pairs a list of ClothesClassification entries (s_info) with a Merchant (m_info) in one result
 * object, both stored and returned by reference.
 */
package com.lannetia.consumer.pojo.shop;

import com.lannetia.consumer.pojo.orderform.Merchant;

import java.util.ArrayList;

public class ShopRes {
	private ArrayList<ClothesClassification> s_info;
	private Merchant m_info;

	public Merchant getM_info() {
		return m_info;
	}

	public ArrayList<ClothesClassification> getS_info() {
		return s_info;
	}

	public void setM_info(Merchant m_info) {
		this.m_info = m_info;
	}

	public void setS_info(ArrayList<ClothesClassification> s_info) {
		this.s_info = s_info;
	}

}
