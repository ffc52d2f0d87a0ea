package com.lannetia.consumer.options.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The get-SMS button is usable only while an account is entered; during the countdown it stays
 * as the countdown left it.
 */
class AccountTextWatcher implements TextWatcher {

    final LoginFragment fragment;

    AccountTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 倒计时结束时countdown恢复为60
        if (this.fragment.countdown == this.fragment.totalCountdown) {
            // An empty account disables the button, while whitespace alone counts as an entered
            // account.
            this.fragment.getSmsButton.setEnabled(s.length() > 0);
        }
    }

}
