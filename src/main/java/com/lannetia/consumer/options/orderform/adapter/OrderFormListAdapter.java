/*
 * Adapter for the order list rows. Each bind sets the top background, a nested clothing list,
 * merchant, number, price, time, closed reason, status name and a bar of action buttons. Filtering
 * goes through OrderFormFilter, whose results come back through the handler to
 * FilterResultCallback, which replaces items. Action taps reach actionListener through
 * ActionClickListener, which reads items by the bound position. items is shared by the filter, the
 * callback and the click listener.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.OrderAction;
import com.lannetia.consumer.pojo.orderform.OrderFormItem;
import com.lannetia.consumer.view.ListViewInScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderFormListAdapter extends BaseAdapter implements Filterable {
	List<OrderFormItem> items;
	private Context context;
	private LayoutInflater inflater;
	private OrderFormFilter filter;
	/**
	 * The handler is bound to the looper of the thread that builds the adapter, so the adapter
	 * must be created on a looper thread such as the main one.
	 */
	private Handler handler = new Handler(new FilterResultCallback(this));
	OrderActionListener actionListener;
	private String[] statusNames;

	public OrderFormListAdapter(Context context, List<OrderFormItem> items, OrderActionListener listener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		actionListener = listener;
		// Status names are indexed by an order's status value.
		statusNames = context.getResources().getStringArray(R.array.orderform_status_array);
	}

	public OrderFormItem getOrderFormItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Filter getFilter() {
		// The filter is created once and keeps this same items list.
		if (filter == null) {
			filter = new OrderFormFilter(items, this, handler);
		}
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return getOrderFormItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderFormViewHolder holder = null;

		if (convertView == null) {
			holder = new OrderFormViewHolder(this);
			convertView = inflater.inflate(R.layout.orderform_item, null);
			holder.topLayout = convertView.findViewById(R.id.orderform_item_top_LinearLayout);
			holder.shopNameView = (TextView) convertView.findViewById(R.id.orderform_item_shopname_TextView);
			holder.orderIdView = (TextView) convertView.findViewById(R.id.orderform_item_orderid_TextView);
			holder.priceView = (TextView) convertView.findViewById(R.id.orderform_item_price_TextView);
			holder.timeView = (TextView) convertView.findViewById(R.id.orderform_item_time_TextView);
			holder.reasonView = (TextView) convertView.findViewById(R.id.orderform_item_reason_TextView);
			holder.statusView = (TextView) convertView.findViewById(R.id.orderform_item_status_TextView);
			holder.clothesListView = (ListViewInScrollView) convertView.findViewById(R.id.general_listview_ListView);
			holder.middleLayout = convertView.findViewById(R.id.orderform_item_middle_RelativeLayout);
			holder.actionsLayout = (FrameLayout) convertView.findViewById(R.id.orderform_item_actions_FrameLayout);
			convertView.setTag(holder);
		} else {
			holder = (OrderFormViewHolder) convertView.getTag();
		}
		// Backgrounds cycle by position: with three entries, position 4 uses index 1. The
		// TypedArray is recycled after reading because it is pooled.
		TypedArray background = context.getResources().obtainTypedArray(R.array.orderform_item_top_bg_array);
		holder.topLayout.setBackgroundResource(background.getResourceId(position % background.length(),
				R.drawable.orderform_top_bg0));
		background.recycle();
		OrderFormItem item = items.get(position);
		ClothingAdapter clothingAdapter = new ClothingAdapter(context, item.getLines());
		holder.clothesListView.setAdapter(clothingAdapter);
		// Each order must carry a merchant.
		holder.shopNameView.setText(item.getMerchant().getName());
		holder.orderIdView.setText(context.getResources().getString(R.string.orderform_item_orderid, item.getNumber()));
		holder.priceView.setText(context.getResources().getString(R.string.general_price, item.getTotal_price()));
		holder.timeView.setText(context.getResources().getString(R.string.orderform_item_time, item.getCreated_timeStr()));
		holder.reasonView.setText(context.getResources().getString(R.string.orderform_item_reason,
				item.getClosed_reason_display()));
		// The reason row is hidden when the reason is null or empty, even though its text was set.
		holder.reasonView.setVisibility(item.getClosed_reason_display() == null
				|| "".equals(item.getClosed_reason_display()) ? View.GONE : View.VISIBLE);
		// Status must not be negative. A status at or past the name count shows empty text, for
		// example status 7 with five names.
		if (item.getStatus() < statusNames.length)
			holder.statusView.setText(statusNames[item.getStatus()]);
		else
			holder.statusView.setText("");
		// 添加操作
		final ArrayList<OrderAction> actions = item.getActions();
		// Clears buttons left from a recycled row before rebuilding them.
		holder.actionsLayout.removeAllViews();
		// Without actions, the middle section uses the bottom background so it closes the card.
		// Otherwise the middle background is used and a fresh bar is appended below.
		if (actions == null || actions.isEmpty()) {
			holder.middleLayout.setBackgroundResource(R.drawable.orderform_bottom_bg);
		} else {
			holder.middleLayout.setBackgroundResource(R.drawable.orderform_middle_bg);
	        View bottom = inflater.inflate(R.layout.orderform_item_bottom, null);
	        LinearLayout layout = (LinearLayout) bottom.findViewById(R.id.orderform_item_bottom_LinearLayout);
	        layout.removeAllViews();
	        for (int i = 0; i < actions.size(); i++) {
	            // A divider goes before every button but the first, so three actions give button,
	            // line, button, line, button.
	            if (i>0 && i<actions.size()) {
	                View line = new View(context);
	                // Dividers are one pixel wide and fill the bar's height.
	                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
	                line.setBackgroundResource(R.color.dialog_stroke);
	                line.setPadding(0, 1, 0, 1);
	                layout.addView(line, lineParams);
	            }
	            final OrderAction action = actions.get(i);
	            TextView button = new TextView(context);
	            // All buttons share one id and carry their action value as a tag. The click
	            // listener identifies the order and action by the captured position and action.
	            button.setId(R.id.orderform_item_bottom_botton_TextView);
	            button.setTextColor(context.getResources().getColor(R.color.address_item_button_text));
	            button.setClickable(true);
	            button.getPaint().setFakeBoldText(true);
	            button.setBackgroundResource(R.drawable.selector_shape_common_frame_bottom_bg);
	            button.setGravity(Gravity.CENTER);
	            button.setText(action.getDisplay());
	            button.setTag(R.id.orderform_item_bottom_botton_TextView, action.getAction());
	            button.setOnClickListener(new ActionClickListener(this,position,action));
	            // Zero width with weight 1 splits the bar equally among the buttons.
	            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
	            layout.addView(button, buttonParams);
	        }
	        holder.actionsLayout.addView(bottom);
		}

		return convertView;
	}

}
