/*
 * Handles the update dialog's buttons. Cancel continues for an optional update and exits for a
 * required one. Confirm removes stale files and starts downloading the new APK; the manager and
 * task are stored on the activity so the exit dialog can stop them later.
 */
package com.lannetia.consumer.options.login;

import android.view.View;

import com.android.utils.FileUtils;
import com.github.snowdream.android.app.downloader.DownloadManager;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.update.CheckUpdateRes;
import com.lannetia.consumer.view.dialog.UpdateListener;

import java.io.File;
import java.io.IOException;

class UpdateDialogListener implements UpdateListener {

    final StartActivity activity;
    private CheckUpdateRes updateInfo;

    public UpdateDialogListener(StartActivity activity, CheckUpdateRes updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onUpdate(View view) {
        switch (view.getId()) {
        case R.id.parentdialog_cancel_Button:
            // Update values other than NotMust and Must fall through with no action.
            if (this.updateInfo.getUpdate() == CheckUpdateRes.NotMust) {// 不必须升级
                this.activity.launchNextScreen();
            } else if (this.updateInfo.getUpdate() == CheckUpdateRes.Must) {// 必须升级
                this.activity.finish();
            }
            break;
        case R.id.parentdialog_confirm_Button:
            String apkPath = this.activity.downloadDir + this.updateInfo.getV_info().getFile_name();
            String downloadPath = apkPath + ".xyy";

            // The server's file name must resolve directly inside downloadDir: "app.apk" passes,
            // while "sub/app.apk" or "../app.apk" has a different parent and the click does
            // nothing.
            if (!this.isInDownloadDir(apkPath)) {
                break;
            }

            // Old files are removed so the download starts fresh and the later rename to apkPath
            // has a free target.
            if (FileUtils.exists(apkPath)) {
                FileUtils.deleteFile(apkPath);
            }
            if (FileUtils.exists(downloadPath)) {
                FileUtils.deleteFile(downloadPath);
            }

            this.activity.downloadManager = new DownloadManager(this.activity);
            this.activity.downloadTask = new DownloadTask(this.activity);
            this.activity.downloadTask.setUrl(this.updateInfo.getV_info().getDl_url());
            this.activity.downloadTask.setPath(downloadPath);
            // The same listener is passed to both add and start, so StartDownloadListener receives
            // every callback.
            this.activity.downloadManager.add(this.activity.downloadTask, this.activity.downloadListener);
            this.activity.downloadManager.start(this.activity.downloadTask, this.activity.downloadListener);

            break;
        default:
            break;
        }
    }

    private boolean isInDownloadDir(String path) {
        try {
            // Canonical paths resolve . and .. segments before the parents are compared; an
            // IOException counts as outside the directory.
            File parent = new File(path).getCanonicalFile().getParentFile();
            return parent != null && parent.equals(new File(this.activity.downloadDir).getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

}
