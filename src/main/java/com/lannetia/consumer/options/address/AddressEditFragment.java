/*
 * Runs a form for adding a new address (mode 0) or editing an existing one (mode 1) passed in the
 * arguments. initViews binds the name, phone and detail rows through bindItemRow and makes the
 * province, city and district rows clickable through clickListener, and initFragmentData then sets
 * the title and, when editing, fills every field. Picked regions return through onActivityResult
 * as text plus an id tag on each TextView, which validateInput checks. A successful add or edit
 * reply closes the page, and onDestroy restores the screen underneath.
 */
package com.lannetia.consumer.options.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.orderform.OrderFormConfirmFrament;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.pojo.address.AddressItem;
import com.lannetia.consumer.pojo.orderform.DistrictDetail;
import com.lannetia.consumer.service.TaskType;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AddressEditFragment
 * Description: 编辑地址
 */
public class AddressEditFragment extends ParentFragment {
	// 模式——添加(0)或编辑已有(所选)地址(1)
	int mode;
	
	// 收件人
	EditText nameEdit;
	// 联系人电话
	EditText phoneEdit;
	// 省
	TextView provinceView;
	// 市
	TextView cityView;
	// 区
	TextView districtView;
	// 详细地址
	EditText addressEdit;
	// 设主按钮
	CheckBox defaultCheckBox;
	// 确认
	Button confirmButton;
	// 当前写的地址是不是关于这个订单的
	private boolean fromOrderForm = false;
	/**
	 * Set only in mode 1 when the target fragment is the order confirmation page. It is read only
	 * under fromOrderForm, so it stays null otherwise without being dereferenced.
	 */
	private OrderFormConfirmFrament orderFormFragment;
	// 点击监听——删除图标|选择省市区域|确认按钮
	private View.OnClickListener clickListener = new AddressEditClickListener(this);
	
	// 绑定item的点击项, 如：姓名输入/删除按钮
	private EditText bindItemRow(View view, int viewId) {
		// Every row uses the same child ids, so the children are looked up inside itemRow rather
		// than the whole view, keeping each row's label, field and button apart.
		View itemRow = view.findViewById(viewId);
		TextView keyView = (TextView)itemRow.findViewById(R.id.address_edit_item_key_TextView);
		EditText value = (EditText)itemRow.findViewById(R.id.address_edit_item_value_EditText);
		ImageButton delButton = (ImageButton)itemRow.findViewById(R.id.address_edit_item_delete_ImageButton);
		
		// Add mode (0) wires the row's delete button to clickListener; any other mode removes it
		// from the layout with GONE.
		if (0 == this.mode) {
			delButton.setOnClickListener(clickListener);
		} else {
			delButton.setVisibility(View.GONE);
		}
		
		switch (viewId) {
		case R.id.address_edit_name_RelativeLayout:
			keyView.setText(R.string.address_edit_name);
			value.setHint(R.string.address_edit_name_hint);
			break;
		case R.id.address_edit_phone_RelativeLayout:
			keyView.setText(R.string.address_edit_phone);
			value.setHint(R.string.address_edit_phone_hint);
			break;
		case R.id.address_edit_address_RelativeLayout:
			keyView.setText(R.string.address_edit_address);
			value.setHint(R.string.address_edit_address_hint);
			break;
		}
		
		return value;
	}
	
	// 验证输入信息
	final boolean validateInput() {
		// Checks run in the order name, phone, district, address, and only the first empty one is
		// toasted: a filled name with a blank phone shows the phone hint and returns false. Values
		// are trimmed, so spaces alone count as empty.
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();
		
		if ("".equals(name)) {
			showLongToastRes(R.string.address_edit_name_hint);
		} else if ("".equals(phone)) {
			showLongToastRes(R.string.address_edit_phone_hint);
		} else if (null == districtView.getTag(R.id.address_edit_district_TextView)) {
			showLongToastRes(R.string.address_edit_district_hint);
		} else if ("".equals(address)) {
			showLongToastRes(R.string.address_edit_address_hint);
		} else {
			return true;
		}
		
		return false;
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.address_edit;
	}

	@Override
	protected void initViews(View view) {
		// Hidden for this page; onDestroy shows it again unless the page returns to the order
		// form.
		getRightButton().setVisibility(View.GONE);
		
		// Listeners go on each TextView's parent, so a tap anywhere in the region row reaches
		// clickListener.
		provinceView = (TextView) view.findViewById(R.id.address_edit_province_TextView);
		cityView = (TextView) view.findViewById(R.id.address_edit_city_TextView);
		districtView = (TextView) view.findViewById(R.id.address_edit_district_TextView);
		((View)provinceView.getParent()).setOnClickListener(clickListener);
		((View)cityView.getParent()).setOnClickListener(clickListener);
		((View)districtView.getParent()).setOnClickListener(clickListener);
		
		// The mode decides the delete buttons in bindItemRow, so it is read before the rows are bound.
		mode = arguments.getInt(WXPayEntryActivity.addressTypeKey);
		nameEdit = bindItemRow(view, R.id.address_edit_name_RelativeLayout);
		phoneEdit = bindItemRow(view, R.id.address_edit_phone_RelativeLayout);
		addressEdit = bindItemRow(view, R.id.address_edit_address_RelativeLayout);
		
		defaultCheckBox = (CheckBox) view.findViewById(R.id.address_edit_status_CheckBox);

		confirmButton = (Button) view.findViewById(R.id.address_edit_confirm_Button);
		confirmButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void initFragmentData(Bundle bundle) {
		// Re-read here so the switch below uses the argument's value; a mode other than 0 or 1
		// leaves the title and fields untouched.
		mode = arguments.getInt(WXPayEntryActivity.addressTypeKey);
		
		switch (mode) {
		case 0:
			getTitleView().setText(R.string.address_add);
			break;
			
		case 1:
			// 查看当前地址是否关于这个订单, 是, 将结果返回给订单界面
			if (getTargetFragment() instanceof OrderFormConfirmFrament) {
				fromOrderForm = true;
				orderFormFragment = (OrderFormConfirmFrament) getTargetFragment();
			}
			getTitleView().setText(R.string.address_edit);
			
			// Mode 1 requires an AddressItem under addressKey in the arguments; its id is kept on
			// the confirm button's tag further down.
			AddressItem addressItem = (AddressItem) arguments.getSerializable(WXPayEntryActivity.addressKey);
			// 姓名
			nameEdit.setText(addressItem.getContact());
			// 电话
			phoneEdit.setText(addressItem.getContact_phone());
			// 省市区
			List<DistrictDetail> districtDetail = addressItem.getDistrict_detail();
			// Regions load only when exactly three levels are present, in province, city, district
			// order. Otherwise the district tag stays null and validateInput rejects the form
			// until a district is picked.
			if (null != districtDetail && districtDetail.size() == 3) {
				DistrictDetail province = districtDetail.get(0);
				DistrictDetail city = districtDetail.get(1);
				DistrictDetail district = districtDetail.get(2); 
				
				// 省
				provinceView.setText(province.getCname());
				// Each region's id is stored as a tag keyed by its own view id, which
				// onActivityResult, validateInput and onRequestFinished read back.
				provinceView.setTag(R.id.address_edit_province_TextView, province.getId());
				// 城市
				cityView.setText(city.getCname());
				cityView.setTag(R.id.address_edit_city_TextView, city.getId());
				// 区域
				districtView.setText(district.getCname());
				districtView.setTag(R.id.address_edit_district_TextView, district.getId());
			}
			// 详细地址
			addressEdit.setText(addressItem.getAddress());
			// 是否默认地址
			defaultCheckBox.setChecked(addressItem.isIs_default());
			// A default address can't be unchecked here, so the box is locked while its value
			// stays true.
			if (addressItem.isIs_default()) {
				defaultCheckBox.setEnabled(false);
			}
			// 地址编号
			confirmButton.setTag(R.id.address_edit_confirm_Button, addressItem.getId());
			break;
		}
	}

	@Override
	protected void onLoginStateChanged() {
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (null == data) {
			return;
		}
		
		String id = data.getStringExtra("id");
		String name = data.getStringExtra("name");

		// The request code picks the level: 0 is province, 1 city and 2 district. Choosing a
		// higher level clears the text and the id tags of the levels below it.
		switch (requestCode) {
		case 0:
			provinceView.setText(name);
			provinceView.setTag(R.id.address_edit_province_TextView, id);
			cityView.setText("");
			cityView.setTag(R.id.address_edit_city_TextView, null);
			districtView.setText("");
			districtView.setTag(R.id.address_edit_district_TextView, null);
			break;
		case 1:
			cityView.setText(name);
			cityView.setTag(R.id.address_edit_city_TextView, id);
			districtView.setText("");
			districtView.setTag(R.id.address_edit_district_TextView, null);
			break;
		case 2:
			districtView.setText(name);
			districtView.setTag(R.id.address_edit_district_TextView, id);
			break;
		}
	}
	
	@Override
	public void onRequestFinished(Object taskResultData, Enum<?> taskTypeEnum) {
		super.onRequestFinished(taskResultData, taskTypeEnum);
		
		// Only add and edit replies are handled; every other task type falls through the switch.
		switch ((TaskType) taskTypeEnum) {
		case TASK_ADDRESS_ADD:
		case TASK_ADDRESS_EDIT:
			try {
				// The reply text is parsed as JSON; a parse error or a missing key is printed and
				// swallowed, leaving the page open.
				JSONObject jsonObject = new JSONObject(taskResultData.toString());
				int code = jsonObject.getInt("code");
				
				if (0 == code) {
					if (fromOrderForm) {
						// 在订单界面直接显示当前地址
						AddressItem address = orderFormFragment.confirmRes.getData().getDefault_address();
						// The order page's default address object is changed in place, then
						// showAddress redraws it with the new values.
						address.setAddress(addressEdit.getText().toString());
						address.setContact(nameEdit.getText().toString());
						address.setContact_phone(phoneEdit.getText().toString());
						address.setDistrict(districtView.getTag(R.id.address_edit_district_TextView).toString());
						
						// The list is rebuilt in province, city, district order, the same
						// three-level order initFragmentData reads.
						List<DistrictDetail> district_detail = new ArrayList<DistrictDetail>();
						DistrictDetail provice = new DistrictDetail();
						DistrictDetail city = new DistrictDetail();
						DistrictDetail area = new DistrictDetail();
						
						provice.setCname(provinceView.getText().toString());
						provice.setId(provinceView.getTag(R.id.address_edit_province_TextView).toString());
						city.setCname(cityView.getText().toString());
						city.setId(cityView.getTag(R.id.address_edit_city_TextView).toString());
						area.setCname(districtView.getText().toString());
						area.setId(districtView.getTag(R.id.address_edit_district_TextView).toString());
						
						district_detail.add(provice);
						district_detail.add(city);
						district_detail.add(area);
						
						address.setDistrict_detail(district_detail);
						
						orderFormFragment.showAddress();
					}
					
					// Only the first message's content is shown. If the messages array is missing
					// or empty, a JSONException skips the back-stack pop.
					JSONObject firstMessage = jsonObject.getJSONArray("messages").getJSONObject(0);
					showToastLong(firstMessage.getString("content"));
					getFragmentManager().popBackStackImmediate();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The target fragment is cast to ParentFragment and given onPrepare, so any target set on
		// this page must be a ParentFragment.
		ParentFragment parentFragment = (ParentFragment) getTargetFragment();
		if (null != parentFragment) {
			parentFragment.onPrepare();
		}
		
		// Returning to the order form only resets its title. Otherwise the address list header is
		// restored: the right button is shown and tagged with AddressFragment's class name, the
		// text helper is restored and the title is set.
		if (fromOrderForm) {
			getTitleView().setText(R.string.orderform_confirm_title);
		} else {
			// 显示右侧按钮
			if (getRightButton().getParent() instanceof FrameLayout) {
				((FrameLayout) getRightButton().getParent()).setVisibility(View.VISIBLE);
			}
			
			if (null != textHelper) {
				textHelper.restore();
			}
			
			getRightButton().setVisibility(View.VISIBLE);
			getRightButton().setTag(AddressFragment.class.getName());
			getTitleView().setText(R.string.address_title);
		}
	}
}
