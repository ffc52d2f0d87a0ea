/*
 * Click handler for one order's action button. It forwards the bound action, together with the
 * order at the stored position, to the adapter's actionListener; the order is read from the
 * adapter's items at click time.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.view.View;

import com.lannetia.consumer.pojo.orderform.OrderAction;

class ActionClickListener implements View.OnClickListener {
    final OrderFormListAdapter adapter;
    private int position;
    private OrderAction action;

    public ActionClickListener(OrderFormListAdapter adapter,int position, OrderAction action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        adapter.actionListener.onItemAction(adapter.items.get(position), action);
    }
}
