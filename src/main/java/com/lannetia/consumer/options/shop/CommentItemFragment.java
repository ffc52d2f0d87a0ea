/*
 * Lists one tab's shop reviews. initFragmentData builds the request URL from the shop id and tab
 * index, then binds an empty list to the adapter. On each login state change that URL is
 * requested. The fastjson-parsed response updates the parent's three tab counts and replaces,
 * rather than appends to, this list.
 */
package com.lannetia.consumer.options.shop;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.shop.adapter.CommentListAdapter;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.shop.CommentItem;
import com.lannetia.consumer.pojo.shop.CommentRes;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.view.PullLoadListView;

import java.util.ArrayList;
import java.util.List;

public class CommentItemFragment extends ParentFragment {

	private List<CommentItem> items;

	private CommentListAdapter adapter;

	private PullLoadListView listView;

	private CommentFragment commentFragment;

	private String requestUrl;

	private String baseUrl;

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {

		requestUrl = UrlBuilder.merchantCommentsUrl(arguments
				.getString("ShopID"));
		int index = arguments
				.getInt(CommentFragment.commentTypeKey, 0);

		// 0 为全部评价，不附加类型参数
		if (index != 0) {
			// For example, index 2 gives the merchant comments URL followed by ?type=2.
			requestUrl += "?type=" + index;
		}
		// Holds the finished URL, which onLoginStateChanged requests.
		baseUrl = requestUrl;

		items = new ArrayList<CommentItem>();
		adapter = new CommentListAdapter(activity, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> taskType) {
		super.onRequestFinished(result, taskType);

		CommentRes commentRes = JSON.parseObject(result.toString(),
				CommentRes.class);
		bindCommentResult(commentRes);
	}

	private void bindCommentResult(CommentRes result) {
		// Looked up on every response; the cast holds only while this fragment is a child of
		// CommentFragment, as it is when added through that fragment's child manager.
		commentFragment = (CommentFragment) getParentFragment();
		commentFragment.totalRadio.setText(getResources().getString(
				R.string.shop_detail_comment_total,
				result.getStat_info().getTotal()));
		commentFragment.goodRadio.setText(getResources().getString(
				R.string.shop_detail_comment_good,
				result.getStat_info().getGood()));
		commentFragment.badRadio.setText(getResources().getString(
				R.string.shop_detail_comment_bad,
				result.getStat_info().getBad()));

		// Cleared and refilled in place rather than reassigned, because the adapter was
		// constructed with this list object.
		items.clear();
		items.addAll(result.getPage_info().getItems());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(false);
		return R.layout.general_p2refresh_listview2;
	}

	@Override
	protected void initViews(View rootView) {
		listView = (PullLoadListView) rootView
				.findViewById(R.id.general_listview_ListView);
	}

	@Override
	protected void onLoginStateChanged() {
		MobileApplication.getInstance().httpService
				.sendRequest(null, ResponseType.STRING, baseUrl, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		getRightButton().setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.orderform_confirm_shopinfo);
	}
}
