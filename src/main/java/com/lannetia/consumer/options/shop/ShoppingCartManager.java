/*
 * Keeps the shopping cart in MobileApplication.cache under string keys: a list of Clothing entries
 * plus running totals for count, price and savings. Each change is announced as a
 * ShoppingCartChangedAction broadcast that names the operation. Cart list changes also send a
 * java.util.Observable notification carrying the clothing with its synced quantity. Callers set
 * the new quantity on a Clothing before calling addClothing or subtractClothing, and write the
 * totals separately through the save methods.
 */
package com.lannetia.consumer.options.shop;

import android.content.Context;
import android.content.Intent;

import com.lannetia.consumer.pojo.orderform.Clothing;
import com.lannetia.consumer.service.MobileApplication;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.Observable;

public class ShoppingCartManager extends Observable {
	/**
	 * Created once by getInstance; the Context passed on that first call is kept and used for
	 * every later broadcast.
	 */
	private static ShoppingCartManager instance;
	private Context context;

	public static ShoppingCartManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShoppingCartManager(context);
		}
		return instance;
	}

	/**
	 * An instance made directly through this public constructor has its own observer list,
	 * separate from the one getInstance returns.
	 */
	public ShoppingCartManager(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	public LinkedList<Clothing> getCachedClothes() {
		return (LinkedList<Clothing>) MobileApplication.cache
				.get("CacheClothesList");
	}

	/**
	 * When the key is absent, the cache is seeded with 0 so that later reads find a value.
	 */
	public Integer getTotalClothes() {
		Integer totalClothes = (Integer) MobileApplication.cache
				.get("TotalClothes");
		if (totalClothes == null) {
			totalClothes = 0;
			MobileApplication.cache.put("TotalClothes", totalClothes);
		}

		return totalClothes;
	}

	/**
	 * Copies the quantity of a cached entry with the same id onto the given object and returns
	 * that same object. With no cached list, no match or null input, it comes back unchanged.
	 * Example: a cached id 7 at quantity 3 makes a fresh id 7 object read 3.
	 */
	public Clothing syncQuantity(Clothing clothing) {
		LinkedList<Clothing> clothes = getCachedClothes();
		if (clothes != null) {
			for (int i = 0; i < clothes.size(); i++) {
				Clothing c = clothes.get(i);
				if (c != null && clothing != null && c.getId() == clothing.getId()) {
					clothing.setQuantity(c.getQuantity());
				}
			}
		}
		return clothing;
	}

	/**
	 * Overwrites the count and broadcasts, but does not notify observers; the same holds for the
	 * other save methods.
	 */
	public void saveTotalClothes(int totalClothes) {
		MobileApplication.cache.put("TotalClothes", Integer.valueOf(totalClothes));
		broadcastChange("TotalClothes");
	}

	public BigDecimal getTotalPrice() {
		BigDecimal totalPrice = (BigDecimal) MobileApplication.cache
				.get("TotalPrice");
		if (totalPrice == null) {
			// A missing price is seeded as 0.00, with scale 2, and stored at once.
			totalPrice = new BigDecimal("0.00");
			MobileApplication.cache.put("TotalPrice", totalPrice);
		}

		return totalPrice;
	}

	public void saveTotalPrice(BigDecimal totalPrice) {
		MobileApplication.cache.put("TotalPrice", totalPrice);
		broadcastChange("TotalPrice");
	}

	public BigDecimal getSavePrice() {
		BigDecimal savePrice = (BigDecimal) MobileApplication.cache
				.get("SavePrice");
		if (savePrice == null) {
			savePrice = new BigDecimal("0.00");
			MobileApplication.cache.put("SavePrice", savePrice);
		}

		return savePrice;
	}

	public void saveSavePrice(BigDecimal savePrice) {
		MobileApplication.cache.put("SavePrice", savePrice);
		broadcastChange("SavePrice");
	}

	/**
	 * The callers raise the quantity first: a clothing already in the cart by id takes that
	 * quantity. Otherwise the given object itself is stored, keeping its current quantity.
	 */
	public void addClothing(Clothing clothing) {
		boolean exist = false;
		LinkedList<Clothing> clothes = getCachedClothes();
		if (clothes == null) {
			clothes = new LinkedList<Clothing>();
		}
		for (int i = 0; i < clothes.size(); i++) {
			Clothing c = clothes.get(i);
			if (c != null && clothing != null && c.getId() == clothing.getId()) {
				c.setQuantity(clothing.getQuantity());
				exist = true;
				break;
			}
		}
		if (!exist) {
			clothes.add(clothing);
		}
		MobileApplication.cache.put("CacheClothesList", clothes);

		broadcastChange("AddClothing");
		// Observable.notifyObservers does nothing unless setChanged was called first.
		setChanged();
		notifyObservers(syncQuantity(clothing));
	}

	/**
	 * The callers lower the quantity first; at zero or less the entry is removed. An empty list
	 * removes the cache key, so getCachedClothes returns null afterwards.
	 */
	public void subtractClothing(Clothing clothing) {
		// With no cached list, nothing is stored, but the broadcast and the observer notification
		// still run.
		LinkedList<Clothing> clothes = getCachedClothes();
		if (clothes != null) {
			for (int i = 0; i < clothes.size(); i++) {
				Clothing c = clothes.get(i);
				if (c != null && clothing != null && c.getId() == clothing.getId()) {
					int q = clothing.getQuantity();
					if (q <= 0) {
						clothes.remove(c);
					} else {
						c.setQuantity(q);
					}
				}
			}
			if (clothes.isEmpty()) {
				MobileApplication.cache.remove("CacheClothesList");
			} else {
				MobileApplication.cache.put("CacheClothesList", clothes);
			}
		}

		broadcastChange("SubtractClothing");
		setChanged();
		notifyObservers(syncQuantity(clothing));
	}

	public void clearCart() {
		// Clears every key in the shared cache, including the totals, then notifies with no
		// argument, which ClothesViewHolder.update reads as an emptied cart.
		MobileApplication.cache.clear();

		broadcastChange("Clear");
		setChanged();
		notifyObservers();
	}

	/**
	 * Receivers tell the changes apart by the Operation extra.
	 */
	public void broadcastChange(String op) {
		Intent intent = new Intent();
		intent.setAction("ShoppingCartChangedAction");
		intent.putExtra("Operation", op);
		context.sendBroadcast(intent);
	}
}
