/*
 * Shows the user's addresses, paged from the server, in one of two modes chosen by the target
 * fragment. Opened from the order confirmation screen, it is a single-choice picker with a confirm
 * button; otherwise each row offers edit and delete. Loads start at the first-page URL. The
 * refresh listener resets to that URL, while the load-more listener moves currentPageParam to the
 * page's next link. The refreshing flag tells onRequestFinished whether to replace or append. A
 * delete goes through a confirmation dialog, then a delete request, then a reload from the first
 * page.
 */
package com.lannetia.consumer.options.address;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.address.adapter.AddressListAdapter;
import com.lannetia.consumer.options.address.adapter.AddressSingleChoiceAdapter;
import com.lannetia.consumer.options.address.adapter.OnItemActionListener;
import com.lannetia.consumer.options.orderform.OrderFormConfirmFrament;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.address.Address;
import com.lannetia.consumer.pojo.address.AddressItem;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;
import com.lannetia.consumer.view.PullLoadListView;
import com.lannetia.consumer.view.dialog.AddressDialog;
import com.lannetia.consumer.view.dialog.AddressSelectListener;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressFragment extends ParentFragment implements OnItemActionListener,
        AddressSelectListener {

    private PullLoadListView listView;
    private Button chooseButton;

    /**
     * Set only when the target fragment is the order confirmation screen; the confirm listener and
     * onDestroy both check it.
     */
    boolean choosing = false;
    /**
     * True makes the next list reply replace the items; false, set only by load-more, makes it
     * append.
     */
    boolean refreshing = true;
    OrderFormConfirmFrament orderFormFragment;
    BaseAdapter adapter;
    /**
     * firstPageParam is the first-page list URL; currentPageParam is the URL the next list request
     * fetches, either that URL or a next link from the server.
     */
    String firstPageParam, currentPageParam;
    /**
     * 数据源
     */
    Address addressPage;
    /**
     * The adapter holds this same list, so it is only changed in place and followed by
     * notifyDataSetChanged().
     */
    List<AddressItem> addresses;

    /**
     * 单选事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AddressItemClickListener(this);

    @Override
    protected void initFragmentData(Bundle savedInstanceState) {
        // Requires initViews() to have run, because listView and, in picker mode, chooseButton are
        // used below.
        firstPageParam = UrlBuilder.addressListUrl();
        currentPageParam = firstPageParam;

        addresses = new ArrayList<>();
        // Picker mode uses the single-choice adapter, makes row taps toggle the radio button, and
        // makes the confirm button return the selection.
        if (getTargetFragment() instanceof OrderFormConfirmFrament) {
            choosing = true;
            orderFormFragment = (OrderFormConfirmFrament) getTargetFragment();

            getTitleView().setText(R.string.address_select);
            adapter = new AddressSingleChoiceAdapter(activity, addresses);
            listView.setOnItemClickListener(itemClickListener);
            chooseButton.setOnClickListener(confirmClickListener);
        } else {
            adapter = new AddressListAdapter(activity, addresses, this);
        }
        listView.setAdapter(adapter);
        // Pull-to-refresh and load-more both end up in onLoginStateChanged(), differing only in
        // the URL and the refreshing flag they set first.
        listView.setOnRefreshListener(new AddressRefreshListener(this));
        listView.setOnLoadListener(new AddressLoadMoreListener(this));
    }

    /**
     * 确认选择事件
     */
    private View.OnClickListener confirmClickListener = new AddressChoiceClickListener(this);

    @Override
    public void onItemAction(View v, int position) {
        switch (v.getId()) {
            case R.id.address_item_edit_RelativeLayout:
                AddressEditFragment addressEditFragment = new AddressEditFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(WXPayEntryActivity.addressTypeKey, 1);
                bundle.putSerializable(WXPayEntryActivity.addressKey, addresses.get(position));
                replaceFragmentDefault(addressEditFragment, addressEditFragment.getClass().getName(), bundle);
                break;
            case R.id.address_item_delete_RelativeLayout:
                new AddressDialog(activity, position, this).show();
                break;
        }
    }

    /**
     * An empty page shows the empty view; on a refresh it also clears the old items. Either way
     * the refresh and load-more indicators are ended.
     */
    @Override
    public void onRequestFinished(Object response, Enum<?> taskType) {
        super.onRequestFinished(response, taskType);
        switch ((TaskType) taskType) {
            case TASK_ADDRESS_LIST:
                // addressPage is kept after parsing because the load-more listener reads its next
                // link.
                addressPage = JSON.parseObject(response.toString(), Address.class);
                if (addressPage.getItems().isEmpty()) {
                    setContentEmpty(true);
                    if (refreshing) {
                        addresses.clear();
                        adapter.notifyDataSetChanged();
                    }
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                } else {
                    setContentEmpty(false);

                    // Example: a refresh with 3 items followed by a load-more with 2 gives 5 rows;
                    // the next refresh goes back to the first page's 3.
                    if (refreshing) {
                        addresses.clear();
                    }
                    addresses.addAll(addressPage.getItems());

                    // The address passed in the arguments is pre-checked by matching IDs, stopping
                    // at the first match. If none matches, no row is checked. After a load-more
                    // the whole accumulated list is scanned again.
                    if (choosing) {
                        AddressItem item = (AddressItem) arguments.getSerializable(WXPayEntryActivity.addressKey);
                        if (item != null) {
                            if (getTargetFragment() instanceof OrderFormConfirmFrament) {
                                // 选中当前地址
                                for (int i = 0; i < addresses.size(); i++) {
                                    AddressItem addressItem = addresses.get(i);
                                    if (addressItem.getId().equals(item.getId())) {
                                        addressItem.setChecked(true);
                                        break;
                                    }
                                }
                            } else {
                                // 选中首选地址
                                if (!addresses.isEmpty()) {
                                    addresses.get(0).setChecked(true);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                    listView.onRefreshComplete();
                    // A null next link ends paging: load-more is switched off, and
                    // AddressLoadMoreListener would toast rather than send a request.
                    if (addressPage.getNext() == null) {
                        listView.setCanLoadMore(false);
                    } else {
                        listView.setCanLoadMore(true);
                    }
                    listView.onLoadMoreComplete();
                }
                break;
            // A delete reply with code 0 hides the content and reloads from the first page.
            case TASK_ADDRESS_DELETE:
                // This runs before parsing, so it happens whatever the reply contains.
                setLoading(true);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Any other code, or a body that is not JSON, leaves the list as it is.
                    if (jsonObject.getInt("code") == 0) {
                        setContentShown(false);
                        // onPrepare() resets the flag and the page URL, so the reload replaces the
                        // list instead of appending to it.
                        onPrepare();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        setLoading(true);
        int resource;
        // Picker mode uses a layout that also holds the confirm button, and turns off the
        // scroll-view wrapping; the plain list uses the pull-to-refresh list layout.
        if (getTargetFragment() instanceof OrderFormConfirmFrament) {
            setWrapInScrollView(false);
            resource = R.layout.address_single_choice_parent;
        } else {
            resource = R.layout.general_p2refresh_listview;
        }
        return resource;
    }

    @Override
    protected void initViews(View rootView) {
        listView = (PullLoadListView) rootView.findViewById(R.id.general_listview_ListView);
        if (getTargetFragment() instanceof OrderFormConfirmFrament) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            chooseButton = (Button) rootView.findViewById(R.id.shop_detail_parent_Button);
        }

        // The action bar's right button becomes the add-address icon. Its parent frame is made
        // visible too when it is a FrameLayout, and the tag carries this class's name.
        if (getRightButton().getParent() instanceof FrameLayout) {
            ((FrameLayout) getRightButton().getParent()).setVisibility(View.VISIBLE);
        }
        if (textHelper != null) {
            textHelper.update();
        }
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setImageResource(R.drawable.address_add);
        getRightButton().setTag(getClass().getName());
    }

    @Override
    public void onItemSelected(View v, int i) {
        setLoading(false);
        AddressItem addressItem = addresses.get(i);
        MobileApplication.getInstance().httpService.sendRequest2(TaskType.TASK_ADDRESS_DELETE, ResponseType.STRING,
                UrlBuilder.addressEditUrl(addressItem.getId()), this);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        refreshing = true;
        currentPageParam = firstPageParam;
        onLoginStateChanged();
    }

    @Override
    public void onLoginStateChanged() {
        MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_ADDRESS_LIST, ResponseType.STRING,
                currentPageParam, this);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        if (getTargetFragment() instanceof OrderFormConfirmFrament) {
            getTitleView().setText(R.string.address_select);
        } else {
            getTitleView().setText(R.string.address_title);
        }
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setImageResource(R.drawable.address_add);
        getRightButton().setTag(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (choosing) {
            getTitleView().setText(R.string.orderform_confirm_title);
            getRightButton().setVisibility(View.GONE);
        }
    }
}
