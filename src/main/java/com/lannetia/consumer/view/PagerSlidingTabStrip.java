package com.lannetia.consumer.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of text tabs, one per page title of a ViewPager, with an indicator under the current tab
 * that slides along with the pages. Tabs share the width when they fit and scroll when they do
 * not. The strip listens to the pager itself and hands every page event on to the listener set
 * with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Outer page listener, may be null.
	 */
	ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * Holds the tabs, one TextView per page.
	 */
	LinearLayout tabsContainer;
	ViewPager pager;
	/**
	 * Number of tabs.
	 */
	int tabCount;
	/**
	 * Page the indicator starts from, and how far (0 to 1) it has moved on to the next one.
	 */
	int currentPosition;
	float currentPositionOffset;

	/**
	 * Set on the pager by setViewPager.
	 */
	private TabPageChangeListener pageListener = new TabPageChangeListener(this);
	private Paint paint = new Paint();
	private int indicatorColor;
	private int indicatorHeight;
	private int underlineColor;
	private int underlineHeight;
	private int tabPadding;
	private ColorStateList tabTextColor;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to the strip's width, so weighted tabs share it when they fit.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		float density = getResources().getDisplayMetrics().density;
		// Whole density units, rounded down: 1 px at density 1.5, 3 px at 3.0.
		underlineHeight = (int) density;
		// 12 dp, for example 18 px at density 1.5.
		tabPadding = (int) (12 * density);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	/**
	 * Builds one tab per page of the pager's adapter, dropping the tabs built before, so it is
	 * called again after the pages change.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces any listener already on the pager; outside code gets page events through
		// setOnPageChangeListener.
		pager.setOnPageChangeListener(pageListener);

		tabsContainer.removeAllViews();
		// The pager must have its adapter set before this call.
		tabCount = pager.getAdapter().getCount();
		for (int position = 0; position < tabCount; position++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(position));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			// Call setTextColorResource first; tabs built earlier keep the colour they got.
			tab.setTextColor(tabTextColor);
			// 当前页的标签显示选中颜色
			tab.setSelected(position == pager.getCurrentItem());
			tab.setOnClickListener(new TabClickListener(this, position));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		}
		// The indicator starts under the pager's current page, not part way through a slide.
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		invalidate();
	}

	@SuppressWarnings("deprecation")
	public void setUnderlineColorResource(int resId) {
		underlineColor = getResources().getColor(resId);
		invalidate();
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	@SuppressWarnings("deprecation")
	public void setIndicatorColorResource(int resId) {
		indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	/**
	 * Takes a colour or a colour selector; tabs built afterwards use it.
	 */
	@SuppressWarnings("deprecation")
	public void setTextColorResource(int resId) {
		tabTextColor = getResources().getColorStateList(resId);
	}

	/**
	 * Scrolls so that the tab at position, moved on by offset pixels, stands in the middle.
	 */
	void scrollToChild(int position, int offset) {
		// position must be below tabCount.
		View tab = tabsContainer.getChildAt(position);
		// For example, with the strip 300 wide, a tab from 400 to 500 and offset 0, this scrolls
		// to 300, putting the tab in the middle of the visible 300 to 600.
		scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// No tabs means there is no current tab to draw the indicator from.
		if (tabCount == 0) {
			return;
		}
		int height = getHeight();

		// 底部横线
		paint.setColor(underlineColor);
		// Spans the whole tab row, including the part scrolled out of view.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

		// 指示条在滑动中从当前标签移向下一个标签
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// The last tab has no next one, so the indicator does not move there.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// For example, at offset 0.25, with the tab at 0 to 100 and the next at 100 to 200,
			// the indicator runs from 25 to 125.
			left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
		}
		paint.setColor(indicatorColor);
		// indicatorHeight and indicatorColor start at 0, so nothing shows until both are set.
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
	}

}
