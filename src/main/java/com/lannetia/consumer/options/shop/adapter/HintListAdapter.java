/*
 * Lists shop hints, one text row each, with every hint string parsed as HTML so that its markup
 * shows as styled text. Rows are recycled through a HintViewHolder kept in the view's tag.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.consumer.R;

import java.util.List;

public class HintListAdapter extends BaseAdapter {
	private List<String> hints;
	private LayoutInflater inflater;

	public HintListAdapter(Context context, List<String> hints) {
		inflater = LayoutInflater.from(context);
		this.hints = hints;
	}

	public String getHint(int position) {
		return hints.get(position);
	}

	@Override
	public int getCount() {
		return hints.size();
	}

	@Override
	public Object getItem(int position) {
		return getHint(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HintViewHolder holder;
		if (convertView == null) {
			holder = new HintViewHolder(this);
			convertView = inflater.inflate(R.layout.shop_detail_hint_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.shop_detail_hint_item_TextView);
			convertView.setTag(holder);
		} else {
			holder = (HintViewHolder) convertView.getTag();
		}

		// Hints are parsed as HTML on each bind, so a line break must come as a br tag rather than
		// a newline character.
		holder.textView.setText(Html.fromHtml(hints.get(position)));
		return convertView;
	}
}
