/*
 * Dispatches the login screen's two buttons, SMS request and sign-in. Each one sends a request
 * whose reply arrives in LoginFragment.onResponse, which re-enables the inputs and the sign-in
 * button; the SMS button waits for the countdown to end.
 */
package com.lannetia.consumer.options.login;

import android.view.View;

import com.android.validate.Validator;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.DialogMode;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> map;
        switch (view.getId()) {
        case R.id.login_getsms_Button:
            // Both inputs stay locked until the SMS reply arrives, so the number that was sent
            // cannot change mid-request.
            this.fragment.accountEdit.setEnabled(false);
            this.fragment.smsEdit.setEnabled(false);

            // A new Timer and CountdownTask are needed every time because the handler cancels the
            // old timer at zero; the task is scheduled only when the SMS reply comes back.
            this.fragment.timer = new Timer();
            this.fragment.timerTask = new CountdownTask(this);

            this.fragment.getSmsButton.setEnabled(false);
            this.fragment.getSmsButton.setText(R.string.login_getsms_send);
            map = new HashMap<String, String>();
            map.put("phone_no", this.fragment.accountEdit.getText().toString());
            MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_LOGIN_SMS, ResponseType.STRING, UrlBuilder.smsCodeUrl(), map, this.fragment);
            break;
        case R.id.login_signin_Button:
            // validateInput shows its own toast for an empty field; only a non-empty account then
            // gets the phone-format check, which has a separate toast.
            if (this.fragment.validateInput()) {
                if (Validator.isValidPhone(this.fragment.accountEdit.getText().toString())) {
                    // Disabled so a second sign-in request cannot start until onResponse
                    // re-enables it.
                    this.fragment.signinButton.setEnabled(false);
                    map = new HashMap<String, String>();
                    map.put("phone_no", this.fragment.accountEdit.getText().toString());
                    map.put("sms_code", this.fragment.smsEdit.getText().toString());
                    MobileApplication.getInstance().httpService.setDialogMode(DialogMode.CUSTUM_PRIVATE);
                    MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_LOGIN_SIGNIN, ResponseType.STRING, UrlBuilder.loginUrl(), map, this.fragment);
                } else {
                    this.fragment.showToastRes(R.string.login_account_validity);
                }
            }
            break;
        default:
            break;
        }

    }

}
