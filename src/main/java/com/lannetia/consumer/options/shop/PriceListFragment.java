/*
 * Shows one top-level clothing category of a shop as swipeable price pages, one page per child
 * category, together with a cart panel and a bottom bar of totals. initViews binds the views and
 * the action bar badge, and initFragmentData then relies on those views while it empties the
 * shared cart and wires empty pager and cart adapters. A classification request sent from
 * onLoginStateChanged comes back through onRequestFinished, and loadChildFragments then builds the
 * pages. Cart changes arrive through a broadcast receiver registered only between onStart and
 * onStop, and through onEvent. updateTotal and refreshCart redraw the badge, totals and cart rows
 * from the cart manager, and onDestroy hands the action bar and payment callback back to the
 * target fragment.
 */
package com.lannetia.consumer.options.shop;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.widget.textview.BadgeTextView;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentCallback;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.shop.adapter.ClothingAdapter;
import com.lannetia.consumer.options.shop.adapter.PriceClassificationAdapter;
import com.lannetia.consumer.options.shop.adapter.PriceListViewPagerAdapter;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.orderform.Clothing;
import com.lannetia.consumer.pojo.shop.ClothesClassification;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;
import com.lannetia.consumer.view.ListViewInScrollView;
import com.lannetia.consumer.view.PagerSlidingTabStrip;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PriceListFragment extends ParentFragment implements ParentCallback
{
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Child categories that back the tab titles; the pager adapter is given this same list
	 * instance, so loadChildFragments clears and refills it in place rather than replacing it.
	 */
	private List<ClothesClassification> childClassifications;
	/**
	 * One page fragment per entry of childClassifications, kept at the same index so the adapter
	 * pairs page i with title i.
	 */
	private List<PriceListItemFragment> itemFragments;
	private PriceListViewPagerAdapter<PriceListItemFragment> pagerAdapter;

	private ListView priceListView;
	private ClothingAdapter cartAdapter;
	/**
	 * Rows of the cart panel; the cart adapter is given this list, so refreshCart only mutates it
	 * and notifies.
	 */
	private LinkedList<Clothing> cartItems;
	public View cartView;
	private Button clearCartButton, submitButton;
	
	private TextView totalPriceView;
	private TextView saveView;
	private TextView freeDeliveryView;
	private ImageView freeDeliveryImage;

	private View bottomPriceView;

	/**
	 * Request code each page fragment is registered with through setTargetFragment; it is private
	 * and only read here.
	 */
	private static int requestCode = 0;
	/**
	 * Garment count needed for free delivery, read from the arguments; updateTotal compares the
	 * cart quantity against it.
	 */
	private int freeDeliveryQuantity;
	private String totalPriceText;
	private String saveText;

	//--------------------------------------实现父类的方法--------------------------------
	@Override
	protected void initFragmentData(Bundle savedInstanceState)
	{
		// The manager comes from getInstance and is shared with the price pages, so the cart is
		// emptied each time this page's data is set up, dropping items from an earlier visit.
		cartManager = ShoppingCartManager.getInstance(activity);
		cartManager.clearCart();				// 清空购物车
		classifications = arguments.getParcelableArrayList("Classifications");
		shopId = arguments.getString("ShopID");
		freeDeliveryQuantity = arguments.getInt("free_delivery_quantity");
		
		// Nothing is in the cart yet, so the full threshold is shown as the number still needed.
		freeDeliveryView.setText(Html.fromHtml(getResources().getString(R.string.shop_detail_free, freeDeliveryQuantity)));
		
		cartItems = new LinkedList<Clothing>();
		cartAdapter = new ClothingAdapter(activity, cartItems, cartView);
		priceListView.setAdapter(cartAdapter);
		
		totalPriceText = getResources().getString(R.string.general_price, "0.00");
		saveText = getResources().getString(R.string.shop_detail_save, "0.00");
		totalPriceView.setText(totalPriceText);
		saveView.setText(saveText);
		submitButton.setText(R.string.shop_detail_submit);
		submitButton.setOnClickListener(clickListener);
		// Submit stays disabled until updateTotal sees a nonzero quantity.
		submitButton.setEnabled(false);
		
		//----------------初始化ViewPager----------------
		childClassifications = new ArrayList<ClothesClassification>();
		itemFragments = new ArrayList<PriceListItemFragment>();
		// Both lists start empty; the pager shows no pages until the classification response is
		// loaded.
		pagerAdapter = new PriceListViewPagerAdapter<PriceListItemFragment>(getChildFragmentManager(), itemFragments, childClassifications);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to five pages on each side of the current one alive, so their lists are not
		// rebuilt when swiping back.
		viewPager.setOffscreenPageLimit(5);
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> requestType)
	{
		super.onRequestFinished(result, requestType);
		// The cast assumes requestType is a TaskType; only the classification response is handled.
		switch ((TaskType) requestType) {
		case TASK_CLOTHES_CLASSIFICATION:
			// 包含子分类的一级分类
			List<ClothesClassification> cls = JSON.parseArray(result.toString(), ClothesClassification.class);
			// A null parse result leaves the existing pages as they are.
			if(cls!=null) {
				loadChildFragments(cls);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onEvent(View view, String object)
	{
		refreshCart();
	}
	
	//--------------------------------------实现父类的方法--------------------------------
	@Override
	protected int getLayoutResId()
	{
		setWrapInScrollView(false);
		return R.layout.shop_detail_parent;
	}

	@Override
	protected void initViews(View view)
	{
		classification = arguments.getParcelable("Classification");
		if (classification == null) {
			Log.e(getClass().getSimpleName(), "传参Bundle对象包含的CloudItem为空");
			getFragmentManager().popBackStackImmediate();
		}

		getTitleView().setText(classification.getName());
		getTitleView().setOnClickListener(clickListener);
		// The badge sits on the action bar's right button and shows the cart quantity that
		// updateTotal sets.
		textHelper = new BadgeTextView(activity, getRightButton());
		textHelper.setBadgeBackgroundColor(getResources().getColor(R.color.price_normal));
		textHelper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		textHelper.setBadgePosition(2);
		// Stays disabled while the cart is empty; updateTotal enables it once the quantity is
		// nonzero, and onDestroy enables it for the shop detail page.
		getRightButton().setEnabled(false);
		setRightIcon(R.drawable.selector_actionbar_shoping_cart);
		WXPayEntryActivity.actionHandler = this;								// 更新微信支付的回调对象
		
		// 金额统计部分
		bottomPriceView = layoutInflater.inflate(R.layout.shop_detail_bottom_price_new, null);
		((FrameLayout) view.findViewById(R.id.shop_detail_parent_FrameLayout)).addView(bottomPriceView);
		
		//----------------初始化ViewPager----------------
		viewPager = (ViewPager) view.findViewById(R.id.general_viewpager_ViewPager);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.public_viewpager_PagerSlidingTabStrip);
		tabStrip.setUnderlineColorResource(R.color.transparent);				// 下划线透明
		tabStrip.setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.viewpager_tab_line));
		tabStrip.setIndicatorColorResource(R.color.viewpager_tab_bg_selected);
		tabStrip.setTextColorResource(R.drawable.viewpager_tab_text_selector);
		
		//----------------初始化购物车----------------
		cartView = view.findViewById(R.id.shopping_cart_RelativeLayout);
		cartView.setOnClickListener(clickListener);
		clearCartButton = (Button) view.findViewById(R.id.shopping_cart_clear_Button);
		clearCartButton.setOnClickListener(clickListener);
		
		//----------------初始化ListView----------------
		priceListView = (ListView) view.findViewById(R.id.general_listview_ListView);
		priceListView.setPadding(0, 0, 0, 0);
		priceListView.setDividerHeight(1);
		
		//----------------初始化TextView----------------
		freeDeliveryView = (TextView) view.findViewById(R.id.shop_detail_free_TextView);
		freeDeliveryImage = (ImageView) view.findViewById(R.id.shop_detail_free_ImageView);
		totalPriceView = (TextView) view.findViewById(R.id.shop_detail_bottom_price_total_TextView);
		saveView = (TextView) view.findViewById(R.id.shop_detail_bottom_price_save_TextView);
		
		// 初始化底部按钮
		submitButton = (Button) view.findViewById(R.id.shop_detail_parent_Button);
	}

	@Override
	protected void onLoginStateChanged()
	{
		// 刷新分类标题
		MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_CLOTHES_CLASSIFICATION, ResponseType.STRING,
						UrlBuilder.serviceCategoryUrl(), this);
		
	}

	@Override
	public void onSelected()
	{
		super.onSelected();
		getTitleView().setText(classification.getName());
		getTitleView().setEnabled(true);
		// The container is made visible only when the right button's parent is a FrameLayout.
		if (getRightButton().getParent() instanceof FrameLayout) {
			((FrameLayout) getRightButton().getParent()).setVisibility(View.VISIBLE);
		}
		if (textHelper != null) {
			textHelper.show();
		}
		getRightButton().setVisibility(View.VISIBLE);
		// This class's name is the tag while this page is selected; onDestroy switches it to
		// ShopDetailFragment's name.
		getRightButton().setTag(PriceListFragment.class.getName());
		setRightIcon(R.drawable.selector_actionbar_shoping_cart);

	}

	/**
	 * 更新金额总计
	 */
	public void updateTotal()
	{
		// Any of the three values may come back null; each is defaulted to zero so the badge,
		// texts and buttons still get a value.
		BigDecimal total = cartManager.getTotalPrice();
		BigDecimal save = cartManager.getSavePrice();
		Integer quantity = cartManager.getTotalClothes();
		if (total == null) {
			total = new BigDecimal("0.00");
		}
		if (save == null) {
			save = new BigDecimal("0.00");
		}
		if (quantity == null) {
			quantity = 0;
		}
		if (quantity == 0) {
			textHelper.hide(true);
		} else {
			textHelper.setText(quantity+"");
			textHelper.show(true);
		}
		totalPriceText = getResources().getString(R.string.general_price, total);
		saveText = getResources().getString(R.string.shop_detail_save, save);
		totalPriceView.setText(totalPriceText);
		saveView.setText(saveText);
		
		submitButton.setEnabled(quantity == 0 ? false : true);
		// With a threshold of 5 and 3 garments the text shows 2 still needed; at 5 or more the
		// text is hidden and the free-delivery image is shown instead.
		if (quantity<freeDeliveryQuantity) {
			freeDeliveryView.setText(Html.fromHtml(getResources().getString(R.string.shop_detail_free, freeDeliveryQuantity-quantity)));
			freeDeliveryView.setVisibility(View.VISIBLE);
			freeDeliveryImage.setVisibility(View.GONE);
		} else {
			freeDeliveryView.setVisibility(View.GONE);
			freeDeliveryImage.setVisibility(View.VISIBLE);
		}
		getRightButton().setEnabled(quantity == 0 ? false : true);
	}
	
	//--------------------------------------生命周期--------------------------------
	@Override
	public void onDestroy()
	{
		// Restores the title, favorite icon, tag and enabled right button of the shop detail page
		// and hides the cart badge.
		super.onDestroy();
		getTitleView().setText(R.string.orderform_confirm_shopinfo);
		getTitleView().setEnabled(false);
		getRightButton().setTag(ShopDetailFragment.class.getName());
		getRightButton().setEnabled(true);
		setRightIcon(R.drawable.selector_favorite);
		textHelper.hide();
		// The cast requires the target fragment to be a ShopDetailFragment or null; any other type
		// throws ClassCastException.
		WXPayEntryActivity.actionHandler = (ShopDetailFragment) getTargetFragment();
		// The rows of the price pages and the cart observe the cart manager, which outlives them.
		cartManager.deleteObservers();
	}

	@Override
	public void onStart()
	{
		// Cart broadcasts are received only while the fragment is started; this call must stay
		// paired with the one in onStop, because unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		IntentFilter filter = new IntentFilter("ShoppingCartChangedAction");
		activity.registerReceiver(cartChangedReceiver, filter);
		super.onStart();
	}

	@Override
	public void onStop()
	{
		activity.unregisterReceiver(cartChangedReceiver);
		super.onStop();
	}

	//--------------------------------------监听类--------------------------------
	/**
	 * 点击事件Listener
	 */
	private View.OnClickListener clickListener = new PriceListClickListener(this);

	/**
	 * 二级分类ListView的item点击事件的Listener
	 */
	private AdapterView.OnItemClickListener itemClickListener = new PriceListItemClickListener(this);

	/**
	 * 购物车改变的广播接收者
	 */
	private BroadcastReceiver cartChangedReceiver = new ShoppingCartReceiver(this);
	
	//--------------------------------------其他方法--------------------------------
	/**(回调)加载当前显示分类的子分类
	 * @param cls	一级分类列表（包含子分类）
	 */
	private void loadChildFragments(List<ClothesClassification> cls)
	{
		// Finds the loaded category whose id matches the current one so its children come from the
		// response; when none matches, the category from the arguments is kept.
		for(int i = 0; i < cls.size(); i++){
			ClothesClassification classi = cls.get(i);
			if(classi.getId().equals(classification.getId())){
				classification = cls.get(i);	// 包含子分类的一级分类
				break;
			}
		}
		// Both lists are cleared together so page i and child category i stay aligned for the
		// adapter.
		childClassifications.clear();
		itemFragments.clear();
		if (classification.getChildren() != null) {
			for (int i = 0; i < classification.getChildren().size(); i++) {
				PriceListItemFragment itemFragment = new PriceListItemFragment();
				Bundle bundle = new Bundle();
				bundle.putString("ClassificationID", classification.getChildren().get(i).getId());
				bundle.putString("ShopID", shopId);
				// Each page points back at this fragment as its target.
				itemFragment.setTargetFragment(this, requestCode);
				itemFragment.setArguments(bundle);
				itemFragments.add(itemFragment);
			}
			childClassifications.addAll(classification.getChildren());
		}
		// The strip is bound again only after the adapter has been notified, so it picks up the
		// updated pages.
		pagerAdapter.notifyDataSetChanged();
		tabStrip.setViewPager(viewPager);
	}
	
	/**
	 * Created on the first showClassificationPopup call and reused on later ones.
	 */
	PopupWindow classificationPopup;
	
	/**
	 * ActionBar二级分类的Popup
	 */
	void showClassificationPopup(View clickView)
	{
		// The first call builds a list of the top-level categories from the arguments and the
		// popup that holds it; later calls only show it again.
		if (classificationPopup == null) {
			// 弹出视图
			View view = layoutInflater.inflate(R.layout.general_listview_in_scrollview, null);
			ListViewInScrollView listView = (ListViewInScrollView) view.findViewById(R.id.general_listview_ListView);
			listView.setPadding(0, 0, 0, 0);
			listView.setSelector(R.drawable.selector_general_item_bg);
			listView.setDividerHeight(1);
			listView.setDivider(getResources().getDrawable(R.drawable.dot_line_repeat));
			listView.setAdapter(new PriceClassificationAdapter(activity, classifications));
			listView.setOnItemClickListener(itemClickListener);

			// The popup is half as wide as the action bar's custom view, and the true flag makes
			// it focusable.
			classificationPopup = new PopupWindow(view, getActionBarHelper().getCustomView().getWidth() / 2, LayoutParams.WRAP_CONTENT, true);
			classificationPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bottom_bright));
			// The x offset centres the popup under the clicked view, taking the view's centre
			// minus half the popup width; a 400px action bar and a 120px view give a 200px popup
			// offset by 60 - 100 = -40px.
			classificationPopup.showAsDropDown(clickView, clickView.getWidth() / 2 - getActionBarHelper().getCustomView().getWidth() / 4, 0);
			classificationPopup.update();
		} else {
			classificationPopup.showAsDropDown(clickView, clickView.getWidth() / 2 - getActionBarHelper().getCustomView().getWidth() / 4, 0);
		}
	}
	
	/**(回调)刷新购物车视图
	 */
	private void refreshCart()
	{
		// When the manager has no cached clothes the list stays empty and the panel's visibility
		// is left unchanged.
		cartItems.clear();
		if (cartManager.getCachedClothes() != null) {
			cartItems.addAll(cartManager.getCachedClothes());
			cartView.setVisibility(View.VISIBLE);
			cartView.setFocusable(true);
		}
		cartAdapter.notifyDataSetChanged();
	}
	
	ShoppingCartManager cartManager;
	/**
	 * Top-level categories from the arguments, listed in the category popup.
	 */
	ArrayList<ClothesClassification> classifications;
	/**
	 * Category this page shows; loadChildFragments replaces it with the matching entry from the
	 * response, which carries the children.
	 */
	ClothesClassification classification;
	/**
	 * Shop id copied into every page fragment's arguments.
	 */
	String shopId;
}
