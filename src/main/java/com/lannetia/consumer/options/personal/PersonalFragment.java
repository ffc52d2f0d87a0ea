/*
 * Shows the signed-in account's nickname and phone number, and handles sign-out. Each login state
 * change requests the personal info, and onRequestFinished parses the string response with
 * fastjson into the text views. The sign-out listener set up in initFragmentData disables the
 * button and sends the request. The button is enabled again when the sign-out response arrives or
 * the page is selected. A code of 0 broadcasts the logout action and posts a message to the
 * handler, whose callback clears the push alias.
 */
package com.lannetia.consumer.options.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.personal.Personal;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragment extends ParentFragment {

	/**
	 * 用户头像
	 */
	private ImageView userLogoView;

	/**
	 * 账户昵称
	 */
	private TextView accountNameView;

	/**
	 * 电话账号
	 */
	private TextView phoneView;

	/**
	 * 退出登录按钮
	 */
	Button signoutButton;

	/**
	 * 退出登录
	 */
	private View.OnClickListener signoutClickListener = new SignoutClickListener(this);

	/**
	 * Bound to the constructing thread's looper; DELETE_ALIAS messages posted here are handled by
	 * PersonalHandlerCallback.
	 */
	final Handler handler = new Handler(new PersonalHandlerCallback(this));

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		// Assigns this fragment to the inherited receiverListener field.
		receiverListener = this;
		signoutButton.setOnClickListener(signoutClickListener);
	}

	@Override
	protected int getLayoutResId() {
		// Turns the progress on before the view is built, so it shows until the personal info returns.
		setLoading(true);
		return R.layout.personal;
	}

	@Override
	protected void initViews(View rootView) {
		userLogoView = (ImageView) rootView.findViewById(R.id.personal_userlogo_ImageView);
		accountNameView = (TextView) rootView.findViewById(R.id.personal_account_TextView);
		phoneView = (TextView) rootView.findViewById(R.id.personal_phone_TextView);

		signoutButton = (Button) rootView.findViewById(R.id.personal_signout_Button);
	}

	@Override
	protected void onLoginStateChanged() {
		MobileApplication
				.getInstance()
				.httpService
				.sendRequest(TaskType.TASK_PERSONAL_INFO, ResponseType.STRING, UrlBuilder.accountSettingsUrl(), this);
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> taskType) {

		super.onRequestFinished(result, taskType);
		// The cast is unchecked, so a task enum of any other type throws ClassCastException.
		switch ((TaskType) taskType) {
		case TASK_PERSONAL_INFO: {

			// result must be non-null, because toString is called on it.
			Personal userInfo = JSON.parseObject(result.toString(), Personal.class);

			accountNameView.setText(userInfo.getAccount_name());
			phoneView.setText(userInfo.getPhone_no());

			break;
		}
		case TASK_PERSONAL_SIGNOUT:
			// Enabled before parsing, so the button comes back even when the body is not valid
			// JSON or the code is nonzero.
			signoutButton.setEnabled(true);
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				int code = jsonObject.getInt("code");
				// Only code 0 counts as a signed-out user; any other code leaves this page as it
				// is, with the button enabled again.
				if (code == 0) {
					Intent intent = new Intent();
					intent.setAction("LogoutAction");
					activity.sendBroadcast(intent);
					// 清除push中的alias值
					handler.sendMessage(handler.obtainMessage(PersonalHandlerCallback.DELETE_ALIAS));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSelected() {
		super.onSelected();
		signoutButton.setEnabled(true);
		getTitleView().setText(R.string.personal_title);
	}
}
