/*
 * Handles the buttons on the payment result screen using an Integer tag stored under the button's
 * id. A tag of 0 finishes the activity; any other value clears the back stack and opens the
 * confirm screen for OrderFormConfig.orderNumber.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.orderform.config.OrderFormConfig;

class OrderFormPayResultClickListener implements View.OnClickListener {
	final OrderFormPayResultFragment fragment;

	OrderFormPayResultClickListener(OrderFormPayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		OrderFormConfirmFrament orderFormConfirmFrament;

		// Each view using this listener must carry that tag, because a null tag cannot be unboxed.
		switch ((Integer) v.getTag(R.id.orderform_payresult_Button)) {
		case 0:
			fragment.activity.finish();
			break;

		default:
			OrderFormPayResultFragment.clearBackStack(fragment.activity);
			bundle = new Bundle();
			bundle.putString("ConfirmData", OrderFormConfig.orderNumber);
			orderFormConfirmFrament = new OrderFormConfirmFrament();
			fragment.replaceFragment(orderFormConfirmFrament, orderFormConfirmFrament.getClass().getName(), bundle);
			break;
		}
	}
}
