/*
 * Leaves the guide for MainActivity and stores isReinstall as false with a synchronous commit, the
 * same steps GuideActivity takes on the back key.
 */
package com.lannetia.consumer.options.login;

import android.content.Intent;
import android.view.View;

import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.service.MobileApplication;

class GuideEnterListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideEnterListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing keeps the guide off the back stack.
        activity.finish();
        MobileApplication.preferences.edit().putBoolean("isReinstall", false).commit();
    }

}
