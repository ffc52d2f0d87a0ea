/*
 * Lists DistrictDetail entries in changecity_item rows, each with a name and a letter header. The
 * header shows only on the first row of each run of equal alpha values. Runs group correctly only
 * when the list is already ordered by alpha.
 */
package com.lannetia.consumer.options.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.DistrictDetail;

import java.util.List;

/**
 * 区域适配器
 */
public class DistrictAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<DistrictDetail> districts;

	public DistrictAdapter(Context context, List<DistrictDetail> districtList) {
		inflater = LayoutInflater.from(context);
		districts = districtList;
	}

	public DistrictDetail getDistrict(int position) {
		return districts.get(position);
	}

	@Override
	public int getCount() {
		return districts.size();
	}

	@Override
	public Object getItem(int position) {
		return getDistrict(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DistrictViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.changecity_item, null);
			holder = new DistrictViewHolder(this);
			holder.initialLayout = convertView
					.findViewById(R.id.contact_list_item_initial_LinearLayout);
			holder.initialView = (TextView) convertView
					.findViewById(R.id.contact_list_item_initial_TextView);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.contact_list_item_name_TextView);
			convertView.setTag(holder);
		} else {
			holder = (DistrictViewHolder) convertView.getTag();
		}

		DistrictDetail district = districts.get(position);
		holder.nameView.setText(district.getCname());
		String alpha = district.getAlpha();
		// Row 0 is compared with " ", so it shows a header unless its own alpha is " ". For alphas
		// "A", "A", "B", headers appear on rows 0 and 2. The previous item's alpha is
		// dereferenced, so it must not be null.
		String preAlpha = position - 1 >= 0 ? districts.get(position - 1)
				.getAlpha() : " ";
		if (!preAlpha.equals(alpha)) {
			holder.initialLayout.setVisibility(View.VISIBLE);
			holder.initialView.setText(alpha);
		} else {
			holder.initialLayout.setVisibility(View.GONE);
		}

		return convertView;
	}
}
