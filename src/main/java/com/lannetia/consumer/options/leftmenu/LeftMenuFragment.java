/*
 * Builds the left side menu. initViews finds the views, then initFragmentData fills menuItems with
 * two groups from string and icon arrays and hands them to LeftMenuAdapter; click listeners
 * forward taps to the host activity through callback. onAttach must run before any click, because
 * the listeners read callback at that moment. onLoginStateChanged requests personal info, and
 * onRequestFinished writes the returned name and phone into the header views.
 */
package com.lannetia.consumer.options.leftmenu;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.leftmenu.adapter.LeftMenuAdapter;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.leftmenu.LeftMenuListItem;
import com.lannetia.consumer.pojo.personal.Personal;
import com.lannetia.consumer.service.DialogMode;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 左边栏主菜单界面
 * 
 * 
 */
public class LeftMenuFragment extends ParentFragment {
	/**
	 * This is the same list the adapter keeps; it is never cleared, so each addGroupItem call
	 * appends one more group.
	 */
	private List<LeftMenuListItem> menuItems = new ArrayList<LeftMenuListItem>();
	private LeftMenuAdapter adapter;
	public ExpandableListView expandableListView;
	/**
	 * These are static, so they hold the views from the most recent initViews call and are shared
	 * by every instance.
	 */
	public static TextView usernameView, telView;
	public static View userInfoLayout;
	private ExpandableListView.OnGroupClickListener groupClickListener = new LeftMenuGroupClickListener(this);
	private ExpandableListView.OnChildClickListener childClickListener = new LeftMenuChildClickListener(this);
	private String[] groupTitles;
	private View.OnClickListener userInfoClickListener = new LeftMenuItemClickListener(this);
	/**
	 * Set in onAttach from the host activity and null until then.
	 */
	LeftMenuCallback callback;

	// 添加大小分类项
	private void addGroupItem(int groupIndex, String[] titles, String[] childTitles, TypedArray drawables,
			TypedArray childDrawables) {
		// The group id is groupIndex and child ids run from 0 to childTitles.length - 1; an
		// undefined icon entry falls back to ic_launcher. For example, index 1 with four setting
		// titles gives group 1 named groupTitles[1] with children 0 to 3.
		LeftMenuListItem groupItem = new LeftMenuListItem();
		groupItem.setId(groupIndex);
		groupItem.setName(titles[groupIndex]);
		if (drawables != null) {
			groupItem.setDrawableId(drawables.getResourceId(groupIndex, R.drawable.ic_launcher));
		}
		// With null childTitles no child list is set on the group.
		if (childTitles != null) {
			ArrayList<LeftMenuListItem> children = new ArrayList<LeftMenuListItem>();

			for (int i = 0; i < childTitles.length; i++) {
				LeftMenuListItem childItem = new LeftMenuListItem();
				childItem.setId(i);
				childItem.setName(childTitles[i]);
				if (childDrawables != null) {
					childItem.setDrawableId(childDrawables.getResourceId(i, R.drawable.ic_launcher));
				}
				children.add(childItem);
			}

			groupItem.setChildItems(children);
		}
		menuItems.add(groupItem);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.leftmenu;
	}

	@Override
	protected void initViews(View view) {
		// 获取其他控件
		userInfoLayout = view.findViewById(R.id.leftmenu_userinfo_LinearLayout);
		usernameView = (TextView) view.findViewById(R.id.leftmenu_username_TextView);
		telView = (TextView) view.findViewById(R.id.leftmenu_tel_TextView);
		view.setBackgroundResource(R.drawable.leftmenu_bg);
		expandableListView = (ExpandableListView) view.findViewById(R.id.leftmenu_ExpandableListView);
	}

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {

		// Needs initViews to have run, since userInfoLayout and expandableListView are assigned
		// there.
		userInfoLayout.setOnClickListener(userInfoClickListener);

		// 准备数据
		groupTitles = this.getResources().getStringArray(R.array.leftmenu_group_text_array);
		String[] leftMenuListPersonalTexts = this.getResources().getStringArray(R.array.leftmenu_list_personal_text_array);
		TypedArray leftMenuListPersonalIcons = this.getResources().obtainTypedArray(
				R.array.leftmenu_list_personal_icon_array);
		String[] leftMenuListSettingTexts = this.getResources().getStringArray(R.array.leftmenu_list_setting_text_array);
		TypedArray leftMenuListSettingIcons = this.getResources().obtainTypedArray(R.array.leftmenu_list_setting_icon_array);
		// Group icons are passed as null, so only children get drawables.
		this.addGroupItem(0, groupTitles, leftMenuListPersonalTexts, null, leftMenuListPersonalIcons);
		this.addGroupItem(1, groupTitles, leftMenuListSettingTexts, null, leftMenuListSettingIcons);

		// Recycled only after both addGroupItem calls have read their resource ids; a recycled
		// TypedArray must not be read again.
		leftMenuListPersonalIcons.recycle();
		leftMenuListSettingIcons.recycle();
		// The adapter is given menuItems itself, so it sees the groups added above.
		adapter = new LeftMenuAdapter(activity, menuItems);
		expandableListView.setAdapter(adapter);
		expandableListView.setOnGroupClickListener(groupClickListener);
		expandableListView.setOnChildClickListener(childClickListener);

		// 从上至下依次展开
		for (int i = 0; i < menuItems.size(); i++) {
			expandableListView.expandGroup(i);
		}

	}

	@Override
	public void onRequestFinished(Object result, Enum<?> task) {
		super.onRequestFinished(result, task);
		TaskType type = (TaskType) task;
		// Only TASK_PERSONAL_INFO changes the views; other TaskType values fall to default.
		switch (type) {
		case TASK_PERSONAL_INFO:
			// The response string is parsed as JSON. Once the details are shown, the phone line is
			// made visible and the header stops taking clicks.
			Personal personal = JSON.parseObject(result.toString(), Personal.class);
			usernameView.setText(personal.getAccount_name());
			telView.setText(personal.getPhone_no());
			telView.setVisibility(View.VISIBLE);
			userInfoLayout.setClickable(false);
			break;

		default:
			break;
		}

	}

	@Override
	public void onLoginStateChanged() {
		// The result comes back through onRequestFinished as TASK_PERSONAL_INFO.
		MobileApplication.getInstance().httpService.setDialogMode(DialogMode.CUSTUM_PRIVATE);
		MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_PERSONAL_INFO, ResponseType.STRING,
				UrlBuilder.accountSettingsUrl(), this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to implement LeftMenuCallback, otherwise a
		// ClassCastException is thrown here.
		this.callback = (LeftMenuCallback) activity;
	}

}
