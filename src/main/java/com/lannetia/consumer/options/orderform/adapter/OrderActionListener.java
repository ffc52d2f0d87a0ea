/*
 * Receives the order and the chosen action when an action button on an order row is tapped.
 */
package com.lannetia.consumer.options.orderform.adapter;

import com.lannetia.consumer.pojo.orderform.OrderAction;
import com.lannetia.consumer.pojo.orderform.OrderFormItem;

public interface OrderActionListener {
    void onItemAction(OrderFormItem item, OrderAction action);
}
