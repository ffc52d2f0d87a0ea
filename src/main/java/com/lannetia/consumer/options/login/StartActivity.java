/*
 * Splash screen that checks for an app update at launch. It then either moves on to the guide or
 * main screen, or offers the update. An accepted update is downloaded and installed by
 * UpdateDialogListener and StartDownloadListener, which share this activity's package-visible
 * fields. While progress is being reported, the back key asks for confirmation before it stops the
 * download.
 */
package com.lannetia.consumer.options.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.utils.AppUtils;
import com.android.utils.FileUtils;
import com.android.volley.Response;
import com.github.snowdream.android.app.downloader.DownloadListener;
import com.github.snowdream.android.app.downloader.DownloadManager;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lannetia.consumer.R;
import com.lannetia.consumer.util.GuideActivities;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.update.CheckUpdateRes;
import com.lannetia.consumer.service.DialogMode;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.view.dialog.ContentDialog;
import com.lannetia.consumer.view.dialog.UpdateDialog;

import java.io.File;

public class StartActivity extends Activity implements Response.Listener<Object> {

    /**
     * Ends with a separator, so a server file name can be appended directly to form the APK path.
     */
    String downloadDir = FileUtils.ROOT_DIR + File.separator + MobileApplication.UPDATE_DIR + File.separator;
    TextView progressText;
    CheckUpdateRes updateInfo;
    DownloadManager downloadManager;
    DownloadTask downloadTask;
    ImageView logoImage;
    private ImageView smallLoadingImage, bigLoadingImage;
    /**
     * Set true at the first progress update and false when the download finishes; dispatchKeyEvent
     * reads it.
     */
    boolean downloading;
    /**
     * Starts true and is cleared by a cancelled download or a failed rename; the install runs only
     * while it is still true.
     */
    boolean installPending = true;
    DownloadListener<Integer, DownloadTask> downloadListener = new StartDownloadListener(this);

    /**
     * The guide opens only the first time for this class name. It is marked as shown before it
     * starts, so later launches go straight to MainActivity.
     */
    final void launchNextScreen() {
        Intent intent = new Intent(this, MainActivity.class);

        if (!GuideActivities.isGuideActivityShown(this.getClass().getName())) {
            intent = new Intent(this, GuideActivity.class);
            GuideActivities.markGuideActivityShown(this.getClass().getName());
        }

        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onResponse(Object result, Enum<?> taskType) {
        MobileApplication.getInstance().httpService.dismissLoadingDialog();

        // A null result moves on as if no update were available.
        if (result == null) {
            this.launchNextScreen();
        } else {
            this.updateInfo = JSON.parseObject(result.toString(), CheckUpdateRes.class);
            // Value 0 continues to the next screen. NotMust and Must share one dialog and differ
            // only in how UpdateDialogListener handles cancel. Any other value leaves the splash
            // showing.
            switch (this.updateInfo.getUpdate()) {
            case 0:
                this.launchNextScreen();
                break;
            case CheckUpdateRes.NotMust:
            case CheckUpdateRes.Must:
                UpdateDialog updateDialog = new UpdateDialog(this, new UpdateDialogListener(this, this.updateInfo));
                String title = this.getResources().getString(R.string.update_title, this.updateInfo.getV_info().getVersion());
                updateDialog.setContent(this.getResources().getString(R.string.update_content, this.updateInfo.getV_info().getContent()));
                updateDialog.setTitleText(title);
                updateDialog.show();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean returning = true;

        // 下载中拦截返回键，弹出退出确认
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.downloading) {
                ContentDialog exitDialog = new ContentDialog(this, new ExitDialogListener(this));
                exitDialog.setContent(this.getResources().getString(R.string.update_exit));
                exitDialog.setTitle(R.string.parentdialog_title);
                exitDialog.show();
            } else {
                returning = super.dispatchKeyEvent(event);
            }
        } else {
            returning = super.dispatchKeyEvent(event);
        }

        return returning;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start);

        this.progressText = findViewById(R.id.start_progress_TextView);
        this.logoImage = findViewById(R.id.start_logo_ImageView);
        this.smallLoadingImage = findViewById(R.id.dialog_loading_small_ImageView);
        this.bigLoadingImage = findViewById(R.id.dialog_loading_big_ImageView);
        this.smallLoadingImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_loading_refresh1));
        this.bigLoadingImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_loading_refresh2));

        MobileApplication.getInstance().httpService.setDialogMode(DialogMode.CUSTUM_PRIVATE);
        // Sent with the current app version and a null task type, so onResponse does not branch on
        // taskType.
        MobileApplication.getInstance().httpService.sendRequest(null, ResponseType.STRING, UrlBuilder.checkUpdateUrl(AppUtils.getVersion(this)), this);

        com.github.snowdream.android.a.c.a(false);
    }

}
