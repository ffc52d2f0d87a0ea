/*
 * Combines a page of comments (CommentPageInfo) with the comment tallies (CommentStatInfo) in one
 * object, both held by reference.
 */
package com.lannetia.consumer.pojo.shop;

public class CommentRes {
	private CommentPageInfo page_info;
	private CommentStatInfo stat_info;

	public CommentPageInfo getPage_info() {
		return page_info;
	}

	public CommentStatInfo getStat_info() {
		return stat_info;
	}

	public void setPage_info(CommentPageInfo page_info) {
		this.page_info = page_info;
	}

	public void setStat_info(CommentStatInfo stat_info) {
		this.stat_info = stat_info;
	}

}
