/*
 * Timer-thread tick that decrements the fragment's countdown and posts an empty message so the
 * handler callback updates the button on its own thread.
 */
package com.lannetia.consumer.options.login;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final LoginClickListener parentListener;

    CountdownTask(LoginClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        this.parentListener.fragment.countdown--;
        this.parentListener.fragment.handler.sendEmptyMessage(0);
    }

}
