/*
 * Lets the user rate and comment on an order. initFragmentData reads the OrderFormItem under
 * "ConfirmData", fills in the shop name and clothing list, and attaches three listener objects
 * that each receive this fragment; the package-private fields are open to them.
 * onLoginStateChanged loads the merchant logo and needs orderItem to be set first.
 * onRequestFinished handles the server reply, closing the screen on success or showing the
 * returned errors.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lannetia.consumer.R;
import com.lannetia.consumer.util.BitmapCache;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.general.Message;
import com.lannetia.consumer.pojo.orderform.Clothing;
import com.lannetia.consumer.pojo.orderform.CommentRes;
import com.lannetia.consumer.pojo.orderform.OrderFormItem;
import com.lannetia.consumer.service.MobileApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 *
 */
public class OrderFormCommentFragment extends ParentFragment {

    private NetworkImageView merchantLogo;
    private TextView shopName;
    private TextView clothesText;
    private RadioGroup commentGroup;
    EditText commentEdit;
    Button submitButton;
    OrderFormItem orderItem;
    /**
     * Starts at 1, matching the first radio button that initFragmentData checks.
     */
    int rating = 1;

    private RadioGroup.OnCheckedChangeListener checkListener = new CommentCheckListener(this);
    private TextWatcher commentWatcher = new CommentTextWatcher(this);
    private View.OnClickListener submitListener = new CommentSubmitListener(this);

    @Override
    protected void initFragmentData(Bundle savedInstanceState) {
        orderItem = arguments.getParcelable("ConfirmData");
        merchantLogo.setDefaultImageResId(R.drawable.favorite_item_default_img);
        merchantLogo.setErrorImageResId(R.drawable.favorite_item_default_img);
        shopName.setText(orderItem.getMerchant().getName());
        ArrayList<Clothing> clothingList = orderItem.getLines();
        String clothingText = "";
        // Names are joined with a break tag only between entries, e.g. "Shirt" and "Coat" give
        // "Shirt<br/>Coat", shown on two lines by Html.fromHtml; an empty list leaves the text
        // empty.
        for (int i = 0; i < clothingList.size(); i++) {
            Clothing clothing = clothingList.get(i);
            clothingText += clothing.getName();
            if (i < clothingList.size() - 1) clothingText += "<br/>";
        }
        clothesText.setText(Html.fromHtml(clothingText));
        ((RadioButton) commentGroup.getChildAt(0)).setChecked(true);
        // The first button is checked before this listener is attached, so that initial check does
        // not reach checkListener.
        commentGroup.setOnCheckedChangeListener(checkListener);
        commentEdit.addTextChangedListener(commentWatcher);
        submitButton.setOnClickListener(submitListener);
    }

    @Override
    protected int getLayoutResId() {
        setWrapInScrollView(false);
        return R.layout.orderform_comment;
    }

    @Override
    protected void initViews(View rootView) {
        getTitleView().setText(R.string.orderform_comment_title);
        merchantLogo = (NetworkImageView) rootView.findViewById(R.id.shop_detail_pic_ImageView);
        shopName = (TextView) rootView.findViewById(R.id.shop_detail_shopname_TextView);
        clothesText = (TextView) rootView.findViewById(R.id.orderform_comment_clothes_TextView);
        commentGroup = (RadioGroup) rootView.findViewById(R.id.orderform_comment_RadioGroup);
        commentEdit = (EditText) rootView.findViewById(R.id.orderform_comment_EditText);
        submitButton = (Button) rootView.findViewById(R.id.orderform_comment_Button);
    }

    @Override
    protected void onLoginStateChanged() {
        // Each call makes a new ImageLoader, but it shares the singleton BitmapCache and the
        // application's request queue.
        BitmapCache cache = BitmapCache.getInstance();
        ImageLoader imageLoader = new ImageLoader(MobileApplication.getInstance().httpService.getRequestQueue(), cache);
        merchantLogo.setImageUrl(UrlBuilder.baseUrl + orderItem.getMerchant().getLogo(), imageLoader);
    }

    @Override
    public void onRequestFinished(Object obj, Enum<?> tag) {
        super.onRequestFinished(obj, tag);
        // Calling onSelected first re-enables the submit button whatever the reply says.
        onSelected();
        // Code 0 is success; any other code takes the error list instead.
        CommentRes commentRes = JSON.parseObject(obj.toString(), CommentRes.class);
        List<Message> messages = null;
        switch (commentRes.getCode()) {
            case 0:
                messages = commentRes.getMessages();
                // Resetting to the first button does reach checkListener when the checked button
                // changes, since the listener is attached by now.
                commentEdit.setText("");
                ((RadioButton) commentGroup.getChildAt(0)).setChecked(true);
                // An OrderFormPagerItemFragment target gets the same tag with a null result before
                // this screen is popped.
                if (getTargetFragment() instanceof OrderFormPagerItemFragment) {
                    ((OrderFormPagerItemFragment) getTargetFragment()).onRequestFinished(null, tag);
                }
                getFragmentManager().popBackStackImmediate();
                break;
            default:
                messages = commentRes.getErrors();
                break;
        }
        if (messages != null) {
            String message = "";
            for (int i = 0; i < messages.size(); i++) {
                Message msg = messages.get(i);
                // Contents are joined with no separator, e.g. "Saved" and "Thanks" give
                // "SavedThanks"; a null list or all-empty contents show no toast.
                message += msg.getContent();
            }
            if (!"".equals(message)) {
                showToast(message);
            }
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        submitButton.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the title view to the order form title when this screen goes away.
        getTitleView().setText(R.string.orderform_title);
    }
}
