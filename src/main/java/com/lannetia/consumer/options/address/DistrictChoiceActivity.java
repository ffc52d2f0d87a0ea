/*
 * Lists the districts fetched for the DistrictID intent extra (default 1), sorted and indexed by
 * their alpha letter, and returns the tapped one to the caller. initData builds the list and the
 * index map, and initListeners sends the request. onRequestFinished then sorts the reply and
 * rebuilds the letter index that the side bar uses to jump. A floating letter overlay is added to
 * the window in initViews and removed in onDestroy.
 */
package com.lannetia.consumer.options.address;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.address.adapter.DistrictAdapter;
import com.lannetia.consumer.options.parent.ActionBarClickListener;
import com.lannetia.consumer.options.parent.ParentActivity;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.orderform.DistrictDetail;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.view.QuickSelectBar;
import com.lannetia.consumer.view.TextCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DistrictChoiceActivity extends ParentActivity implements ActionBarClickListener {
    protected ListView listView;
    protected QuickSelectBar quickSelectBar;
    TextView overlayText;
    private WindowManager windowManager;
    /**
     * Sent to UrlBuilder.categoryUrl to choose which districts are fetched.
     */
    private int districtId;
    /**
     * letterPositions maps each letter to the first list position carrying it; sectionLetters
     * holds that letter at those positions and null everywhere else.
     */
    HashMap<String, Integer> letterPositions;
    String[] sectionLetters;
    Handler handler;
    DistrictOverlayHider overlayHider;

    DistrictAdapter districtAdapter;
    private ArrayList<DistrictDetail> districts;

    private TextCallback letterTouchListener = new DistrictLetterTouchListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new DistrictItemClickListener(this);
    private Comparator<DistrictDetail> districtComparator = new DistrictComparator(this);

    private void buildSectionIndex() {
        // Sections start wherever an entry's letter differs from the one before it, so each letter
        // must form one run, as the sort is relied on to give. Example: letters A, A, B give
        // letterPositions {A=0, B=2} and sectionLetters [A, null, B]. If a letter appeared in two
        // runs, the later run's start would overwrite the earlier one.
        sectionLetters = new String[districts.size()];

        for (int i = 0; i < districts.size(); i++) {
            String currentLetter = districts.get(i).getAlpha();
            // The first entry is compared with " ", so it starts a section unless its own letter
            // is a single space.
            String previousLetter = i - 1 >= 0 ? districts.get(i - 1).getAlpha() : " ";
            if (!previousLetter.equals(currentLetter)) {
                letterPositions.put(currentLetter, i);
                sectionLetters[i] = currentLetter;
            }
        }
    }

    @Override
    public void onRequestFinished(Object response, Enum<?> taskType) {
        super.onRequestFinished(response, taskType);

        // The reply is a JSON array of districts. The list is refilled in place because the
        // adapter holds this same ArrayList.
        List<DistrictDetail> districtDetail = JSON.parseArray(response.toString(), DistrictDetail.class);
        // 数据源整理
        districts.clear();
        districts.addAll(districtDetail);

        // Sorting must come before buildSectionIndex(), which records positions in the sorted
        // order.
        Collections.sort(districts, districtComparator);

        buildSectionIndex();

        districtAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.changecity;
    }

    @Override
    protected void initViews() {
        getTitleView().setText(R.string.choose_city);
        getTitleView().setEnabled(false);
        setLeftIcon(R.drawable.ic_back);
        getRightButton().setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.changecity_ListView);
        quickSelectBar = (QuickSelectBar) findViewById(R.id.changecity_QuickSelectBar);

        quickSelectBar.setOnTouchingLetterChangedListener(letterTouchListener);

        // The overlay is added straight to the window as neither focusable nor touchable, so
        // touches reach the list beneath it; it stays invisible until a letter is touched.
        overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.changecity_overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);
    }

    @Override
    protected void initData() {
        // Uses listView below, so initViews() must already have run.
        districtId = getIntent().getIntExtra("DistrictID", 1);

        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        overlayHider = new DistrictOverlayHider(this);

        districts = new ArrayList<DistrictDetail>();
        districtAdapter = new DistrictAdapter(this, districts);

        listView.setAdapter(districtAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initListeners() {
        // The task type is null; onRequestFinished does not check it and treats any reply as the
        // district list.
        MobileApplication.getInstance().httpService.sendRequest(null, ResponseType.STRING,
                UrlBuilder.categoryUrl(districtId), this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        // The overlay belongs to the window manager rather than the layout, so it has to be
        // removed explicitly before the activity goes.
        windowManager.removeViewImmediate(overlayText);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        actionBarListenerHolder = this;
    }
}
