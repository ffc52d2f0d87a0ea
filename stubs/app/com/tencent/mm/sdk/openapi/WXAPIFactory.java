/*
 * Stand-in for the WeChat SDK (a billing service): no payment is made. A payment request is
 * answered at once, by starting the app's .wxapi.WXPayEntryActivity with the answer "not paid,
 * the user cancelled"; only setNextPaid(true), called by a test, makes the next answer "paid".
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Makes the app's IWXAPI.
 */
public class WXAPIFactory {

	private static final String EXTRA_ERR_CODE = "wxapi.errCode";
	private static final String EXTRA_ERR_STR = "wxapi.errStr";
	private static final String EXTRA_TYPE = "wxapi.type";
	private static final int ERR_OK = 0;
	private static final int ERR_USER_CANCEL = -2;
	/** The pay API level this stand-in reports: the first one that supports payment. */
	private static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

	private static boolean nextPaid;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context);
	}

	/** For tests only: whether the next payment request is answered as paid. */
	public static void setNextPaid(boolean paid) {
		nextPaid = paid;
	}

	private static class Api implements IWXAPI {

		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			// Always true, even without WeChat on the device; the SDK checks for the installed
			// app.
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			return PAY_SUPPORTED_SDK_INT;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof PayReq))
				return false;
			boolean paid = nextPaid;
			nextPaid = false;
			Intent intent = new Intent();
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.putExtra(EXTRA_TYPE, req.getType());
			intent.putExtra(EXTRA_ERR_CODE, paid ? ERR_OK : ERR_USER_CANCEL);
			if (!paid)
				intent.putExtra(EXTRA_ERR_STR, "user cancelled");
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (!(context instanceof Activity))
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
				return false;
			BaseResp resp = new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0));
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
			resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
			handler.onResp(resp);
			return true;
		}
	}
}
