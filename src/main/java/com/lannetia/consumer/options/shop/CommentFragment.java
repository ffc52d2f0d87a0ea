/*
 * Shows a shop's name and star rating, with its reviews split into three tabs: all, good and bad.
 * Shop id, name and star level come from the arguments. initFragmentData builds three
 * CommentItemFragment pages, passing each its tab index and the shop id, and gives them to the
 * ViewPager through the child fragment manager. Radio changes go to CommentRadioListener and page
 * changes to CommentPageListener.
 */
package com.lannetia.consumer.options.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.parent.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends ParentFragment {

	/**
	 * Bundle key that carries each page's tab index; CommentItemFragment reads it with this same
	 * key.
	 */
	public static String commentTypeKey = "CommentType";

	/**
	 * 店铺好评 中差评切换的radiogroup切换监听器
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new CommentRadioListener(
			this);

	private ViewPager.OnPageChangeListener pageChangeListener = new CommentPageListener(this);

	/**
	 * 店铺名称
	 */
	private TextView shopNameView;

	/**
	 * 星级评定的整体状况
	 */
	private RatingBar starRatingBar;

	/**
	 * 评价条目的标签的容器
	 */
	RadioGroup commentRadioGroup;

	/**
	 * 点评标签的整体容器，用来显示具体的点评内容
	 */
	ViewPager viewPager;

	/** 页签对应的所有Fragment */
	private List<CommentItemFragment> itemFragments;

	private TabPagerAdapter<CommentItemFragment> pagerAdapter;

	public RadioButton totalRadio, goodRadio, badRadio;

	private String shopId;

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {

		// Checked before the change listener is set below, so this default selection never reaches
		// CommentRadioListener.
		totalRadio.setChecked(true);// 默认选择全部

		shopId = arguments.getString("ShopID");
		shopNameView.setText(arguments.getString("ShopName"));
		// Read as an int, so the bar shows whole stars only; a missing ShopStar gives 0.
		starRatingBar.setRating(arguments.getInt("ShopStar"));

		commentRadioGroup.setOnCheckedChangeListener(checkedChangeListener);

		itemFragments = new ArrayList<CommentItemFragment>();

		// Indexes 0, 1 and 2 match the all, good and bad tabs in order. The item fragment adds no
		// type parameter for 0, and type=1 or type=2 for the others.
		for (int index = 0; index < 3; index++) {
			CommentItemFragment fragment = new CommentItemFragment();
			Bundle arg = new Bundle();
			arg.putInt(commentTypeKey, index);
			arg.putString("ShopID", shopId);
			fragment.setArguments(arg);
			fragment.setTargetFragment(this, 0);
			itemFragments.add(fragment);
		}
		pagerAdapter = new TabPagerAdapter<CommentItemFragment>(
				getChildFragmentManager(), itemFragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(false);
		return R.layout.shop_detail_comment;
	}

	@Override
	protected void initViews(View rootView) {
		getRightButton().setVisibility(View.GONE);
		getTitleView().setText(R.string.shop_detail_comment_title);

		shopNameView = (TextView) rootView
				.findViewById(R.id.shop_detail_shopname_TextView);
		starRatingBar = (RatingBar) rootView
				.findViewById(R.id.shop_detail_starlevel_RatingBar);
		commentRadioGroup = (RadioGroup) rootView
				.findViewById(R.id.shop_detail_comment_RadioGroup);
		totalRadio = (RadioButton) rootView
				.findViewById(R.id.shop_detail_comment_total_RadioButton);
		goodRadio = (RadioButton) rootView
				.findViewById(R.id.shop_detail_comment_good_RadioButton);
		badRadio = (RadioButton) rootView
				.findViewById(R.id.shop_detail_comment_bad_RadioButton);

		viewPager = (ViewPager) rootView
				.findViewById(R.id.general_viewpager_ViewPager);
		// With three pages, a limit of 2 keeps every page created, so swiping from one end tab to
		// the other destroys none of them.
		viewPager.setOffscreenPageLimit(2);
	}

	@Override
	protected void onLoginStateChanged() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Undoes the header changes made in initViews: the right button becomes visible again and
		// the title is set back to the shop-info title.
		getRightButton().setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.orderform_confirm_shopinfo);
	}
}
