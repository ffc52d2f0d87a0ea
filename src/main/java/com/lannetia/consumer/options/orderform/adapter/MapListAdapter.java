/*
 * Shows a list of maps as key and value rows, each map read through the KEY, VALUE and optional
 * ICON entries. A row whose key equals the pay time label and whose value is null shows the
 * immediate-pay text in the price color instead. Rows reuse their GeneralViewHolder through the
 * view tag, so every bind resets the value color and the left drawable.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.consumer.R;

import java.util.List;
import java.util.Map;

public class MapListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, Object>> data;

    /**
     * Map keys that callers must use when building the rows.
     */
    public static String KEY = "key";
    public static String VALUE = "value";
    public static String ICON = "icon";

    public MapListAdapter(Context context, List<Map<String, Object>> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        GeneralViewHolder holder = null;
        if (convertView == null) {
            holder = new GeneralViewHolder(this);
            convertView = this.inflater.inflate(R.layout.orderform_detail_general_item, null);
            holder.keyView = ((TextView) convertView.findViewById(R.id.orderform_detail_general_item_key_TextView));
            holder.valueView = ((TextView) convertView.findViewById(R.id.orderform_detail_general_item_value_TextView));
            convertView.setTag(holder);
        } else {
            holder = ((GeneralViewHolder) convertView.getTag());
        }

        // Values are turned into text by concatenation, so a missing key or value shows as "null".
        holder.keyView.setText("" + this.data.get(position).get(KEY));
        // The check compares the key text just set, so it depends on the map using exactly the pay
        // time string.
        if(context.getResources().getString(R.string.orderform_detail_pay_time).equals(holder.keyView.getText().toString()) && this.data.get(position).get(VALUE) == null){
            holder.valueView.setText(context.getResources().getString(R.string.orderform_detail_immediate_pay));
            holder.valueView.setTextColor(context.getResources().getColor(R.color.price_normal));
        }else {
            // The color is set in both branches because a reused view may still hold the price
            // color.
            holder.valueView.setTextColor(context.getResources().getColor(R.color.dialog_text));
            holder.valueView.setText("" + this.data.get(position).get(VALUE));
        }

        // The icon must be a drawable resource id; rows without one clear any drawable left on a
        // reused view.
        if(this.data.get(position).get(ICON) != null){
            Drawable drawable = context.getResources().getDrawable((Integer) this.data.get(position).get(ICON));
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.valueView.setCompoundDrawables(drawable,null,null,null);
        } else {
            holder.valueView.setCompoundDrawables(null,null,null,null);
        }

        return convertView;
    }
}
