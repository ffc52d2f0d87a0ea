/*
 * Turns a string array into list rows, one per entry, each inflated from about_item and showing
 * the entry as its title. getView reuses recycled rows and keeps their title view in a ViewHolder
 * stored as the row's tag.
 */
package com.lannetia.consumer.options.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.consumer.R;

/**
 * AboutAdapter
 * Description: 关于页面中的列表项
 */
public class AboutAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] texts;

	public AboutAdapter(Context context, String[] texts) {
		inflater = LayoutInflater.from(context);
		
		this.texts = texts;
	}

	@Override
	public int getCount() {
		return this.texts.length;
	}

	@Override
	public Object getItem(int position) {
		return this.texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		if (null == convertView) {
			viewHolder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.about_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.about_item_title_TextView);
			
			// The holder rides on the view's tag, so a recycled row skips findViewById in the else
			// branch.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Set on every call, since a recycled row still shows the text of the position it last
		// held.
		viewHolder.titleView.setText(texts[position]);
		
		return convertView;
	}
}
