/*
 * Base fragment for screens in ParentActivity's content area. onCreateView inflates the subclass
 * layout, wrapping it in a scroll view unless it scrolls by itself or wrapping is off. It then
 * calls initViews, initFragmentData and onLoginStateChanged in that order. With progress enabled
 * it returns a progress layout and hands the content to it in onActivityCreated. Between onStart
 * and onStop it listens for LoginAction, which reaches onBroadcastReceived through
 * receiverListener. It also offers helpers to push fragments, start activities, show toasts and
 * reach the action bar views.
 */
package com.lannetia.consumer.options.parent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.widget.appmsg.core.Helper;
import com.android.widget.textview.BadgeTextView;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.address.AddressFragment;
import com.lannetia.consumer.options.favorite.FavoriteFragment;
import com.lannetia.consumer.options.orderform.OrderFormConfirmFrament;
import com.lannetia.consumer.options.orderform.OrderFormPagerItemFragment;
import com.lannetia.consumer.options.personal.PersonalFragment;

/**
 * Fragment父类
 */
public abstract class ParentFragment extends BasicFragment implements BroadcastListener {

	/**
	 * The arguments Bundle read in onCreate; null when the fragment was created without one.
	 */
	protected Bundle arguments;
	protected TextView titleView = null;
	protected View contentView;
	/**
	 * Set in onAttach; the helpers use it as the host, and the replace helpers also cast it to
	 * ParentActivity.
	 */
	public ActionBarActivity activity;
	protected ActionBar actionBar;
	/**
	 * Shared by all instances; holds the inflater from the most recent onCreateView of any
	 * fragment.
	 */
	public static LayoutInflater layoutInflater;
	protected ImageButton leftButton, rightButton;
	private Toast toast;
	/**
	 * When true, a layout whose root is not a ListView, GridView or ScrollView is placed inside
	 * the main_scrollview layout; set it before onCreateView to take effect.
	 */
	private boolean wrapInScrollView = true;

	
    public static String TAG = "ParentFragment";
    
    protected static BadgeTextView textHelper;
    
    public static String FROM_FRAGMENT_KEY = "FromFragment";

	/**
	 * Dismisses every message shown through Helper; onResume calls it, so no message stays up when
	 * this fragment resumes.
	 */
	public void resetState() {
		Helper.dismissAll();
	}

	public void setWrapInScrollView(boolean wrapInScrollView) {
		this.wrapInScrollView = wrapInScrollView;
	}

	/**
	 * Whether this fragment shows its own progress in place of the shared loading dialog; set
	 * before the view is built to get the progress layout.
	 */
	public void setLoading(boolean loading) {
		progressEnabled = loading;
	}

	/** HttpRequestManager shows no loading dialog for a fragment that shows its own progress. */
	public boolean isDialogSuppressed() {
		return progressEnabled;
	}

	/** 请求出错：停止进度，显示空提示 */
	public void onRequestError() {
		// With progress off this does nothing.
		if (progressEnabled) {
			setContentShown(true);
			setContentEmpty(true);
		}
	}

	/**
	 * The count is read once before popping; the pops run after the loop, so every index read
	 * here is still on the stack.
	 */
	public static void clearBackStack(FragmentActivity activity) {
		int count = activity.getSupportFragmentManager().getBackStackEntryCount();
		for (int i = 0; i < count; ++i) {
			int id = activity.getSupportFragmentManager().getBackStackEntryAt(i).getId();
			activity.getSupportFragmentManager().popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	protected abstract int getLayoutResId();

	protected abstract void initViews(View rootView);

	protected abstract void initFragmentData(Bundle savedInstanceState);

	/**
	 * Pushes replaceFragment into the container with id contextId over this one. This fragment is
	 * hidden, not removed, and the transaction goes on the back stack under tag, so back shows
	 * this fragment again. An instance tagged with replaceFragment's full class name is used in
	 * its place if one exists. A null target is only logged.
	 */
	protected void replaceFragmentAt(int contextId, ParentFragment replaceFragment, String tag, Bundle args) {
		if (replaceFragment != null) {
			ParentFragment existingFragment = (ParentFragment) getFragmentManager().findFragmentByTag(replaceFragment.getClass().getName());
			if (existingFragment != null) {
				replaceFragment = existingFragment;
			}
			ParentActivity act = (ParentActivity) activity;
			act.currentFragment = replaceFragment;

			if ((args != null) && (!args.isEmpty())) {
				Bundle tbundle = replaceFragment.getArguments();
				// Non-empty args become the target's arguments when it has none, otherwise they
				// are merged in, overwriting equal keys.
				if (tbundle == null) {
					replaceFragment.setArguments(args);
				} else {
					tbundle.putAll(args);
				}
			} else {
				Log.i(getClass().getSimpleName(), "目标ParentFragment未传递参数");
			}
			getActivity().getSupportFragmentManager().beginTransaction().hide(this).add(contextId, replaceFragment, replaceFragment.getClass().getSimpleName()).addToBackStack(tag).commit();
		} else {
			Log.e(getClass().getSimpleName(), "目标ParentFragment为空");
		}
	}

	public void replaceFragment(ParentFragment f, String tag, Bundle args) {
		replaceFragmentAt(R.id.main_content_FrameLayout, f, tag, args);
	}

	/**
	 * Starts clazz with bundle as extras and plays the slide-in animation from the host activity.
	 */
	public void launchActivity(Class<?> clazz, Bundle bundle) {
		Intent i = new Intent(activity, clazz);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		startActivity(i);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public void launchActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Started from the fragment, so the result comes back to this fragment's onActivityResult.
		startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public void showToastRes(int resId) {
		showToast(getString(resId));
	}

	public void showLongToastRes(int resId) {
		showToastLong(getString(resId));
	}

	/**
	 * One Toast is reused, so a new message replaces the text of the toast on screen instead of
	 * stacking a second one.
	 */
	protected void showToast(String tips) {
		if (toast == null) {
			toast = Toast.makeText(activity, tips, Toast.LENGTH_LONG);
		}
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setText(tips);
		toast.show();
	}

	protected void showToastLong(String tips) {
		if (toast == null) {
			toast = Toast.makeText(activity, tips, Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(tips);
		toast.show();
	}

	public void setLeftIcon(int resId) {
		getLeftButton().setImageResource(resId);
	}

	public void setRightIcon(int resId) {
		getRightButton().setImageResource(resId);
	}

	/**
	 * Sets the activity's currentFragment only for a replacement that is not null.
	 */
	protected void replaceFragmentWithId(int contextId, ParentFragment replaceFragment, String tag, Bundle args) {
		// Unlike replaceFragmentAt, this replaces the container's contents, so this fragment's
		// view is removed until the back stack entry named tag is popped.
		ParentActivity act = (ParentActivity) activity;

		if (replaceFragment != null) {
			act.currentFragment = replaceFragment;
			if ((args != null) && (!args.isEmpty())) {
				Bundle tbundle = replaceFragment.getArguments();
				if (tbundle == null) {
					replaceFragment.setArguments(args);
				} else {
					tbundle.putAll(args);
				}
			} else {
				Log.i(getClass().getSimpleName(), "目标ParentFragment未传递参数");
			}
			getActivity().getSupportFragmentManager().beginTransaction().replace(contextId, replaceFragment, replaceFragment.getClass().getSimpleName()).addToBackStack(tag).commit();
		} else {
			Log.e(getClass().getSimpleName(), "目标ParentFragment为空");
		}
	}

	public void replaceFragmentDefault(ParentFragment replaceFragment, String tag, Bundle args) {
		replaceFragmentWithId(R.id.main_content_FrameLayout, replaceFragment, tag, args);
	}

	public ActionBar getActionBarHelper() {
		return actionBar;
	}

	public ImageButton getLeftButton() {
		// Each of these getters looks its view up in the custom action bar view on first use and
		// returns null when there is no action bar.
		if ((actionBar != null) && (leftButton == null)) {
			leftButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.actionBar_left_ImageButton);
		}
		return leftButton;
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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view returned by onCreateView was the progress layout, so the real content is handed
		// to it here and stays hidden until a request finishes or fails.
		if (progressEnabled) {
			setContentView(contentView);
			setEmptyText(R.string.empty);
			setContentShown(false);// 默认不显示
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails for a host that is not an ActionBarActivity.
		this.activity = (ActionBarActivity) activity;
		actionBar = this.activity.getSupportActionBar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		if (arguments == null) {
			Log.e(getClass().getSimpleName(), "传参Bundle对象为空");
		}

		// Until now broadcasts went to the empty listener; from here they reach
		// onBroadcastReceived, which subclasses may override.
		receiverListener = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutInflater = inflater;

		int resId = getLayoutResId();
		// Starts as the scroll view wrapper, which is also what remains when the layout id is
		// zero.
		contentView = inflater.inflate(R.layout.main_scrollview, container, false);

		if (resId == 0) {
			Log.e("XYY_Consumer", "请添加ContentView布局文件");
		} else {
			View rootView = inflater.inflate(resId, container, false);
			// Layouts that scroll by themselves are used as they are, so they are not nested
			// inside another scroll view.
			if ((rootView instanceof ListView) || (rootView instanceof GridView) || (rootView instanceof ScrollView)) {
				contentView = rootView;
			} else {
				if (wrapInScrollView) {
					((ScrollView) contentView).addView(rootView);
				} else {
					contentView = rootView;
				}
			}
		}
		contentView.setBackgroundResource(R.color.main_bg);

		initViews(contentView);
		initFragmentData(savedInstanceState);

		// Runs once when the view is built so the screen matches the current login state;
		// LoginAction runs it again for the classes listed in onBroadcastReceived.
		onLoginStateChanged();
		return progressEnabled ? inflater.inflate(R.layout.fragment_progress, container, false) : contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getTitleView() != null) {
			// Each resume disables the title view, so it takes no clicks while this fragment
			// shows.
			getTitleView().setEnabled(false);
		}
		resetState();
	}

	@Override
	public void onStart() {
		IntentFilter loginFilter = new IntentFilter("LoginAction");
		// Registered on each start and unregistered on each stop, so login broadcasts reach only
		// started fragments.
		activity.registerReceiver(receiver, loginFilter);
		super.onStart();
	}

	@Override
	public void onStop() {
		activity.unregisterReceiver(receiver);
		super.onStop();
	}

	public void onPrepare() {}
	
	protected abstract void onLoginStateChanged();
	
	public void onSelected() {}

    private View.OnClickListener clickListener = new LoginClickListener(this);

    /** 当接受到广播时执行的逻辑 */
    private BroadcastListener eventListener = new FragmentEmptyListener(this);
    /**
     * Initialized after eventListener in field order, so it starts as the empty listener.
     */
    protected BroadcastListener receiverListener = eventListener;

    /** 动态广播器 */
    protected BroadcastReceiver receiver = new FragmentBroadcastReceiver(this);

	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
    	if ("LoginAction".equals(intent.getAction())) {
			// Classes are compared by exact name, so a subclass of one of these five does not
			// match.
			if (PersonalFragment.class.getName().equals(getClass().getName())
					|| OrderFormPagerItemFragment.class.getName().equals(getClass().getName())
					|| FavoriteFragment.class.getName().equals(getClass().getName())
					|| AddressFragment.class.getName().equals(getClass().getName())
					|| OrderFormConfirmFrament.class.getName().equals(getClass().getName())) {
				onLoginStateChanged();
			}
		}
	}

}
