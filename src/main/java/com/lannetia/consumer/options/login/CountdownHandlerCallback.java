/*
 * Updates the SMS button once per countdown tick on the Handler's thread; at zero it restores the
 * idle label, re-enables the button and resets the count.
 */
package com.lannetia.consumer.options.login;

import android.os.Handler;
import android.os.Message;

import com.lannetia.consumer.R;

class CountdownHandlerCallback implements Handler.Callback {

    final LoginFragment fragment;

    CountdownHandlerCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        this.fragment.getSmsButton.setText(this.fragment.activity.getResources().getString(this.fragment.countdown == 0 ? R.string.login_getsms : R.string.login_getsms_second, this.fragment.countdown));
        if (this.fragment.countdown == 0) {
            this.fragment.countdown = this.fragment.totalCountdown;
            this.fragment.getSmsButton.setEnabled(true);
            // A cancelled Timer cannot be rescheduled, so LoginClickListener builds a fresh Timer
            // and task for each SMS request.
            this.fragment.timer.cancel();
        }
        return true;
    }

}
