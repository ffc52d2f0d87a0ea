package com.lannetia.consumer.options;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.changecity.ChangeCity;
import com.lannetia.consumer.options.homepage.HomepageFragment;
import com.lannetia.consumer.options.leftmenu.LeftMenuCallback;
import com.lannetia.consumer.options.leftmenu.LeftMenuFragment;
import com.lannetia.consumer.options.parent.ActionBarClickListener;
import com.lannetia.consumer.options.parent.BroadcastListener;
import com.lannetia.consumer.options.parent.ParentActivity;
import com.lannetia.consumer.pojo.changecity.City;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

/**
 * 首页：左边栏菜单与地图。菜单项在 WXPayEntryActivity 中打开，标题打开城市选择。
 */
public class MainActivity extends ParentActivity implements LeftMenuCallback, ActionBarClickListener, BroadcastListener {

	/**
	 * the key of group position
	 */
	public static String groupPositionKey = "GroupPosition";

	/**
	 * the key of child position
	 */
	public static String childPositionKey = "ChildPosition";

	/**
	 * the keys of the account name, phone number and user id sent with LoginAction
	 */
	public static String accountKey = "Account";
	public static String phoneKey = "Phone";
	public static String uidKey = "Uid";

	private DrawerLayout drawerLayout;
	private LeftMenuFragment leftMenuFragment;
	private HomepageFragment homepageFragment;
	/**
	 * The city returned by ChangeCity, held until onResumeFragments passes it to the map; null
	 * when none is waiting.
	 */
	private City chosenCity;

	@Override
	protected int getLayoutResId() {
		return R.layout.main;
	}

	@Override
	protected void initViews() {
		// Hidden on this screen; onClick handles only the left button and the title.
		getRightButton().setVisibility(View.GONE);
		drawerLayout = (DrawerLayout) findViewById(R.id.main_DrawerLayout);
	}

	@Override
	protected void initData() {
		// The menu is added first, so the map's onResume runs last and leaves the title clickable.
		leftMenuFragment = new LeftMenuFragment();
		homepageFragment = new HomepageFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.main_leftmenu_FrameLayout, leftMenuFragment)
				.add(R.id.main_content_FrameLayout, homepageFragment).commit();
	}

	@Override
	protected void initListeners() {
		// This activity takes the action-bar clicks and broadcasts that ParentActivity hands on.
		actionBarListenerHolder = this;
		eventListener = this;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Bundle bundle = new Bundle();
		bundle.putInt(groupPositionKey, groupPosition);
		bundle.putInt(childPositionKey, childPosition);
		launchActivity(WXPayEntryActivity.class, bundle, 0);
		// Returning true marks the child click as handled by this listener.
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionBar_left_ImageButton:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				drawerLayout.openDrawer(Gravity.LEFT);
			}
			break;
		case R.id.actionBar_title_TextView:
			// Request code 0 is not checked in onActivityResult, so any OK result carrying a city
			// is taken.
			launchActivityForResult(ChangeCity.class, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ChangeCity returns the chosen city under "city". It is searched once the fragments have
		// resumed, after the fix that resuming the map brings.
		if (resultCode == RESULT_OK && data != null) {
			chosenCity = (City) data.getParcelableExtra("city");
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		if (chosenCity != null) {
			homepageFragment.geocodeCity(chosenCity);
			// Cleared after use so that a later resume does not search the same city again.
			chosenCity = null;
		}
	}

	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		// After a login the left menu fetches and shows the user's name and phone.
		// After a logout the user row shows the login prompt again and opens login.
		if ("LoginAction".equals(intent.getAction())) {
			leftMenuFragment.onLoginStateChanged();
		} else if ("LogoutAction".equals(intent.getAction())) {
			// Resets the static views of LeftMenuFragment directly rather than through
			// leftMenuFragment.
			LeftMenuFragment.usernameView.setText(R.string.leftmenu_login);
			LeftMenuFragment.telView.setVisibility(View.GONE);
			LeftMenuFragment.userInfoLayout.setClickable(true);
		}
	}
}
