/*
 * Base activity for the app's screens: it builds a custom action bar, hosts fragments in
 * main_content_FrameLayout, handles the back key and registers for login and logout broadcasts.
 * onCreate fixes the order that subclasses rely on: layout, action bar, then the abstract
 * initViews, initData and initListeners hooks. Fragments are found and tagged by their full class
 * name. The chosen fragment is kept in currentFragment, which ParentFragment's replace helpers
 * also set. Action bar clicks go through ActivityClickListener to actionBarListenerHolder, and
 * broadcasts go through ActivityBroadcastReceiver to eventListener.
 */
package com.lannetia.consumer.options.parent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.executor.EventDispatcher;
import com.android.widget.appmsg.core.Helper;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.activity.ActivityFragment;
import com.lannetia.consumer.options.address.AddressFragment;
import com.lannetia.consumer.options.favorite.FavoriteFragment;
import com.lannetia.consumer.options.login.LoginFragment;
import com.lannetia.consumer.options.message.MessageFragment;
import com.lannetia.consumer.options.orderform.OrderFormFragment;
import com.lannetia.consumer.options.personal.PersonalFragment;
import com.lannetia.consumer.service.MobileApplication;

import java.lang.reflect.Method;

/**
 * Activity父类
 */
public abstract class ParentActivity extends BasicActivity implements EventDispatcher {
	/**
	 * Last fragment chosen by switchFragment, replaceFragment or the ParentFragment replace
	 * helpers.
	 */
	protected ParentFragment currentFragment;
	/**
	 * Set in onCreate to the application context, which the toast helpers use.
	 */
	protected Context context;
	protected SharedPreferences preferences;
	/**
	 * Target for action bar clicks; ActivityClickListener calls it for the left button, title and
	 * right button, so a subclass sets it before those views can be clicked.
	 */
	protected ActionBarClickListener actionBarListenerHolder;
	protected ActionBar actionBar;

	/**
	 * Fragments that switchFragment shows or hides when the requested one already exists; a class
	 * not listed here is never hidden by that loop.
	 */
	private Class<?>[] fragmentClasses = { LoginFragment.class, PersonalFragment.class, OrderFormFragment.class, FavoriteFragment.class, MessageFragment.class, AddressFragment.class,
			ActivityFragment.class };
	protected ImageButton rightButton;
	protected TextView titleView;
	protected ImageButton leftButton;
	private BroadcastListener defaultListener = new EmptyActivityListener(this);
	protected BroadcastListener eventListener = defaultListener;
	/**
	 * Time in milliseconds of the last back release on the main screen that showed the exit toast;
	 * zero means none yet.
	 */
	private long lastBackPressTime = 0; // 上次按下返回键的时刻
	protected BroadcastReceiver broadcastReceiver = new ActivityBroadcastReceiver(this);
	private View.OnClickListener clickListener = new ActivityClickListener(this);
	private Helper dialogHelper;

	/**
	 * Acts only on the action bar menu when its class is named MenuBuilder, calling that class's
	 * setOptionalIconsVisible(true) by reflection so menu items show icons. Any failure is
	 * swallowed, leaving the menu without icons.
	 */
	public static void enableMenuIcons(int featureId, Menu menu) {
		if (featureId == Window.FEATURE_ACTION_BAR && menu != null && menu.getClass().getSimpleName().equals("MenuBuilder")) {
			try {
				Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
				m.setAccessible(true);
				m.invoke(menu, true);
			} catch (Exception e) {
			}
		}
	}

	protected abstract int getLayoutResId();

	protected abstract void initViews();

	protected abstract void initData();

	@Override
	public void dispatch(Enum<?> type, Object... params) {}

	public void setLeftIcon(int resId) {
		getLeftButton().setImageResource(resId);
	}

	public void setTitleText(String name) {
		getTitleView().setText(name);
	}

	protected void showToastRes(int resId) {
		Toast.makeText(context, getString(resId), Toast.LENGTH_SHORT).show();
	}

	public void showToastMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	protected abstract void initListeners();

	/**
	 * Called for a back release when more than one entry is on the back stack; the default pops
	 * the top entry at once and reports whether anything was popped.
	 */
	public boolean handleBackKey(int count, KeyEvent event) {
		return getSupportFragmentManager().popBackStackImmediate();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;

		// 返回键抬起时
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			int count = getSupportFragmentManager().getBackStackEntryCount();

			// With two or more back stack entries the key pops a fragment; with one or none the
			// code below decides whether the activity finishes.
			if (count > 1) {
				return this.handleBackKey(count, event);
			}

			// A release that comes from a held key is passed on rather than closing the screen.
			if (event.getRepeatCount() == 0) {
				// 首页双击退出应用
				if (MainActivity.class.getName().equals(getClass().getName())) {
					Long millisecond = System.currentTimeMillis();
					// A second release within 2000 ms exits. For example, a release at 10000 ms
					// with lastBackPressTime 0 shows the toast and stores 10000. A release at
					// 11500 ms, 1500 ms later, then finishes the activity, while one at 12500 ms
					// would show the toast again.
					if (millisecond - lastBackPressTime > 2000) {
						showToastRes(R.string.exit_app);
						lastBackPressTime = millisecond;
					} else {
						finish();
					}
				} else {
					finish();
				}
			} else {
				handled = super.dispatchKeyEvent(event);
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	/**
	 * Shows a fragment of the given class, reusing the one tagged with its full class name if
	 * present. A new instance is added to the container and to the back stack under that name. For
	 * an existing one, each other existing fragment in fragmentClasses is hidden and no back stack
	 * entry is made. If target is given, it becomes the target fragment with request code 403.
	 */
	public void switchFragment(Class<? extends ParentFragment> fragmentClass, Bundle args, ParentFragment target) {
		currentFragment = (ParentFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
		boolean isExisting = true;
		if (currentFragment == null) {
			try {
				currentFragment = fragmentClass.newInstance();
				// Never null, so later calls can merge their args into it.
				currentFragment.setArguments(args != null ? args : new Bundle());
				isExisting = false;
			} catch (Exception e) {
				e.printStackTrace();
				isExisting = false;
			}
		}
		// New and reused fragments both get the args; a key already present in the fragment's
		// arguments is overwritten.
		if (args != null && !args.isEmpty()) {
			currentFragment.getArguments().putAll(args);
		}
		if (target != null) {
			currentFragment.setTargetFragment(target, 403);
		}
		FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

		if (isExisting) {
			// Of the listed fragments that exist, the requested one is shown and the rest are
			// hidden.
			for (int j = 0; j < fragmentClasses.length; j++) {
				ParentFragment f = (ParentFragment) getSupportFragmentManager().findFragmentByTag(fragmentClasses[j].getName());
				if (f != null) {
					if (f.getClass().getName().equals(fragmentClass.getName())) {
						tx.show(f);
					} else {
						tx.hide(f);
					}
				}
			}

		} else {
			// Tagged with the class name so the lookup at the start of a later call finds this
			// instance.
			tx.add(R.id.main_content_FrameLayout, currentFragment, fragmentClass.getName());
			tx.addToBackStack(fragmentClass.getName());
		}
		tx.commit();
	}

	/**
	 * 替换主内容区的Fragment
	 * 
	 * @param fragmentClass
	 *            Fragment的类
	 * @param args
	 *            传递参数
	 */
	public void replaceFragment(Class<? extends ParentFragment> fragmentClass, Bundle args) {
		// Unlike switchFragment, this replaces whatever the container holds, so other fragments
		// there are removed, not hidden. Only a newly created fragment is given a tag here and
		// pushed on the back stack.
		currentFragment = (ParentFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
		boolean isExisting = true;
		if (currentFragment == null) {
			try {
				currentFragment = fragmentClass.newInstance();
				// Never null, so later calls can merge their args into it.
				currentFragment.setArguments(args != null ? args : new Bundle());
				isExisting = false;
			} catch (Exception e) {
				e.printStackTrace();
				isExisting = false;
			}
		}
		if (args != null && !args.isEmpty()) {
			currentFragment.getArguments().putAll(args);
		}
		FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
		if (isExisting) {
			tx.replace(R.id.main_content_FrameLayout, currentFragment);
		} else {
			tx.replace(R.id.main_content_FrameLayout, currentFragment, fragmentClass.getName());
			tx.addToBackStack(fragmentClass.getName());
		}
		tx.commit();
	}

	/**
	 * Activity之间的跳转
	 * 
	 * @param nextActivity
	 *            目标Activity
	 * @param requestCode
	 *            请求码
	 */
	public void launchActivityForResult(Class<?> nextActivity, int requestCode) {
		launchActivity(nextActivity, null, requestCode);
	}

	/**
	 * Fragment之间的转换
	 * 
	 * @param fragmentClass
	 *            Fragment的类
	 */
	public void showFragment(Class<? extends ParentFragment> fragmentClass, Bundle args) {
		this.switchFragment(fragmentClass, args, null);
	}

	/**
	 * Activity之间的跳转
	 * 
	 * @param nextActivity
	 *            目标Activity
	 * @param bundle
	 *            传递参数
	 * @param requestCode
	 *            请求码
	 */
	public void launchActivity(Class<?> nextActivity, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(this, nextActivity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The slide animation is set right after starting the activity so that it applies to this
		// transition.
		startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 将ActionBar初始化
	 */
	public void initActionBar() {
		// Replaces the default action bar content with the actionbar layout; with no support
		// action bar nothing is built and the button and title fields stay null.
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View actionbarView = inflater.inflate(R.layout.actionbar, null);
			leftButton = (ImageButton) actionbarView.findViewById(R.id.actionBar_left_ImageButton);
			leftButton.setOnClickListener(clickListener);
			titleView = (TextView) actionbarView.findViewById(R.id.actionBar_title_TextView);
			titleView.setOnClickListener(clickListener);
			rightButton = (ImageButton) actionbarView.findViewById(R.id.actionBar_right_ImageButton);
			rightButton.setOnClickListener(clickListener);

			// Matching the parent in both directions lets the custom layout take the whole action
			// bar.
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			actionBar.setCustomView(actionbarView, params);
		}
	}

	public ImageButton getLeftButton() {
		// Looks the button up in the custom view if the field is unset; returns null when there is
		// no action bar.
		if ((actionBar != null) && (leftButton == null)) {
			leftButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.actionBar_left_ImageButton);
		}
		return leftButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A zero layout id is only logged; no content view is set, but the rest of onCreate still
		// runs.
		int resId = getLayoutResId();
		if (resId == 0) {
			Log.e(ParentActivity.class.getSimpleName(), "请添加ContentView布局文件");
		} else {
			setContentView(resId);
		}

		context = getApplicationContext();
		// The preferences file that subclasses read through preferences, private to the app.
		preferences = getSharedPreferences("XYY_Consumer", Context.MODE_PRIVATE);

		// The action bar views exist before initViews runs, so subclasses can set the title and
		// icons there.
		initActionBar();
		initViews();
		initData();
		// Registers this instance in MobileApplication.activityMap under its full class name.
		MobileApplication.activityMap.put(getClass().getName(), this);
		initListeners();

		// Listens for login and logout broadcasts, also while stopped; they go to eventListener,
		// which does nothing unless a subclass replaces it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("LoginAction");
		filter.addAction("LogoutAction");
		this.registerReceiver(broadcastReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/** 显示菜单项图标 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		enableMenuIcons(featureId, menu);
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public void finish() {
		super.finish();
		// Plays the slide-out animation on every finish, including the back key exits above.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause and resume is reported to JPush, in pairs.
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	public TextView getTitleView() {
		if ((actionBar != null) && (titleView == null)) {
			titleView = (TextView) actionBar.getCustomView().findViewById(R.id.actionBar_title_TextView);
		}
		return titleView;
	}

	public ImageButton getRightButton() {
		if ((actionBar != null) && (rightButton == null)) {
			rightButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.actionBar_right_ImageButton);
		}
		return rightButton;
	}

	/**
	 * Dismisses dialogHelper if one is set; ActivityClickListener calls this when the login
	 * message view is clicked.
	 */
	protected void clearDialog() {
		if (dialogHelper != null){
			dialogHelper.dismiss();
		}
	}
}
