/*
 * One tab of the order list: loads pages of orders from currentUrl into a pull-to-load list and
 * lets the user act on an order. onLoginStateChanged sends the list request, and onRequestFinished
 * replaces or appends rows depending on firstPage and turns load-more on only when the reply has a
 * next link. An action either opens another fragment with the order under "ConfirmData" or shows a
 * confirm dialog that gets this fragment as its listener, whose onAction posts the action request.
 * Any finished action resets to the first page of defaultUrl and reloads.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.orderform.adapter.OrderActionListener;
import com.lannetia.consumer.options.orderform.adapter.OrderFormListAdapter;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.orderform.OrderAction;
import com.lannetia.consumer.pojo.orderform.OrderForm;
import com.lannetia.consumer.pojo.orderform.OrderFormItem;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;
import com.lannetia.consumer.view.PullLoadListView;
import com.lannetia.consumer.view.dialog.OrderActionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderFormPagerItemFragment extends ParentFragment implements OrderActionListener, com.lannetia.consumer.view.dialog.OrderActionListener {

	PullLoadListView listView;

	private List<OrderFormItem> items;
	public OrderFormListAdapter listAdapter;
	String defaultUrl;
	String currentUrl;

	/**
	 * While true, the next list reply replaces the rows instead of appending to them.
	 */
	boolean firstPage = true;

	private AdapterView.OnItemClickListener itemClickListener = new OrderFormItemClickListener(this);
	/**
	 * The last parsed page is kept in a field, package-visible like firstPage and currentUrl.
	 */
	OrderForm orderForm;

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		// The status argument is turned into a list URL, and that URL is stored as both the tab's
		// default URL and the current one.
		defaultUrl = UrlBuilder.orderListUrl(arguments.getInt(OrderFormFragment.STATUS_KEY));
		currentUrl = defaultUrl;

		items = new ArrayList<OrderFormItem>();
		listAdapter = new OrderFormListAdapter(activity, items, this);

		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new OrderFormRefreshListener(this));
		listView.setOnLoadListener(new OrderFormLoadMoreListener(this));

	}

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(true);
		// The page starts in the loading state until its first reply arrives.
		setLoading(true);
		return R.layout.general_p2refresh_listview;
	}

	@Override
	protected void initViews(View contentView) {
		listView = (PullLoadListView) contentView.findViewById(R.id.general_listview_ListView);

	}

	@Override
	protected void onLoginStateChanged() {
		// Tagged TASK_ORDER_LIST so the reply goes through the list branch below; currentUrl
		// decides which page is fetched.
		MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_ORDER_LIST, ResponseType.STRING, currentUrl, this);
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> taskType) {
		super.onRequestFinished(result, taskType);
		switch ((TaskType) taskType) {

		case TASK_ORDER_LIST:
			orderForm = JSON.parseObject(result.toString(), OrderForm.class);
			// An empty page ends refresh and load-more and returns; on a first page it also clears
			// the rows and shows the empty view.
			if (orderForm.getItems().isEmpty()) {
				if (firstPage) {
					setContentEmpty(true);
					items.clear();
					listAdapter.notifyDataSetChanged();
				}
				listView.onRefreshComplete();
				listView.onLoadMoreComplete();
				return;
			}
			// A non-empty first page replaces the old rows; any later page is appended.
			if (firstPage) {
				items.clear();
			}
			items.addAll(orderForm.getItems());

			listAdapter.notifyDataSetChanged();
			listView.onRefreshComplete();// 刷新完成
			// A null next link turns load-more off; any other value turns it back on.
			if (orderForm.getNext() == null) {
				listView.setCanLoadMore(false);// 禁止加载更多
			} else {
				listView.setCanLoadMore(true);// 允许加载更多
			}
			listView.onLoadMoreComplete();
			break;

		// After any of these actions the list goes back to loading, resets to the first page of
		// the default URL and requests it again, so statuses changed by the action are shown.
		case TASK_ORDER_ACTION_CHECKOUT:
		case TASK_ORDER_ACTION_CANCEL:
		case TASK_ORDER_ACTION_REFUND:
		case TASK_ORDER_ACTION_RECEIPT:
		case TASK_ORDER_ACTION_CONFIRM:
		case TASK_ORDER_ACTION_TAKEN:
		case TASK_ORDER_ACTION_COMMENT:
			setLoading(true);
			firstPage = true;
			currentUrl = defaultUrl;
			onLoginStateChanged();
			break;

		}
	}

	@Override
	public void onItemAction(OrderFormItem item, OrderAction action) {
		String code = action.getAction();
		ParentFragment f = null;
		Bundle b = new Bundle();
		// CHECKOUT, COMMENT, REFUND and REFUND_Q open another fragment; COMMENT passes the whole
		// item as a Parcelable, the others pass only the order number, all under the key
		// "ConfirmData".
		if ("CHECKOUT".equals(code)) {// 结算订单
			f = new OrderFormConfirmFrament();

			b.putString("ConfirmData", item.getNumber());
		} else if ("COMMENT".equals(code)) {// 评价订单
			f = new OrderFormCommentFragment();
			b.putParcelable("ConfirmData", item);
		} else if ("REFUND".equals(code)) {// 申请退款
			f = new OrderFormRefundFragment();
			b.putString("ConfirmData", item.getNumber());
		} else if ("REFUND_Q".equals(code)) {// 退款详情
			f = new OrderFormRefundDetailFragment();
			b.putString("ConfirmData", item.getNumber());
		} else {// 其余操作弹出确认对话框
			// Every other code, such as CANCEL, RECEIPT, CONFIRM or TAKEN, shows a dialog built
			// with the order number, the action and this fragment as its listener.
			OrderActionDialog d = new OrderActionDialog(activity, item.getNumber(), action, this);
			d.show();
		}

		if (null != f) {
			// This fragment is set as the target so the opened fragment can refer back to it.
			f.setTargetFragment(this, 0);
			replaceFragment(f, f.getClass().getName(), b);
		}
	}

	@Override
	public void onAction(View v, String id, String code) {
		// For any code not matched below, both stay null and are still passed to sendRequest.
		TaskType taskType = null;
		String url = null;
		if ("CANCEL".equals(code)) {// 取消订单
			taskType = TaskType.TASK_ORDER_ACTION_CANCEL;

			url = UrlBuilder.orderCancelUrl(id);
		} else if ("RECEIPT".equals(code)) {
			taskType = TaskType.TASK_ORDER_ACTION_RECEIPT;
			url = UrlBuilder.orderConfirmReceiptUrl(id);
		} else if ("CONFIRM".equals(code)) {
			taskType = TaskType.TASK_ORDER_ACTION_CONFIRM;
			url = UrlBuilder.orderConfirmUrl(id);
		} else if ("TAKEN".equals(code)) {
			taskType = TaskType.TASK_ORDER_ACTION_TAKEN;
			url = UrlBuilder.orderConfirmTakenUrl(id);
		}
		// Sent with an empty parameter map; the reply comes back tagged with the action's task
		// type, which triggers the reload in onRequestFinished.
		MobileApplication.getInstance().httpService.sendRequest(taskType, ResponseType.STRING, url, new HashMap<String, String>(), this);
	}

}
