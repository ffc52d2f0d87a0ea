/*
 * Lists the clothes of a price list, with name, service-type icon, description, online price,
 * struck-through market price and a quantity stepper. Each row's quantity is read through
 * ShoppingCartManager.syncQuantity, so the rows show what the cart holds. The add and subtract
 * buttons get a ClothesQuantityClickListener that updates the cart and the totals. Each row holder
 * is registered as an observer of the cart manager, so quantity changes and a cleared cart redraw
 * the row without a full refresh.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lannetia.consumer.R;
import com.lannetia.consumer.util.BitmapCache;
import com.lannetia.consumer.options.shop.ShoppingCartManager;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.orderform.Clothing;
import com.lannetia.consumer.service.MobileApplication;

import java.math.BigDecimal;
import java.util.LinkedList;

public class ClothesListAdapter extends BaseAdapter {
	private LinkedList<Clothing> clothes;
	private LayoutInflater inflater;
	/**
	 * Package-visible, like the totals and cartManager, so that ClothesQuantityClickListener and
	 * ClothesViewHolder can use them.
	 */
	Context context;
	/**
	 * One loader serves all rows; it is built once in the constructor from the app's request queue
	 * and the BitmapCache.
	 */
	private ImageLoader imageLoader;
	BigDecimal totalPrice;// 总价，点击时从缓存中取
	BigDecimal totalSaving;// 优惠总价，点击时从缓存中取
	Integer totalCount;// 总衣服数量，点击时从缓存中取
	ShoppingCartManager cartManager;

	public ClothesListAdapter(Context context, LinkedList<Clothing> clothes) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.clothes = clothes;
		cartManager = ShoppingCartManager.getInstance(context);
		BitmapCache cache = BitmapCache.getInstance();
		imageLoader = new ImageLoader(
				MobileApplication.getInstance().httpService.getRequestQueue(),
				cache);
	}

	/**
	 * Maps the means code to an icon: 11, 12 and 13 pick their own drawables, and any other code
	 * leaves res at 0 and hides the icon. Example: means 12 shows the washing icon.
	 */
	private void setTypeIcon(ImageView tagView, int type) {
		int res = 0;
		switch (type) {
		case 11:
			res = R.drawable.clothes_server_type_dryclean;
			break;
		case 12:
			res = R.drawable.clothes_server_type_washing;
			break;
		case 13:
			res = R.drawable.clothes_server_type_nursing;
			break;
		}

		if (res == 0) {
			tagView.setVisibility(View.GONE);
		} else {
			tagView.setImageResource(res);
			tagView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Every read goes through syncQuantity, which writes the cart quantity into the list's own
	 * Clothing object, so list items change as a side effect of reading them.
	 */
	public Clothing getClothing(int position) {
		return cartManager.syncQuantity(clothes.get(position));
	}

	@Override
	public int getCount() {
		return clothes.size();
	}

	@Override
	public Object getItem(int position) {
		return getClothing(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClothesViewHolder holder;
		if (convertView == null) {
			holder = new ClothesViewHolder(this);
			// Inflated without a parent, so the layout_ attributes on the item layout's root are
			// not applied.
			convertView = inflater.inflate(
					R.layout.shop_detail_clothes_item_new, null);
			holder.image = (NetworkImageView) convertView
					.findViewById(R.id.shop_detail_clothes_item_pic_ImageView);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.shop_detail_clothes_item_name_TextView);
			holder.tagView = (ImageView) convertView
					.findViewById(R.id.shop_detail_clothes_item_tag_ImageView);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.shop_detail_clothes_item_info_TextView);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.general_price_TextView);
			holder.oldPriceView = (TextView) convertView
					.findViewById(R.id.general_oldprice_TextView);
			holder.quantityView = (TextView) convertView
					.findViewById(R.id.shop_detail_clothes_item_num_TextView);
			holder.addButton = (ImageButton) convertView
					.findViewById(R.id.shop_detail_clothes_item_add_Button);
			holder.subtractButton = (ImageButton) convertView
					.findViewById(R.id.shop_detail_clothes_item_subtract_Button);
			convertView.setTag(holder);
		} else {
			holder = (ClothesViewHolder) convertView.getTag();
		}

		Clothing clothing = getClothing(position);
		// Position and id are refreshed on each bind, since a recycled holder may have shown
		// another row; update matches notifications on clothesId.
		holder.position = position;
		holder.clothesId = clothing.getId();
		holder.image.setDefaultImageResId(R.drawable.favorite_item_default_img);
		holder.image.setErrorImageResId(R.drawable.favorite_item_default_img);
		holder.image.setImageUrl(UrlBuilder.baseUrl + clothing.getRepr_img_url(),
				imageLoader);
		holder.nameView.setText(clothing.getName());
		setTypeIcon(holder.tagView, clothing.getMeans());
		holder.infoView.setText(clothing.getExp());
		holder.priceView.setText(clothing.getOnline_price());
		String oldPriceText = context.getResources().getString(
				R.string.general_price,
				clothing.getMarket_price() + "");
		holder.oldPriceView.setText(oldPriceText);
		// setFlags replaces all paint flags with these two, and it runs on every bind.
		holder.oldPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.quantityView.setText(String.valueOf(clothing.getQuantity()));
		// Zero uses the shop_detail_clothes_item_num color and any other quantity uses
		// price_normal, the same as in ClothesViewHolder.update.
		holder.quantityView
				.setTextColor(clothing.getQuantity() == 0 ? context
						.getResources().getColor(
								R.color.shop_detail_clothes_item_num) : context
						.getResources().getColor(R.color.price_normal));
		// A new listener is made on each bind and carries this row's position; both buttons share
		// one listener class, which branches on the clicked view's id.
		holder.addButton
				.setOnClickListener(new ClothesQuantityClickListener(this,
						position));
		holder.subtractButton
				.setOnClickListener(new ClothesQuantityClickListener(this,
						position));

		// At zero subtract is disabled, and at 999 or more add. The other button is enabled, since a
		// recycled view may come with it disabled.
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
		// The holder is added again on every bind. Observable ignores duplicates; PriceListFragment
		// removes the holders when it is destroyed.
		cartManager.addObserver(holder);

		return convertView;
	}
}
