/*
 * Shows shop comments as rows of content, author and time, with row backgrounds cycling through a
 * resource array. Views are recycled through a CommentViewHolder kept in the view's tag.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.shop.CommentItem;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private List<CommentItem> comments;
	private LayoutInflater inflater;
	/**
	 * Read once in the constructor; getView picks an entry by position modulo its length.
	 */
	private TypedArray backgrounds;

	public CommentListAdapter(Context context, List<CommentItem> comments) {
		inflater = LayoutInflater.from(context);
		this.comments = comments;
		backgrounds = context.getResources().obtainTypedArray(
				R.array.shop_detail_comment_item_bg_array);
	}

	public CommentItem getComment(int position) {
		return comments.get(position);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.shop_detail_comment_item,
					null);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.comment_item_content_TextView);
			holder.usernameView = (TextView) convertView
					.findViewById(R.id.comment_item_username_TextView);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.comment_item_time_TextView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		CommentItem item = comments.get(position);
		holder.contentView.setText(item.getContent());
		holder.usernameView.setText(item.getCreated_user());
		holder.timeView.setText(item.getDtocStr());
		// Backgrounds cycle by position: with three entries, position 4 takes entry 1. An entry
		// without a resource id falls back to shop_detail_comment_item_bg_0. The array must not be
		// empty, because position % 0 throws ArithmeticException. The background is set on every
		// bind, since recycled views keep the previous row's background.
		convertView.setBackgroundResource(backgrounds.getResourceId(position
				% backgrounds.length(), R.color.shop_detail_comment_item_bg_0));
		return convertView;
	}
}
