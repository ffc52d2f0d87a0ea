/*
 * Drives StartActivity through the update download. It shows progress text on start and updates it
 * for each progress value. It renames the finished temporary file to the APK name, then installs
 * and exits when the download finishes, but only if installPending still holds.
 */
package com.lannetia.consumer.options.login;

import android.view.View;

import com.android.utils.AppUtils;
import com.android.utils.FileUtils;
import com.github.snowdream.android.app.downloader.DownloadListener;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lannetia.consumer.R;

class StartDownloadListener extends DownloadListener<Integer, DownloadTask> {

    final StartActivity activity;

    StartDownloadListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DownloadTask result) {
        super.onSuccess(result);

        // The download was written to this path plus .xyy; the result of the rename becomes
        // installPending, so a failed rename stops the install.
        String apkPath = this.activity.downloadDir + this.activity.updateInfo.getV_info().getFile_name();
        this.activity.installPending = FileUtils.renameFile(apkPath + ".xyy", apkPath);
    }

    @Override
    public void onStop(DownloadTask result) {
        super.onStop(result);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The logo is hidden so the progress text takes its place, starting from 0.
        this.activity.logoImage.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.VISIBLE);
        this.activity.progressText.setText(this.activity.getResources().getString(R.string.general_progress, "0"));
    }

    @Override
    public void onProgressUpdate(Integer... value) {
        super.onProgressUpdate(value);
        // Setting downloading here rather than in onStart means the back key is intercepted only
        // once progress has been reported.
        this.activity.downloading = true;
        this.activity.progressText.setText(this.activity.getResources().getString(R.string.general_progress, value[0] + ""));
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // Cleared first so the back key works normally again, whether or not the install starts.
        this.activity.downloading = false;
        String apkPath = this.activity.downloadDir + this.activity.updateInfo.getV_info().getFile_name();
        if (this.activity.installPending) {
            AppUtils.installApk(this.activity, apkPath);
            this.activity.finish();
        }
    }

    @Override
    public void onAdd(DownloadTask result) {
        super.onAdd(result);
    }

    @Override
    public void onDelete(DownloadTask result) {
        super.onDelete(result);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        this.activity.installPending = false;
    }

}
