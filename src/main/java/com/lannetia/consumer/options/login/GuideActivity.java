/*
 * Shows the first-run guide as paged views built from two parallel resource arrays, with an
 * indicator kept in step by GuidePageListener. The last page shows an enter button. That button
 * and the back key both open MainActivity, finish the guide and store isReinstall as false.
 */
package com.lannetia.consumer.options.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.widget.guide.GuideScrollLayout;
import com.android.widget.guide.PageChangeListener;
import com.android.widget.indicator.FlowIndicatorCircle;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.service.MobileApplication;

public class GuideActivity extends Activity {

    private GuideScrollLayout scrollLayout;
    /**
     * Package-visible so GuidePageListener can move its selection when the page changes.
     */
    FlowIndicatorCircle indicator;
    private PageChangeListener pageListener = new GuidePageListener(this);

    private Button enterButton;
    private View.OnClickListener enterClickListener = new GuideEnterListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide);

        this.scrollLayout = (GuideScrollLayout) findViewById(R.id.guide_GuideScrollLayout);

        // Page i takes picture i and text image i, so the text array must have at least as many
        // entries as the picture array.
        TypedArray picArray = getResources().obtainTypedArray(R.array.guide_list_pic_array);
        TypedArray textArray = getResources().obtainTypedArray(R.array.guide_list_text_array);

        // 动态生成每个子视图
        LayoutInflater inflater = getLayoutInflater();
        View view;
        ImageView pic, text;
        for (int i = 0; i < picArray.length(); i++) {
            view = inflater.inflate(R.layout.guide_item, null);
            pic = view.findViewById(R.id.guide_item_pic_ImageView);
            text = view.findViewById(R.id.guide_item_text_ImageView);
            pic.setImageDrawable(picArray.getDrawable(i));
            text.setImageDrawable(textArray.getDrawable(i));

            // Only the last page shows the enter button; since enterButton is assigned only here
            // and is used unconditionally below, the picture array must hold at least one entry.
            if (i == (picArray.length() - 1)) {
                enterButton = view.findViewById(R.id.guide_enter_Button);
                enterButton.setVisibility(View.VISIBLE);
            }

            this.scrollLayout.addView(view);
        }

        // Every drawable has already been read, so the typed arrays can be returned to the system.
        picArray.recycle();
        textArray.recycle();

        this.indicator = findViewById(R.id.guide_FlowIndicator);

        this.scrollLayout.setPageChangeListener(this.pageListener);
        this.enterButton.setOnClickListener(this.enterClickListener);

        // Set after the loop, so the count includes every page that was added.
        this.indicator.setCount(this.scrollLayout.getChildCount());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returning = false;

        // 返回键直接进入主界面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            this.startActivity(intent);
            this.finish();
            MobileApplication.preferences.edit().putBoolean("isReinstall", false).commit();
            returning = true;
        } else {
            returning = super.onKeyDown(keyCode, event);
        }

        return returning;
    }

}
