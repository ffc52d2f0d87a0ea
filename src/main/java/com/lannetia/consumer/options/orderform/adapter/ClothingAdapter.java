/*
 * Binds a list of Clothing items to list rows that show name, price, a formatted quantity and an
 * optional remark. getView inflates a row only when no recycled view is given. It keeps that row's
 * views in a ClothingViewHolder stored as the view tag, so later calls for a recycled row skip the
 * lookups.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.Clothing;

import java.util.List;

public class ClothingAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Clothing> clothes;
	private Context context;
	private Toast toast;

	public ClothingAdapter(Context context, List<Clothing> clothes) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.clothes = clothes;
		this.toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
	}

	@Override
	public int getCount() {
		return clothes.size();
	}

	@Override
	public Object getItem(int position) {
		return clothes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id names a place in the list rather than a particular item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ClothingViewHolder holder;// 声明ViewHolder

		if (convertView == null) {
			holder = new ClothingViewHolder(this);
			// Inflated with no parent, so the list view supplies the row's layout params when it
			// adds the row.
			convertView = inflater.inflate(
					R.layout.orderform_detail_clothes_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.general_TextView);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.general_price_TextView);
			holder.numView = (TextView) convertView
					.findViewById(R.id.orderform_detail_clothes_item_num_TextView);
			holder.remarkView = (EditText) convertView
					.findViewById(R.id.orderform_detail_clothes_item_remark_EditText);
			convertView.setTag(holder);

		} else {
			holder = (ClothingViewHolder) convertView.getTag();
		}

		Clothing clothing = clothes.get(position);

		holder.nameView.setText(clothing.getName());
		holder.priceView.setText(clothing.getOnline_price());
		// The quantity fills the format argument of a string resource; with quantity 3 the row
		// shows that string with 3 in place.
		String num = context.getResources().getString(R.string.orderform_item_clothingNum,clothing.getQuantity());
		holder.numView.setText(num);
		String remark = clothing.getRemark();
		//如果有备注内容，显示；否则，隐藏备注栏
		if(remark != null && !"".equals(remark)){
			holder.remarkView.setText(clothing.getRemark());
			holder.remarkView.setVisibility(View.VISIBLE);
		}else{
			// Rows are recycled, so this branch is needed; without it a row that last showed a
			// remark would keep it for an item that has none.
			holder.remarkView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
