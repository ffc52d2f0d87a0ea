/*
 * Lists the priced garments of one child category of a shop, as one page of the price list pager.
 * initFragmentData reads the shop and category ids and binds an empty adapter, onLoginStateChanged
 * requests that shop's prices for the category, and onRequestFinished replaces the list contents
 * with the parsed response.
 */
package com.lannetia.consumer.options.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.shop.adapter.ClothesListAdapter;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.orderform.Clothing;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.LinkedList;
import java.util.List;

public class PriceListItemFragment extends ParentFragment
{
	private ListView listView;
	private ClothesListAdapter itemAdapter;
	/**
	 * Shared with the adapter, so each response refills it in place before notifying.
	 */
	private LinkedList<Clothing> items;

	private String shopId;
	private String classificationId;

	//--------------------------------------实现父类的方法--------------------------------
	@Override
	protected void initFragmentData(Bundle savedInstanceState)
	{
		shopId = arguments.getString("ShopID");
		classificationId = arguments.getString("ClassificationID");
		items = new LinkedList<Clothing>();
		itemAdapter = new ClothesListAdapter(activity, items);
		listView.setAdapter(itemAdapter);
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> requestType)
	{
		super.onRequestFinished(result, requestType);
		switch ((TaskType) requestType) {
		case TASK_SHOP_DETAIL_PRICELIST:
			List<Clothing> clothes = JSON.parseArray(result.toString(), Clothing.class);
			// Cleared before adding, so an empty or null response leaves an empty list rather than
			// stale rows.
			items.clear();
			if (clothes != null) {
				items.addAll(clothes);
			}
			itemAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutResId()
	{
		// Turns the progress on before the base class builds the view.
		setLoading(true);
		return R.layout.shop_detail_pricelist;
	}

	@Override
	protected void initViews(View view)
	{
		view.setBackgroundResource(R.color.white);
		listView = (ListView) view.findViewById(R.id.general_listview_ListView);
		listView.setDividerHeight(1);
		listView.setDivider(getResources().getDrawable(R.drawable.dot_line_repeat));
	}

	@Override
	protected void onLoginStateChanged()
	{
		// Uses the ids read in initFragmentData; if the arguments lack them, null is passed to the
		// URL builder.
		MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_SHOP_DETAIL_PRICELIST, ResponseType.STRING,
						UrlBuilder.merchantServiceUrl(shopId, classificationId), this);
		
	}
	
	//--------------------------------------生命周期--------------------------------
	@Override
	public void onResume()
	{
		super.onResume();
		if (getTitleView() != null) {
			getTitleView().setEnabled(true);
		}
	}
}
