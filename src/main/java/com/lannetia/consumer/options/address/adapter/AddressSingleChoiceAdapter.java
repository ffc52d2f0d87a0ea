/*
 * Shows AddressItem entries as rows with a radio button and keeps at most one item marked as
 * checked. Each button gets its row position as its view id, plus a SingleChoiceCheckListener.
 * That listener clears the previously selected item, and its button if the row is on screen (found
 * by that id), then records the new position in selectedPosition. The checked state lives in each
 * AddressItem, so a recycled row is restored from its item, not from the button.
 */
package com.lannetia.consumer.options.address.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.address.AddressItem;
import com.lannetia.consumer.pojo.orderform.DistrictDetail;

import java.util.List;

/**
 * 选择收货地址的适配器
 */
public class AddressSingleChoiceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Activity activity;
	List<AddressItem> addresses;
	/**
	 * Position of the checked item, or -1 while none has been checked. SingleChoiceCheckListener
	 * writes it.
	 */
	int selectedPosition = -1;

	public AddressSingleChoiceAdapter(Activity activity,
			List<AddressItem> addressList) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.addresses = addressList;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	public AddressItem getAddressItem(int position) {
		return addresses.get(position);
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return getAddressItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleChoiceViewHolder holder;
		if (convertView == null) {
			holder = new SingleChoiceViewHolder(this);

			convertView = inflater.inflate(R.layout.address_single_choice_item,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.address_item_name_TextView);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.address_item_address_TextView);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.address_item_status_TextView);
			holder.radioButton = (RadioButton) convertView
					.findViewById(R.id.address_item_RadioButton);
			convertView.setTag(holder);
		} else {
			holder = (SingleChoiceViewHolder) convertView.getTag();
		}

		AddressItem item = addresses.get(position);
		String name = activity.getResources().getString(
				R.string.address_item_name, item.getContact(),
				item.getContact_phone());
		holder.nameView.setText(name);
		String districtName = "";
		List<DistrictDetail> districtDetail = item.getDistrict_detail();
		if (districtDetail != null && districtDetail.size() == 3) {
			DistrictDetail province = districtDetail.get(0);
			DistrictDetail city = districtDetail.get(1);
			DistrictDetail district = districtDetail.get(2);
			districtName = province.getCname() + city.getCname()
					+ district.getCname();
		}
		String address = districtName + item.getAddress();
		holder.addressView.setText(address);
		// INVISIBLE keeps the label's space in the row, whereas GONE would free that space.
		holder.statusView.setVisibility(item.isIs_default() ? View.VISIBLE
				: View.INVISIBLE);
		// The id must equal the position. SingleChoiceCheckListener reads it as the new
		// selectedPosition and looks up the old button by it.
		holder.radioButton.setId(position);
		holder.radioButton
				.setOnCheckedChangeListener(new SingleChoiceCheckListener(this));
		// This runs after the listener is attached, so a change of checked state made while
		// binding also reaches SingleChoiceCheckListener.
		holder.radioButton.setChecked(item.isChecked());
		return convertView;
	}
}
