/*
 * Handles taps on the order confirmation screen, reading the fragment's wxApi and its loaded
 * confirmRes. The pay button first checks that WeChat is installed and new enough. It then either
 * sends the checkout request for the order number or shows a warning when no delivery details can
 * be used. The two address views open an address edit screen or an address list screen, with the
 * confirm fragment set as their target fragment.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.address.AddressEditFragment;
import com.lannetia.consumer.options.address.AddressFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

class OrderFormConfirmClickListener implements View.OnClickListener {
	final OrderFormConfirmFrament fragment;

	OrderFormConfirmClickListener(OrderFormConfirmFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		AddressEditFragment editFragment;
		AddressFragment addressListFragment;
		Map<String, String> params;

		switch (v.getId()) {
		case R.id.shop_detail_parent_Button:
			// 验证是否安装微信
			if (!fragment.wxApi.isWXAppInstalled()) {
				fragment.showToastRes(R.string.orderform_pay_wx_uninstall);
				break;
			}

			// 验证微信版本是否支持API
			if (fragment.wxApi.getWXAppSupportAPI() < 0x22000001) {
				fragment.showToastRes(R.string.orderform_pay_wx_unsupport);
				break;
			}

			params = new HashMap<String, String>();

			// With a default address the checkout request is always sent. The address id is added
			// only when contact, phone or address is null or empty, so a confirmation with
			// complete details sends an empty map. Example: contact "" with a default address
			// sends {address=id}.
			if (fragment.confirmRes.getData().getDefault_address() != null) {
				if (fragment.confirmRes.getData().getContact() == null
						|| "".equals(fragment.confirmRes.getData().getContact())
						|| fragment.confirmRes.getData().getContact_phone() == null
						|| "".equals(fragment.confirmRes.getData().getContact_phone())
						|| fragment.confirmRes.getData().getAddress() == null
						|| "".equals(fragment.confirmRes.getData().getAddress())) {
					params.put("address", fragment.confirmRes.getData().getDefault_address().getId());
				}

				// 提交订单结算请求
				MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_ORDER_CHECKOUT, ResponseType.STRING,
						UrlBuilder.orderCheckoutUrl(fragment.confirmRes.getData().getNumber()), params, fragment);
			} else {
				// Without a default address, all three details must be non-empty; otherwise only
				// the warning toast is shown.
				if (fragment.confirmRes.getData().getContact() == null
						|| "".equals(fragment.confirmRes.getData().getContact())
						|| fragment.confirmRes.getData().getContact_phone() == null
						|| "".equals(fragment.confirmRes.getData().getContact_phone())
						|| fragment.confirmRes.getData().getAddress() == null
						|| "".equals(fragment.confirmRes.getData().getAddress())) {
					fragment.showToastRes(R.string.orderform_confirm_warning);
				} else {
					// 提交订单结算请求
					MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_ORDER_CHECKOUT, ResponseType.STRING,
							UrlBuilder.orderCheckoutUrl(fragment.confirmRes.getData().getNumber()), params, fragment);
				}
			}
			break;

		case R.id.orderform_confirm_address_edit_LinearLayout:
			editFragment = new AddressEditFragment();
			// Request code 0 is passed with the confirm fragment as target. The edit screen gets
			// type value 1 and the default address, which may be null.
			editFragment.setTargetFragment(fragment, 0);
			bundle = new Bundle();
			bundle.putInt(WXPayEntryActivity.addressTypeKey, 1);
			bundle.putSerializable(WXPayEntryActivity.addressKey, fragment.confirmRes.getData().getDefault_address());
			fragment.replaceFragment(editFragment, editFragment.getClass().getName(), bundle);
			break;

		case R.id.orderform_confirm_otheraddress_RelativeLayout:
			addressListFragment = new AddressFragment();
			addressListFragment.setTargetFragment(fragment, 0);
			bundle = new Bundle();
			bundle.putSerializable(WXPayEntryActivity.addressKey, fragment.confirmRes.getData().getDefault_address());
			fragment.replaceFragment(addressListFragment, addressListFragment.getClass().getName(), bundle);
			break;

		default:
			break;
		}
	}
}
