/*
 * Lists Clothing entries, showing each name and a formatted quantity. A new row inflates the item
 * layout once and keeps its two text views in a ClothesViewHolder set as the view's tag. A
 * recycled row takes its holder back from the tag, and only its texts are reset.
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

public class ClothesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Clothing> clothes;

    public ClothesAdapter(Context context, List<Clothing> clothes){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.clothes = clothes;
    }

    public int getCount() {
        // The list given to the constructor is used directly and must not be null.
        return this.clothes.size();
    }

    public Object getItem(int position) {
        return this.clothes.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ClothesViewHolder holder = null;

        if (convertView == null) {
            holder = new ClothesViewHolder(this);
            // Inflating without a parent means layout params set on the layout's root are not
            // applied.
            convertView = this.inflater.inflate(R.layout.orderform_item_clothing_item, null);
            holder.nameView = ((TextView)convertView.findViewById(R.id.orderform_item_clothing_item_name_TextView));
            holder.quantityView = ((TextView)convertView.findViewById(R.id.orderform_item_clothing_item_num_TextView));

            convertView.setTag(holder);
        } else {
            holder = ((ClothesViewHolder)convertView.getTag());
        }
        Clothing clothing = clothes.get(position);

        holder.nameView.setText(clothing.getName());
        // The quantity is the single format argument of the count string.
        holder.quantityView.setText(this.context.getResources().getString(R.string.orderform_item_clothingNum, clothing.getQuantity()));

        return convertView;
    }
}

/**
 * 店铺商品视图
 */
class ClothesViewHolder {
	final ClothesAdapter adapter;

	ClothesViewHolder(ClothesAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameView;
	public TextView quantityView;
}
