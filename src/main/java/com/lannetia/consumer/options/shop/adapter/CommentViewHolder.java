/*
 * Keeps one comment row's content, author and time views, so rows need no repeated lookups.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.widget.TextView;

class CommentViewHolder {
	final CommentListAdapter adapter;

	CommentViewHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView contentView;
	public TextView usernameView;
	public TextView timeView;
}
