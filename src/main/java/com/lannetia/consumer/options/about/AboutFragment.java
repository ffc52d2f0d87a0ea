package com.lannetia.consumer.options.about;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.utils.VersionUtils;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.about.adapter.AboutAdapter;
import com.lannetia.consumer.options.parent.ParentFragment;

/**
 * AboutFragment
 * Description: 关于页面
 */
public class AboutFragment extends ParentFragment{
	// 版本号
	private TextView versionView;
	// 列表
	private ListView listView;
	// 版权信息
	private TextView copyrightView;
	
	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(false);
		return R.layout.about;
	}

	@Override
	protected void initViews(View view) {
		versionView = (TextView) view.findViewById(R.id.about_version_TextView);
		listView = (ListView) view.findViewById(R.id.general_listview_ListView);
		copyrightView = (TextView) view.findViewById(R.id.about_copyright_TextView);
	}

	@Override
	protected void onLoginStateChanged() {
	}

	@Override
	protected void initFragmentData(Bundle bundle) {
		// 设置版本号
		versionView.setText(getResources().getString(
				R.string.about_version, VersionUtils.getVersionName(activity)));
		
		// 设置内容列表项
		String[] aboutItems = getResources().getStringArray(R.array.about_text_array);
		AboutAdapter aboutAdapter = new AboutAdapter(activity, aboutItems);
		listView.setAdapter(aboutAdapter);
		// 设置背景
		listView.setPadding(4, 1, 4, 1);
		listView.setBackgroundResource(R.drawable.dialog_corner_bg);
		// 设置分割线, 颜色和高度
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.dialog_stroke)));
		// This must follow setDivider, because setDivider takes its height from the drawable, and
		// a ColorDrawable has no intrinsic height; without it the one-pixel line would not show.
		listView.setDividerHeight(1);
		
		// 设置版权信息
		copyrightView.setText(Html.fromHtml(getResources().getString(R.string.about_copyright)));
	}
}
