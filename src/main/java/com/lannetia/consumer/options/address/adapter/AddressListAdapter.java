/*
 * Binds AddressItem entries to address_item rows and recycles each row through an
 * AddressViewHolder kept in the row's tag. Each bind fills in the contact line, the address with
 * its district prefix, and the default-address label. It then gives the edit and delete areas an
 * AddressClickListener for the row's position. Both areas report to the one OnItemActionListener,
 * which tells them apart by the clicked view.
 */
package com.lannetia.consumer.options.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.address.AddressItem;
import com.lannetia.consumer.pojo.orderform.DistrictDetail;

import java.util.List;

/**
 * 我的地址列表适配器
 */
public class AddressListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<AddressItem> addresses;
	/**
	 * Package-private so that AddressClickListener can call it directly.
	 */
	OnItemActionListener listener;

	public AddressListAdapter(Context context, List<AddressItem> addressList,
			OnItemActionListener listener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		addresses = addressList;
		this.listener = listener;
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
		// Ids are plain positions, so an id names a row slot rather than a particular address.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		// A null convertView means there is no row to recycle: inflate one, look up its five views
		// once, and keep them in the tag. Otherwise the tag already holds the holder from that
		// earlier inflation.
		if (convertView == null) {
			holder = new AddressViewHolder(this);

			convertView = inflater.inflate(R.layout.address_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.address_item_name_TextView);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.address_item_address_TextView);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.address_item_status_TextView);
			holder.editLayout = convertView
					.findViewById(R.id.address_item_edit_RelativeLayout);
			holder.deleteLayout = convertView
					.findViewById(R.id.address_item_delete_RelativeLayout);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		AddressItem item = addresses.get(position);
		String name = context.getResources().getString(
				R.string.address_item_name, item.getContact(),
				item.getContact_phone());
		holder.nameView.setText(name);
		String districtName = "";
		List<DistrictDetail> districtDetail = item.getDistrict_detail();
		// The prefix is built only when there are exactly three levels, read in order from index
		// 0, 1 and 2. With null or any other count, the bare address is shown. For cnames "A",
		// "B", "C" and address "D", the text is "ABCD".
		if (districtDetail != null && districtDetail.size() == 3) {
			DistrictDetail province = districtDetail.get(0);
			DistrictDetail city = districtDetail.get(1);
			DistrictDetail district = districtDetail.get(2);
			districtName = province.getCname() + city.getCname()
					+ district.getCname();
		}
		String address = districtName + item.getAddress();
		holder.addressView.setText(address);
		holder.statusView.setVisibility(item.isIs_default() ? View.VISIBLE
				: View.GONE);

		// New listeners are made on every bind because a recycled row may now show a different
		// position. Keeping the old listener would report the row's earlier position.
		holder.editLayout.setOnClickListener(new AddressClickListener(this,
				position));
		holder.deleteLayout.setOnClickListener(new AddressClickListener(this,
				position));

		return convertView;
	}
}
