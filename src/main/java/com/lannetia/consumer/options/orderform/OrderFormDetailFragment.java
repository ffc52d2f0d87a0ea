/*
 * Shows one order's detail: when the login-state hook fires it requests the order by the
 * "OrderFormID" argument, parses the JSON reply into an OrderFormDetail and fills the screen from
 * it. initViews binds the views, initFragmentData creates the three backing lists and their
 * adapters, and showDetail refills those same lists in place and then notifies the adapters, so
 * showDetail relies on initFragmentData having run. The status becomes a step of the status flow,
 * the info rows take their titles from two string arrays, and the address line falls back to a
 * default text.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.utils.DimenUtils;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.orderform.adapter.ClothingAdapter;
import com.lannetia.consumer.options.orderform.adapter.MapListAdapter;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.orderform.Clothing;
import com.lannetia.consumer.pojo.orderform.OrderFormDetail;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.view.FlowLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFormDetailFragment extends ParentFragment {

	private ListView clothesList, info1List, info2List;
	/**
	 * These lists are created once in initFragmentData and never replaced; showDetail clears and
	 * refills them, so each adapter keeps pointing at the list it was given.
	 */
	private List<Clothing> clothes;
	private List<Map<String, Object>> info1Data, info2Data;
	private MapListAdapter info1Adapter, info2Adapter;
	private ClothingAdapter clothesAdapter;
	private TextView shopNameView, addressView;
	private FlowLinearLayout statusFlow;

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(true);
		return R.layout.orderform_detail;
	}

	@Override
	protected void initViews(View contentView) {
		statusFlow = (FlowLinearLayout) contentView.findViewById(R.id.orderform_flow_status_LinearLayout);
		shopNameView = (TextView) contentView.findViewById(R.id.orderform_detail_shopname_TextView);
		clothesList = (ListView) contentView.findViewById(R.id.general_listview_ListView);
		// The divider height comes from a dimension resource converted to pixels, while the two
		// info lists below use a fixed 1 px divider in the dialog stroke colour.
		clothesList.setDividerHeight(DimenUtils.getPixelSize(activity, R.dimen.orderform_detail_clothes_listview_divider));
		info1List = (ListView) contentView.findViewById(R.id.orderform_detail_info1_ListView);
		info1List.setBackgroundResource(R.drawable.dialog_corner_bg);
		info2List = (ListView) contentView.findViewById(R.id.orderform_detail_info2_ListView);
		info2List.setBackgroundResource(R.drawable.dialog_corner_bg);
		info1List.setDivider(getResources().getDrawable(R.color.dialog_stroke));
		info1List.setDividerHeight(1);
		info2List.setDivider(getResources().getDrawable(R.color.dialog_stroke));
		info2List.setDividerHeight(1);
		addressView = (TextView) contentView.findViewById(R.id.orderform_detail_address_TextView);
	}

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		clothes = new ArrayList<Clothing>();
		clothesAdapter = new ClothingAdapter(activity, clothes);
		clothesList.setAdapter(clothesAdapter);

		info1Data = new ArrayList<Map<String, Object>>();
		info2Data = new ArrayList<Map<String, Object>>();
		info1Adapter = new MapListAdapter(activity, info1Data);
		info2Adapter = new MapListAdapter(activity, info2Data);
		info1List.setAdapter(info1Adapter);
		info2List.setAdapter(info2Adapter);
	}

	@Override
	protected void onLoginStateChanged() {
		// The task type is null, so onRequestFinished does not branch on it and treats any reply
		// as the order detail.
		MobileApplication.getInstance().httpService.sendRequest(null, ResponseType.STRING, UrlBuilder.orderDetailUrl(arguments.getString("OrderFormID")), this);
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> taskType) {
		super.onRequestFinished(result, taskType);

		// The result is read as a JSON string; a null result would throw here before anything is
		// shown.
		showDetail(JSON.parseObject(result.toString(), OrderFormDetail.class));

	}

	private void showDetail(OrderFormDetail mOrderFormDetail) {

		// Order status maps to a flow step: 0 or 1 gives 0, 2 gives 1, 3 gives 2, 4 or 6 gives 3,
		// and 5 gives -1; any other status keeps the initial 0, so for example status 6 sets step
		// 3.
		int statusId = 0;

		// 订单状态映射为流程节点
		switch (mOrderFormDetail.getStatus()) {
		case 0:
		case 1:
			statusId = 0;
			break;
		case 2:
			statusId = 1;
			break;
		case 3:
			statusId = 2;
			break;
		case 4:
		case 6:
			statusId = 3;
			break;
		case 5:
			statusId = -1;
			break;
		default:
		}

		statusFlow.setStatus(statusId);

		// getMerchant() must return an object here, or this line throws.
		shopNameView.setText(mOrderFormDetail.getMerchant().getName());

		// Clearing before adding keeps a second reply from stacking its lines onto the first.
		clothes.clear();
		clothes.addAll(mOrderFormDetail.getLines());
		clothesAdapter.notifyDataSetChanged();

		// The length of each array sets how many rows its list gets.
		String[] info1 = getResources().getStringArray(R.array.orderform_detail_info1_array);
		String[] info2 = getResources().getStringArray(R.array.orderform_detail_info2_array);

		// Rows follow the order of the string array: row 0 holds the order number and row 1 the
		// creation time. Any extra titles get a row with no value. A further response replaces
		// the rows of the one before.
		info1Data.clear();
		info2Data.clear();
		for (int i = 0; i < info1.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put(MapListAdapter.KEY, info1[i]);

			switch (i) {
			case 0:
				item.put(MapListAdapter.VALUE, mOrderFormDetail.getNumber());
				break;
			case 1:
				item.put(MapListAdapter.VALUE, mOrderFormDetail.getCreated_timeStr());
				break;
			default:
			}

			info1Data.add(item);
		}

		for (int i = 0; i < info2.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put(MapListAdapter.KEY, info2[i]);

			switch (i) {
			case 0:
				// The first row always shows this fixed payment label with its icon, whatever the
				// order holds; row 1 formats the total price with general_price and row 2 shows
				// the payment time.
				item.put(MapListAdapter.VALUE, "微信支付");
				item.put(MapListAdapter.ICON, R.drawable.ic_weichat);
				break;
			case 1:
				item.put(MapListAdapter.VALUE, getResources().getString(R.string.general_price, mOrderFormDetail.getTotal_price()));
				break;
			case 2:
				item.put(MapListAdapter.VALUE, mOrderFormDetail.getPayment_timeStr());
				break;
			default:
			}

			info2Data.add(item);
		}

		info1Adapter.notifyDataSetChanged();
		info2Adapter.notifyDataSetChanged();
		
		String address = getResources().getString(R.string.orderform_detail_address_default);
		// The full address is used only when contact, phone and address are all non-null and
		// non-empty; otherwise the default text stays. For example contact "A", phone "1" and
		// address "B" give "A，1，B", joined with full-width commas.
		if (mOrderFormDetail.getContact() != null && !"".equals(mOrderFormDetail.getContact()) && mOrderFormDetail.getContact_phone() != null && !"".equals(mOrderFormDetail.getContact_phone()) && mOrderFormDetail.getAddress() != null && !"".equals(mOrderFormDetail.getAddress())) {
			address = mOrderFormDetail.getContact() + "，" + mOrderFormDetail.getContact_phone() + "，" + mOrderFormDetail.getAddress();
		}
		
		addressView.setText(address);

	}

}
