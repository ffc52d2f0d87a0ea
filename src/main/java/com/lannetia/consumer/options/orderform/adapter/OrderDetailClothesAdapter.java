/*
 * Lists an order's Clothing entries for the detail screen with name, online price and formatted
 * quantity. A new row inflates the layout and stores an OrderDetailClothesViewHolder as its tag.
 * Recycled rows reuse that holder and only reset the texts.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.Clothing;

import java.util.List;

public class OrderDetailClothesAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<Clothing> clothes;

    public OrderDetailClothesAdapter(Context context, List<Clothing> clothes){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.clothes = clothes;
    }

    @Override
    public int getCount() {
        // The list passed in is used directly, so it must not be null, and later changes show only
        // after a data-set notification.
        return this.clothes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.clothes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        OrderDetailClothesViewHolder holder = null;
        if (convertView == null){
            holder = new OrderDetailClothesViewHolder(this);
            // With a null parent, the root's layout params from the layout file are not used.
            convertView = this.inflater.inflate(R.layout.orderform_detail_clothes_item, null);
            holder.nameView =  ((TextView)convertView.findViewById(R.id.general_TextView));
            holder.priceView = ((TextView)convertView.findViewById(R.id.general_price_TextView));
            holder.quantityView = ((TextView)convertView.findViewById(R.id.orderform_detail_clothes_item_num_TextView));
            convertView.setTag(holder);
        }else {
            holder = ((OrderDetailClothesViewHolder)convertView.getTag());
        }
        Clothing clothing = clothes.get(position);

        holder.nameView.setText(clothing.getName());
        holder.priceView.setText(clothing.getOnline_price());
        // The quantity fills the count string's single argument.
        holder.quantityView.setText(this.context.getResources().getString(R.string.orderform_item_clothingNum, clothing.getQuantity()));

        return convertView;
    }
}
