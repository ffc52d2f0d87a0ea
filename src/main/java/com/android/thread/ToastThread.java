/*
 * Thread that shows a short toast with the host CrashHandler's context.
 */
package com.android.thread;

import android.os.Looper;
import android.widget.Toast;

class ToastThread extends Thread {
    final CrashHandler host;

    ToastThread(CrashHandler host) {
        super();
        this.host = host;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // Toast needs a Looper on the thread that shows it; loop() then runs this thread's message
        // queue.
        Looper.prepare();
        Toast.makeText(host.context, "\u5f88\u62b1\u6b49, \u7a0b\u5e8f\u51fa\u73b0\u5f02\u5e38, \u5373\u5c06\u9000\u51fa", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
