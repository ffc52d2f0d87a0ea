/*
 * Holds comment tallies as strings rather than numbers, so they must be parsed before arithmetic,
 * and nothing checks that good and bad fit within total.
 */
package com.lannetia.consumer.pojo.shop;

public class CommentStatInfo {
	private String total; // 评论总数量
	private String bad; // 差评数量
	private String good; // 好评数量

	public String getBad() {
		return bad;
	}

	public String getGood() {
		return good;
	}

	public String getTotal() {
		return total;
	}

	public void setBad(String bad) {
		this.bad = bad;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
