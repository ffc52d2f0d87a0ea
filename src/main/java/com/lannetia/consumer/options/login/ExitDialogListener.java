/*
 * Handles the exit confirmation shown while an update downloads: the confirm button stops the
 * download with the same task and listener that started it, then closes StartActivity; other
 * buttons do nothing here.
 */
package com.lannetia.consumer.options.login;

import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.view.dialog.ContentConfirmListener;

class ExitDialogListener implements ContentConfirmListener {

    final StartActivity activity;

    ExitDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        switch (view.getId()) {
        case R.id.parentdialog_confirm_Button:
            this.activity.downloadManager.stop(this.activity.downloadTask, this.activity.downloadListener);
            this.activity.finish();
            break;
        default:
            break;
        }
    }

}
