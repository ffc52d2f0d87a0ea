/*
 * Shows an order for confirmation and starts payment through the WeChat SDK. initViews inflates
 * the confirmation body and bottom price bar into the parent layout and finds their views;
 * initFragmentData then registers the WeChat API and wires the clothes list and click listener.
 * onLoginStateChanged requests TASK_ORDER_CONFIRM, and onRequestFinished passes that reply to
 * showConfirmData, which stores it in confirmRes and fills the screen, calling showAddress. A
 * TASK_ORDER_CHECKOUT reply builds a PayReq from the returned prepay data and reads confirmRes, so
 * the confirm reply must arrive first.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.orderform.adapter.ClothesAdapter;
import com.lannetia.consumer.options.orderform.config.OrderFormConfig;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.shop.PriceListFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.address.AddressItem;
import com.lannetia.consumer.pojo.orderform.Clothing;
import com.lannetia.consumer.pojo.orderform.DistrictDetail;
import com.lannetia.consumer.pojo.orderform.OrderFormConfirmPay;
import com.lannetia.consumer.pojo.orderform.OrderFormConfirmPayRes;
import com.lannetia.consumer.pojo.orderform.OrderFormConfirmRes;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认
 *
 */
public class OrderFormConfirmFrament extends ParentFragment {

	private ListView itemList;

	public TextView shopName;
	public TextView addressName;
	public TextView addressDetail;

	public TextView washingPrice;
	public TextView deliveryCharge;

	public TextView totalPrice;
	public TextView savedPrice;
	private Button payButton;

	private List<Clothing> clothes;
	private ClothesAdapter clothesAdapter;

	/**
	 * Set by showConfirmData; showAddress and the checkout branch of onRequestFinished read its
	 * data, so it must be set before either runs.
	 */
	public OrderFormConfirmRes confirmRes;

	// 添加或编辑地址
	private View addressEditLayout;
	private View otherAddressLayout;
	private View addressEditText;
	private RadioGroup payGroup;

	/**
	 * One listener object, given this fragment, handles clicks on the address area, the
	 * other-address area and the pay button.
	 */
	private View.OnClickListener clickListener = new OrderFormConfirmClickListener(this);

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		// The API object is kept in wxApi so the checkout reply can send the payment request
		// through it.
		wxApi = WXAPIFactory.createWXAPI(activity, null);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		clothes = new ArrayList<Clothing>();
		clothesAdapter = new ClothesAdapter(activity, clothes);
		itemList.setAdapter(clothesAdapter);
		savedPrice.setVisibility(View.GONE);
		addressEditLayout.setOnClickListener(clickListener);
		otherAddressLayout.setOnClickListener(clickListener);
		payButton.setText(R.string.orderform_confirm_pay);
		payButton.setOnClickListener(clickListener);
	}

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(false);
		// Loading is switched on before the layout is built and switched off only after a
		// TASK_ORDER_CONFIRM reply is shown.
		setLoading(true);
		return R.layout.orderform_confirm_parent;
	}

	@Override
	protected void initViews(View rootView) {
		if (getTitleView() != null) {
			getTitleView().setText(R.string.orderform_confirm_title);
		}
		// The right button's parent is hidden only when that parent is a FrameLayout.
		if (getRightButton().getParent() instanceof FrameLayout) {
			((FrameLayout) getRightButton().getParent()).setVisibility(View.GONE);
		}
		// Both inflated layouts are added to the root before the lookups below, since several of
		// the views found there live inside them.
		View confirmView = layoutInflater.inflate(R.layout.orderform_confirm, null);
		((ScrollView) rootView.findViewById(R.id.main_ScrollView)).addView(confirmView);
		View bottomPriceView = layoutInflater.inflate(R.layout.orderform_confirm_bottom_price, null);
		((FrameLayout) rootView.findViewById(R.id.shop_detail_parent_FrameLayout)).addView(bottomPriceView);
		shopName = (TextView) rootView.findViewById(R.id.orderform_confirm_shopname_TextView);
		addressName = (TextView) rootView.findViewById(R.id.address_item_name_TextView);
		addressDetail = (TextView) rootView.findViewById(R.id.address_item_address_TextView);
		otherAddressLayout = rootView.findViewById(R.id.orderform_confirm_otheraddress_RelativeLayout);
		washingPrice = (TextView) rootView.findViewById(R.id.orderform_confirm_washing_TextView);
		deliveryCharge = (TextView) rootView.findViewById(R.id.orderform_confirm_getandsend_TextView);
		addressEditLayout = rootView.findViewById(R.id.orderform_confirm_address_edit_LinearLayout);
		addressEditText = rootView.findViewById(R.id.orderform_confirm_edit_TextView);
		payGroup = (RadioGroup) rootView.findViewById(R.id.orderform_confirm_pay_RadioGroup);
		itemList = (ListView) rootView.findViewById(R.id.general_listview_ListView);
		totalPrice = (TextView) rootView.findViewById(R.id.shop_detail_bottom_price_total_TextView);
		savedPrice = (TextView) rootView.findViewById(R.id.shop_detail_bottom_price_save_TextView);
		payButton = (Button) rootView.findViewById(R.id.shop_detail_parent_Button);
	}
	
	@Override
	protected void onLoginStateChanged() {
		// When opened from PriceListFragment, "ConfirmData" holds a JSON object posted to the
		// order URL; otherwise the value is placed into the checkout URL and the reply is taken as
		// a string.
		if (getTargetFragment() instanceof PriceListFragment) {
			try {
				JSONObject object = new JSONObject(arguments.getString("ConfirmData"));
				MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_ORDER_CONFIRM, ResponseType.JSONOBJECT,
						UrlBuilder.orderUrl(), object, this);
			} catch (JSONException e) {
				// Malformed JSON only prints the stack trace, so no request goes out and loading
				// stays on.
				e.printStackTrace();
			}
		} else {
			String confirmData = arguments.getString("ConfirmData");
			MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_ORDER_CONFIRM, ResponseType.STRING, UrlBuilder.orderCheckoutUrl(confirmData), this);
		}
	}

	@Override
	public void onRequestFinished(Object obj, Enum<?> tag) {
		super.onRequestFinished(obj, tag);
		switch ((TaskType) tag) {
		case TASK_ORDER_CONFIRM:
			// Both response types are turned into text with toString before parsing, so JSON and
			// string replies go through the same parser.
			showConfirmData(JSON.parseObject(obj.toString(), OrderFormConfirmRes.class));
			setLoading(false);
			break;
		case TASK_ORDER_CHECKOUT:
			OrderFormConfirmPayRes payRes = JSON.parseObject(obj.toString(), OrderFormConfirmPayRes.class);
			OrderFormConfirmPay payData = payRes.getData();
			if(null != payData){
				PayReq req = new PayReq();
				req.appId = "YOUR_WECHAT_APP_ID";
				req.partnerId = "YOUR_WECHAT_PARTNER_ID";
				req.prepayId  = payData.getPrepay_id();
				req.packageValue = payData.getPackage_value();
				req.nonceStr = payData.getNoncestr();
				req.timeStamp = payData.getTimestamp();
				req.sign = payData.getSign();
				// The order number from the earlier confirm reply is stored in the static
				// OrderFormConfig.orderNumber just before the request is handed to WeChat.
				OrderFormConfig.orderNumber = confirmRes.getData().getNumber();
				wxApi.sendReq(req);
			}else{
				// A reply without data shows the general error toast and starts no payment.
				showToastRes(R.string.error_general);
			}
			break;
		default:
			break;
		}
	}
	
	private void showConfirmData(OrderFormConfirmRes confirmRes){
		this.confirmRes = confirmRes;
		shopName.setText(confirmRes.getData().getMerchant().getName());
		showAddress();
		// Lines are appended to the list the adapter already holds, and notifyDataSetChanged makes
		// the ListView redraw them.
		clothes.addAll(confirmRes.getData().getLines());
		clothesAdapter.notifyDataSetChanged();
		washingPrice.setText(confirmRes.getData().getWashing_price());
		deliveryCharge.setText(confirmRes.getData().getDelivery_charge());
		// The total goes through the general_price format string, unlike the washing price and
		// delivery charge above, which are shown as received.
		String total = getResources().getString(R.string.general_price, confirmRes.getData().getTotal_price());
		totalPrice.setText(total);
	}

	@Override
	public void onSelected() {
		super.onSelected();
		getTitleView().setText(R.string.orderform_confirm_title);
		getTitleView().setClickable(false);
		getTitleView().setEnabled(false);
	}

	/**
	 * Fills the address area from the reply's own contact, phone and address, which count as
	 * present only when all three are non-empty, and from its default address.
	 */
	public void showAddress() {
		String name;
		String phone;
		String address;
		AddressItem addressItem = confirmRes.getData().getDefault_address();
		// With no default address, the area is shown unclickable with the order's own details when
		// all three are present; otherwise it is hidden.
		if (addressItem == null) {// 没有默认地址
			if (confirmRes.getData().getContact() != null && !"".equals(confirmRes.getData().getContact())
					&& confirmRes.getData().getContact_phone() != null && !"".equals(confirmRes.getData().getContact_phone())
					&& confirmRes.getData().getAddress() != null && !"".equals(confirmRes.getData().getAddress())) {
				name = confirmRes.getData().getContact();
				phone = confirmRes.getData().getContact_phone();
				address = confirmRes.getData().getAddress();
				name = name == null ? "" : name;
				phone = phone == null ? "" : phone;
				String text = getResources().getString(R.string.address_item_name, name, phone);
				addressName.setText(text);
				addressDetail.setText(address);
				addressEditLayout.setClickable(false);
				addressEditText.setVisibility(View.GONE);
				addressEditLayout.setVisibility(View.VISIBLE);
			} else {
				addressEditLayout.setVisibility(View.GONE);
			}
		} else {
			name = addressItem.getContact();
			phone = addressItem.getContact_phone();
			// With a default address, any missing order field switches to the default address's
			// details and makes the area clickable with its edit hint visible.
			if (confirmRes.getData().getContact() == null || "".equals(confirmRes.getData().getContact())
					|| confirmRes.getData().getContact_phone() == null || "".equals(confirmRes.getData().getContact_phone())
					|| confirmRes.getData().getAddress() == null || "".equals(confirmRes.getData().getAddress())) {
				List<DistrictDetail> detailList = addressItem.getDistrict_detail();
				String districts = "";
				for (int i = 0; i < detailList.size(); i++) {
					DistrictDetail dd = detailList.get(i);
					districts += dd.getCname();
				}
				// District names are joined with no separator before the street address, e.g.
				// "North" and "East" with "12 Road" give "NorthEast12 Road".
				address = districts + addressItem.getAddress();
				addressEditLayout.setClickable(true);
				addressEditText.setVisibility(View.VISIBLE);
			} else {
				name = confirmRes.getData().getContact();
				phone = confirmRes.getData().getContact_phone();
				address = confirmRes.getData().getAddress();
				addressEditLayout.setClickable(false);
				addressEditText.setVisibility(View.GONE);
			}
			// A null name or phone becomes an empty string before being passed into the
			// address_item_name format.
			name = name == null ? "" : name;
			phone = phone == null ? "" : phone;
			String text = getResources().getString(R.string.address_item_name, name, phone);
			addressName.setText(text);
			addressDetail.setText(address);
			addressEditLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Returning to a PriceListFragment calls its onSelected; otherwise the title is reset to
		// the order form title.
		if (getTargetFragment() instanceof PriceListFragment) {
			((PriceListFragment) getTargetFragment()).onSelected();
		} else {
			getTitleView().setText(R.string.orderform_title);
		}
	}
	
	/**
	 * Package-private; created in initFragmentData and used by the checkout branch of
	 * onRequestFinished.
	 */
	IWXAPI wxApi;
}
