package com.lannetia.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a header that refreshes when pulled down past its height and released, and a
 * footer that loads the next page when clicked. Refreshing is on once a refresh listener is set;
 * loading more is on while setCanLoadMore(true) holds. The caller ends each with
 * onRefreshComplete and onLoadMoreComplete.
 */
public class PullLoadListView extends ListView {

	/** 下拉状态：松开刷新 */
	static final int RELEASE_TO_REFRESH = 0;
	/** 下拉状态：下拉刷新 */
	static final int PULL_TO_REFRESH = 1;
	/** 下拉状态：正在刷新 */
	static final int REFRESHING = 2;
	/** 下拉状态：完成 */
	static final int DONE = 3;

	/** 加载更多状态：正在加载 */
	static final int LOADING = 1;
	/** 加载更多状态：完成 */
	static final int LOAD_DONE = 2;

	/**
	 * Finger travel is divided by this, so the header follows at a third of the pull.
	 */
	private static final int RATIO = 3;

	boolean refreshEnabled;
	boolean loadMoreEnabled;
	/**
	 * Both start idle, with the header hidden and the footer not loading.
	 */
	int refreshState = DONE;
	int loadMoreState = LOAD_DONE;

	private DismissCallback refreshListener;
	private RefreshCallback loadListener;

	private TextView headerView;
	private int headerHeight;
	private TextView footerView;

	/**
	 * Set while a pull that started at the top of the list is being followed.
	 */
	private boolean recording;
	private float startY;

	public PullLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText("下拉刷新");
		// A spec of 0 is UNSPECIFIED, giving the text's natural height; the padding is added by
		// hand.
		headerView.measure(0, 0);
		// For example, text 40 px high at density 2, where the padding is 20, gives a headerHeight
		// of 80.
		headerHeight = headerView.getMeasuredHeight() + padding * 2;
		// Top padding becomes minus the text height minus the padding, so the header starts 0
		// high.
		setHeaderPadding(-headerHeight);
		// Not selectable, so the header row takes no clicks.
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, padding, 0, padding);
		footerView.setText("点击加载更多");
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(new PullLoadClickListener(this));
		// A list row keeps its height when hidden, so the footer text sits in a layout that
		// shrinks to nothing when the text is gone.
		LinearLayout footerLayout = new LinearLayout(context);
		footerLayout.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footerLayout, null, false);
	}

	public void setOnRefreshListener(DismissCallback listener) {
		refreshListener = listener;
		// Refreshing stays on from here.
		refreshEnabled = true;
	}

	public void setOnLoadListener(RefreshCallback listener) {
		// Loading more is turned on by setCanLoadMore, not here.
		loadListener = listener;
	}

	/**
	 * Shows the load-more footer while true and hides it while false.
	 */
	public void setCanLoadMore(boolean canLoadMore) {
		loadMoreEnabled = canLoadMore;
		footerView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
	}

	public void onRefreshComplete() {
		setRefreshState(DONE);
	}

	public void onLoadMoreComplete() {
		loadMoreState = LOAD_DONE;
		footerView.setText("点击加载更多");
	}

	/**
	 * Started by the footer click once it has set loadMoreState to LOADING.
	 */
	void loadMore() {
		footerView.setText("正在加载...");
		// loadListener must be set before the footer can be clicked.
		loadListener.onRefresh();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A pull is followed only with refreshing on and while neither a refresh nor a load runs.
		if (refreshEnabled && refreshState != REFRESHING && loadMoreState != LOADING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Position 0 is the header, so a pull starts only with the list at its top.
				if (getFirstVisiblePosition() == 0) {
					recording = true;
					startY = event.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A scroll that reaches the top mid-gesture starts the pull from this point.
				if (!recording && getFirstVisiblePosition() == 0) {
					recording = true;
					startY = event.getY();
				}
				if (recording) {
					// For example, 300 px of finger travel gives 100, which with a headerHeight of
					// 80 is RELEASE_TO_REFRESH.
					int offset = (int) ((event.getY() - startY) / RATIO);
					if (offset > 0) {
						setRefreshState(offset >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
						setHeaderPadding(offset - headerHeight);
						// Keeps the header at the top instead of letting the list scroll away from
						// it.
						setSelection(0);
					} else if (refreshState != DONE) {
						setRefreshState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				recording = false;
				// Released past the header height starts a refresh; a shorter pull springs back.
				if (refreshState == RELEASE_TO_REFRESH) {
					setRefreshState(REFRESHING);
					// The refresh listener's onDismiss is the refresh request; the header stays
					// open until onRefreshComplete.
					refreshListener.onDismiss();
				} else if (refreshState == PULL_TO_REFRESH) {
					setRefreshState(DONE);
				}
				break;
			}
		}
		// Always passed on, so the list still scrolls and takes clicks.
		return super.onTouchEvent(event);
	}

	private void setRefreshState(int state) {
		refreshState = state;
		switch (state) {
		case RELEASE_TO_REFRESH:
			headerView.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			headerView.setText("下拉刷新");
			break;
		case REFRESHING:
			headerView.setText("正在刷新...");
			// A top of 0 shows the header at its full headerHeight.
			setHeaderPadding(0);
			break;
		default:
			headerView.setText("下拉刷新");
			setHeaderPadding(-headerHeight);
			break;
		}
	}

	/**
	 * The header keeps its text at the bottom; a negative top hides it above the list.
	 */
	private void setHeaderPadding(int top) {
		// The same 10 dp as in the constructor, recomputed on each call.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		headerView.setPadding(0, top + padding, 0, padding);
	}

}
