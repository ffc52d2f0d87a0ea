/*
 * Shows the clothes in a shopping cart as list rows with name, price, quantity and add and
 * subtract buttons. getView reuses or inflates a row, keeps its views in a ClothingViewHolder
 * stored as the row's tag, binds the clothing at that position and gives both buttons a new
 * ClothingClickListener. Each holder is added as an observer of the shared ShoppingCartManager,
 * which lets cart notifications refresh its quantity. The listener works directly on this
 * adapter's package-visible fields: the list, the three totals, the empty-cart view and the cart
 * manager.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.shop.ShoppingCartManager;
import com.lannetia.consumer.pojo.orderform.Clothing;

import java.math.BigDecimal;
import java.util.LinkedList;

public class ClothingAdapter extends BaseAdapter {

    /**
     * Used to create the inflater and to resolve the price string and quantity colors, here and in
     * each holder.
     */
    Context context;

    // 存放购物车中的衣服
    LinkedList<Clothing> clothes;

    /**
     * Item count, reloaded from the cart by the click listener before each change and saved back
     * after it.
     */
    Integer totalCount;

    // 总价
    BigDecimal totalPrice;

    // 节省的钱
    BigDecimal totalDifference;

    private LayoutInflater inflater;

    // 购物车清空后隐藏的布局
    View cartEmptyView;

    /**
     * Singleton from ShoppingCartManager.getInstance, shared with every listener and observed by
     * every holder.
     */
    ShoppingCartManager shoppingCart;

    /**
     * The list is kept by reference, so items the listener removes also disappear from the
     * caller's list.
     */
    public ClothingAdapter(Context context, LinkedList<Clothing> clothes, View cartEmptyView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clothes = clothes;
        this.cartEmptyView = cartEmptyView;
        shoppingCart = ShoppingCartManager.getInstance(context);
    }

    /**
     * Out-of-range positions throw IndexOutOfBoundsException from LinkedList.get, which also walks
     * the list on each call.
     */
    public Clothing getClothing(int position) {
        return clothes.get(position);
    }

    @Override
    public int getCount() {
        return clothes.size();
    }

    @Override
    public Object getItem(int position) {
        return getClothing(position);
    }

    /**
     * Ids equal positions, so they shift when an item is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClothingViewHolder holder;
        // Only a new row is inflated and searched for its views; a recycled row brings its holder
        // back through getTag.
        if (convertView == null) {
            holder = new ClothingViewHolder(this);
            convertView = inflater.inflate(R.layout.shopping_cart_clothes_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.shop_detail_clothes_item_name_TextView);
            holder.priceView = (TextView) convertView.findViewById(R.id.general_price_TextView);
            holder.quantityView = (TextView) convertView.findViewById(R.id.shop_detail_clothes_item_num_TextView);
            holder.addButton = (ImageButton) convertView.findViewById(R.id.shop_detail_clothes_item_add_Button);
            holder.subtractButton = (ImageButton) convertView.findViewById(R.id.shop_detail_clothes_item_subtract_Button);
            convertView.setTag(holder);
        } else {
            holder = (ClothingViewHolder) convertView.getTag();
        }

        Clothing clothing = getClothing(position);
        // A recycled holder may have shown another item, so its id is reset here; update uses it
        // to ignore notifications for other clothes.
        holder.clothingId = clothing.getId();
        holder.nameView.setText(clothing.getName());
        // The general_price string resource formats the online price, for example an online price
        // of 30 becomes that pattern filled with 30.
        holder.priceView.setText(context.getResources().getString(R.string.general_price, clothing.getOnline_price()));
        holder.quantityView.setText(clothing.getQuantity() + "");
        // A zero quantity gets its own color, a positive one the normal price color.
        holder.quantityView.setTextColor(clothing.getQuantity() == 0 ?
                context.getResources().getColor(R.color.shop_detail_clothes_item_num) :
                context.getResources().getColor(R.color.price_normal));

        // A fresh listener per bind captures the current position and holder; both buttons share
        // the class and onClick tells them apart by view id.
        holder.addButton.setOnClickListener(new ClothingClickListener(ClothingAdapter.this,
                position, holder));

        holder.subtractButton.setOnClickListener(new ClothingClickListener(ClothingAdapter.this,
                position, holder));

        // At zero subtract is disabled and at 999 add; the other button is enabled, since a recycled
        // row may come with it disabled.
        if (clothing.getQuantity() <= 0) {
            holder.subtractButton.setEnabled(false);
            holder.addButton.setEnabled(true);
        } else if (clothing.getQuantity() >= 999) {
            holder.addButton.setEnabled(false);
            holder.subtractButton.setEnabled(true);
        } else {
            holder.addButton.setEnabled(true);
            holder.subtractButton.setEnabled(true);
        }
        // Registered on every bind (Observable ignores duplicates); PriceListFragment removes the
        // holders when it is destroyed.
        shoppingCart.addObserver(holder);
        return convertView;
    }

}
