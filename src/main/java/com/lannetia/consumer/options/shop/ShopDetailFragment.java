/*
 * Shows one shop's details, favorite toggle, classification pages and delivery terms. The Shop
 * comes in through the arguments. onLoginStateChanged asks for the detail, and onRequestFinished
 * parses the reply into ShopRes and hands it to bindShopRes, which fills every view.
 * Classifications are cut into ViewPager pages of four, and ShopPageListener moves the circle
 * indicator as pages change. Package-level fields such as shop, shopRes, contactPhones and
 * pageIndicator are read and written by the helper listener classes. The view fields are found in
 * initViews and must exist before initFragmentData sets adapters and listeners on them.
 */
package com.lannetia.consumer.options.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.widget.indicator.FlowIndicatorCircle;
import com.android.widget.textview.AlwaysMarqueeTextView;
import com.lannetia.consumer.R;
import com.lannetia.consumer.util.BitmapCache;
import com.lannetia.consumer.options.favorite.FavoriteFragment;
import com.lannetia.consumer.options.parent.ParentCallback;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.shop.adapter.ClassificationGridAdapter;
import com.lannetia.consumer.options.shop.adapter.ClassificationViewPagerAdapter;
import com.lannetia.consumer.options.shop.adapter.HintListAdapter;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.general.Message;
import com.lannetia.consumer.pojo.shop.ClothesClassification;
import com.lannetia.consumer.pojo.shop.FavoriteRes;
import com.lannetia.consumer.pojo.shop.Promotion;
import com.lannetia.consumer.pojo.shop.Shop;
import com.lannetia.consumer.pojo.shop.ShopRes;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;
import com.lannetia.consumer.view.GridViewInScrollView;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺详情页面
 */
public class ShopDetailFragment extends ParentFragment implements
        ParentCallback {

    private ImageView statusImageView, typeImageView;
    private NetworkImageView picImageView;// 图片
    private ViewPager classificationPager;// 分类信息
    /**
     * Left package-visible so ShopPageListener can move its selection.
     */
    FlowIndicatorCircle pageIndicator;// 分类条目页数指示控件
    private TextView shopNameTextView, shopInfoTextView, addressTextView,
            timeTextView;// 店铺信息
    private ImageButton phoneButton;// 电话咨询
    private AlwaysMarqueeTextView activityTextView;// 近期活动
    private View evaluationLayout;// 消费者评价
    private RatingBar starRatingBar;// 消费者店铺星级
    private TextView commentCountTextView;// 消费者评价
    private ListView listView;// 配送信息

    /**
     * Each inner list is one pager page of at most four classifications, rebuilt on every bind.
     */
    private ArrayList<ArrayList<ClothesClassification>> classificationGroups; // 分类条目二维数组
    /**
     * Holds one grid view per page; this same list object is what classificationAdapter shows.
     */
    private ArrayList<View> classificationViews;// 分类条目控件
    private HintListAdapter deliveryInfoAdapter;// 配送信息Adapter
    private List<String> deliveryInfos;

    /**
     * Kept so onDestroy can tell whether this screen was opened from the favorites list.
     */
    private ParentFragment targetFragment;
    protected Shop shop;
    protected ShopRes shopRes;// 业务变量
    private ClassificationViewPagerAdapter classificationAdapter;
    /**
     * Number of classification pages from the last bind, for example 3 for ten classifications.
     */
    private int pageCount;
    private ViewPager.OnPageChangeListener pageChangeListener = new ShopPageListener(
            this);
    /**
     * Filled by ShopDetailClickListener when the phone button is pressed and indexed by
     * ShopPhoneItemClickListener.
     */
    String[] contactPhones;// 商户联系电话列表
    AdapterView.OnItemClickListener phoneItemClickListener = new ShopPhoneItemClickListener(
            this);

    @Override
    protected void initFragmentData(Bundle savedInstanceState) {
        // The Shop comes from the "Shop" key of the arguments; its id drives the detail and
        // favorite requests.
        shop = (Shop) arguments.getSerializable("Shop");
        if (shop == null) {
            Log.e(getClass().getSimpleName(), "传参Bundle对象包含的CloudItem为空");
            // finish() only asks the activity to close and this method keeps running;
            // onLoginStateChanged checks for a null shop before using it.
            activity.finish();
        }

        targetFragment = (ParentFragment) getTargetFragment();
        // Puts this fragment into the static actionHandler field of WXPayEntryActivity.
        WXPayEntryActivity.actionHandler = this;

        deliveryInfos = new ArrayList<String>();
        deliveryInfoAdapter = new HintListAdapter(activity, deliveryInfos);
        listView.setAdapter(deliveryInfoAdapter);// setAdapter()就会出初始化数据，因此别忘了在此前初始化list

        // The pager adapter keeps the classificationViews list itself, so bindShopRes refills that
        // list in place and calls notifyDataSetChanged instead of replacing it.
        classificationGroups = new ArrayList<ArrayList<ClothesClassification>>();
        classificationViews = new ArrayList<View>();
        classificationAdapter = new ClassificationViewPagerAdapter(
                classificationViews);
        classificationPager.setAdapter(classificationAdapter);
        classificationPager.setOnPageChangeListener(pageChangeListener);

        evaluationLayout.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run when the object is built, so this listener already exists when
     * initFragmentData and bindShopRes attach it, even though it is declared below them.
     */
    private View.OnClickListener clickListener = new ShopDetailClickListener(
            this);// 电话咨询与消费者评价的单击事件

    @Override
    public void onEvent(View view, String data) {
        // The loading state is turned off before the favorite request is sent.
        setLoading(false);
        // The view's selected state picks the request: a selected view sends the delete request,
        // an unselected one sends the add request with an empty header map.
        if (view.isSelected()) {
            MobileApplication.getInstance().httpService.sendRequest2(
                    TaskType.TASK_SHOP_FAVORITE_DELETE, ResponseType.STRING,
                    UrlBuilder.shopFavUrl(shop.getId()), this);
        } else {
            HashMap<String, String> header = new HashMap<String, String>();
            MobileApplication.getInstance().httpService.sendRequest(
                    TaskType.TASK_SHOP_FAVORITE_ADD, ResponseType.STRING,
                    UrlBuilder.merchantFavUrl(shop.getId()), header, this);
        }
    }

    @Override
    public void onRequestFinished(Object result, Enum<?> taskType) {
        // The parent handling runs first, then the reply is handled by task type.
        super.onRequestFinished(result, taskType);
        switch ((TaskType) taskType) {
            case TASK_SHOP_DETAIL:// 商户详情
                // The reply text is parsed with fastjson into ShopRes and replaces the previous
                // one before the views are refilled.
                shopRes = JSON.parseObject(result.toString(), ShopRes.class);
                bindShopRes(shopRes);
                break;
            case TASK_SHOP_FAVORITE_ADD:// 收藏添加/删除
            case TASK_SHOP_FAVORITE_DELETE:
                // Add and delete replies share one shape, and only the first message, if any, is
                // shown as a toast.
                FavoriteRes favoriteRes = JSON.parseObject(result.toString(),
                        FavoriteRes.class);
                List<Message> mList = favoriteRes.getMessages();
                if (mList != null && mList.size() > 0)
                    showToast(mList.get(0).getContent());
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        // Requesting the layout also turns the loading state on, so it is active while the detail
        // request is outstanding.
        setLoading(true);
        return R.layout.shop_detail_new;
    }

    @Override
    protected void initViews(View rootView) {
        getTitleView().setText(R.string.orderform_confirm_shopinfo);
        getRightButton().setVisibility(View.VISIBLE);
        // The right button is tagged with this class's name and given the favorite selector icon.
        getRightButton().setTag(ShopDetailFragment.class.getName());
        setRightIcon(R.drawable.selector_favorite);

        statusImageView = (ImageView) rootView
                .findViewById(R.id.shop_detail_status_ImageView);
        typeImageView = (ImageView) rootView
                .findViewById(R.id.shop_detail_type_ImageView);
        picImageView = (NetworkImageView) rootView
                .findViewById(R.id.shop_detail_pic_ImageView);
        classificationPager = (ViewPager) rootView
                .findViewById(R.id.shop_detail_classification_ViewPager);
        pageIndicator = (FlowIndicatorCircle) rootView
                .findViewById(R.id.shop_detail_classification_FlowIndicatorCircle);
        shopNameTextView = (TextView) rootView
                .findViewById(R.id.shop_detail_shopname_TextView);
        shopInfoTextView = (TextView) rootView
                .findViewById(R.id.shop_detail_shopinfo_TextView);
        phoneButton = (ImageButton) rootView
                .findViewById(R.id.shop_detail_phone_ImageButton);
        addressTextView = (TextView) rootView
                .findViewById(R.id.shop_detail_address_TextView);
        timeTextView = (TextView) rootView
                .findViewById(R.id.shop_detail_time_TextView);
        activityTextView = (AlwaysMarqueeTextView) rootView
                .findViewById(R.id.shop_detail_activity_TextView);
        evaluationLayout = rootView
                .findViewById(R.id.shop_detail_evaluation_RelativeLayout);
        starRatingBar = (RatingBar) rootView
                .findViewById(R.id.shop_detail_starlevel_RatingBar);
        commentCountTextView = (TextView) rootView
                .findViewById(R.id.shop_detail_comment_TextView);
        listView = (ListView) rootView
                .findViewById(R.id.general_listview_ListView);

    }

    /**
     * 绑定商户详情数据
     */
    private void bindShopRes(ShopRes shopRes) {
        // Status 1 hides the badge, and 2, 3 and 9 show their badges. Any other value also hides
        // it.
        switch (shopRes.getM_info().getStatus()) {
            case 1:// 营业
                statusImageView.setVisibility(View.GONE);// 营业不需要显示状态
                break;
            case 2:// 歇业
                statusImageView.setImageResource(R.drawable.shop_status_pause);
                statusImageView.setVisibility(View.VISIBLE);
                break;
            case 3:// 停业
                statusImageView.setImageResource(R.drawable.shop_status_stop);
                statusImageView.setVisibility(View.VISIBLE);
                break;
            case 9:// 审核
                statusImageView.setImageResource(R.drawable.shop_status_review);
                statusImageView.setVisibility(View.VISIBLE);
                break;
            default:// 其他
                statusImageView.setVisibility(View.GONE);
                break;
        }

        // 店铺类型，1个人店铺2品牌店铺
        if (shopRes.getM_info().getType() == 1) {
            typeImageView.setImageResource(R.drawable.shop_detail_personality);
        } else if (shopRes.getM_info().getType() == 2) {
            typeImageView.setImageResource(R.drawable.shop_detail_brand);
        }

        // 网络图片,异步加载图片，提供默认图片显示 用来给ImageView下载图片的
        picImageView.setDefaultImageResId(R.drawable.shop_detail_pic_loading);
        picImageView.setErrorImageResId(R.drawable.shop_detail_pic_default);
        // A new ImageLoader is made on each bind, but it shares the singleton BitmapCache and the
        // app's request queue.
        BitmapCache bitmapCache = BitmapCache.getInstance();
        ImageLoader imageLoader = new ImageLoader(MobileApplication
                .getInstance().httpService.getRequestQueue(), bitmapCache);
        // 加载网络网络图片
        picImageView.setImageUrl(
                UrlBuilder.baseUrl + shopRes.getM_info().getFeatured_img(),
                imageLoader);

        // 分类信息
        List<ClothesClassification> classifications = shopRes.getS_info();
        // A null or empty list skips this block, so pages from an earlier bind stay as they were.
        if (classifications != null && !classifications.isEmpty()) {
            classificationViews.clear();
            classificationGroups.clear();// 先清空上次查询的数据，再执行后续查询时

            // 计算分类页数，每页四条
            pageCount = (int) (Math.ceil(classifications.size() / 4f));
            pageIndicator.setCount(pageCount);
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {// 页码
                ArrayList<ClothesClassification> groupList = new ArrayList<ClothesClassification>();
                // Page p takes indices 4p up to 4p+3, stopping at the list end; with ten items,
                // page 2 holds only indices 8 and 9.
                for (int itemIndex = pageIndex * 4; itemIndex < (pageIndex + 1) * 4
                        && itemIndex < classifications.size(); itemIndex++) {// 子组数据的索引
                    groupList.add(classifications.get(itemIndex));
                }

                classificationGroups.add(groupList);
                GridViewInScrollView groupView = (GridViewInScrollView) LayoutInflater
                        .from(activity).inflate(
                                R.layout.general_gridview_in_scrollview, null);
                groupView.setAdapter(new ClassificationGridAdapter(activity,
                        classificationGroups.get(pageIndex)));
                // Only status 1 attaches the item click listener, so grids of shops in any other
                // status ignore taps.
                if (shopRes.getM_info().getStatus() == 1) {// 店铺营业时才响应分类点击
                    groupView.setOnItemClickListener(new ClassificationItemClickListener(this, classificationGroups.get(pageIndex)));
                }
                classificationViews.add(groupView);
            }
            // The pager is notified only after all page views are added to the shared list.
            classificationAdapter.notifyDataSetChanged();// 通知更新
        }

        // 店铺名称
        shopNameTextView.setText(shopRes.getM_info().getName());
        // 店铺描述
        shopInfoTextView.setText(shopRes.getM_info().getFeature());
        // 店铺地址
        addressTextView.setText(shopRes.getM_info().getAddress());
        // 营业时间
        String time = getResources().getString(R.string.shop_detail_time,
                shopRes.getM_info().getBusiness_hours());
        timeTextView.setText(time);

        // 联系电话
        phoneButton.setOnClickListener(clickListener);
        // 近期活动
        List<Promotion> promotions = shopRes.getM_info().getPromotions();
        // Each promotion title is followed by six spaces, then six more spaces and the suspend
        // remark, or nothing if the remark is null.
        if (promotions != null && !promotions.isEmpty()) {
            String info = "";
            for (int promotionIndex = 0; promotionIndex < promotions.size(); promotionIndex++) {
                info += promotions.get(promotionIndex).getTitle() + "      ";
            }
            info += "      " + (shopRes.getM_info().getSuspend_remark() != null
                    ? shopRes.getM_info().getSuspend_remark() : "");
            activityTextView.setText(info);
        } else if (shopRes.getM_info().getSuspend_remark() != null
                && !"".equals(shopRes.getM_info().getSuspend_remark())) {
            String info = "" + shopRes.getM_info().getSuspend_remark();
            activityTextView.setText(info);
        } else {
            activityTextView.setVisibility(View.GONE);// 不显示最下面的"近期活动"
        }
        // 星评
        starRatingBar.setRating(shopRes.getM_info().getStar());
        // 评论数
        commentCountTextView.setText(getResources().getString(
                R.string.shop_detail_comment,
                shopRes.getM_info().getComments_count()));

        // 配送信息
        deliveryInfos.clear();// 先清空再更新
        if (shopRes.getM_info().isProvide_delivery()) {// 支持配送
            // The service radius is divided by 1000.0 before formatting, so 2500 becomes 2.5.
            deliveryInfos.add(getResources().getString(
                    R.string.shop_detail_radius,
                    shopRes.getM_info().getService_radius() / 1000.0));
            deliveryInfos.add(getResources().getString(R.string.shop_detail_area,
                    shopRes.getM_info().getService_area()));
            // With a positive free quantity, the fee line and the free quantity line are both
            // added. With zero or below, only the fixed free-delivery text is added.
            if (shopRes.getM_info().getFree_delivery_quantity() > 0) { // 免配送费件数>0
                deliveryInfos.add(getResources().getString(
                        R.string.shop_detail_fee,
                        shopRes.getM_info().getDelivery_charge()));
                deliveryInfos
                        .add(getResources().getString(
                                R.string.shop_detail_free_quantity,
                                shopRes.getM_info().getFree_delivery_quantity()));
            } else { // 免配送费件数<=0
                deliveryInfos.add(getResources().getString(R.string.shop_detail_free_quantity2));
            }

        } else {// 不支持配送
            deliveryInfos
                    .add(getResources().getString(R.string.shop_detail_provide_delivery));
        }

        // The adapter holds the same deliveryInfos list, so notifying it is enough to show the new
        // lines.
        deliveryInfoAdapter.notifyDataSetChanged();// 通知列表刷新

    }

    @Override
    protected void onLoginStateChanged() {
        // The detail request is sent only when a Shop arrived in the arguments; its reply comes
        // back through onRequestFinished as TASK_SHOP_DETAIL.
        if (shop != null) {
            MobileApplication.getInstance().httpService.sendRequest(
                    TaskType.TASK_SHOP_DETAIL, ResponseType.STRING,
                    UrlBuilder.merchantUrl(shop.getId()), this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 从FavoriteFragment进入时，返回前隐藏rightButton并恢复收藏页标题
        if (targetFragment != null
                && FavoriteFragment.class.getName().equals(
                targetFragment.getClass().getName())) {
            getRightButton().setVisibility(View.GONE);
            getTitleView().setText(R.string.favorite_title);
        }
    }

}
