/*
 * Drives the address screens through the real activities and the backend started before each test.
 * It covers the list after login, the edit form's refusals in the order it makes them, and the
 * district choice as a chain of province, city and district. It also covers edit and delete, the
 * letter bar, and choosing an address for an order. Most tests open WXPayEntryActivity at a child
 * of group 0 and keep it in the shared activity field that every helper reads. Robolectric does
 * not run activities started for a result, so pick builds each district choice itself and hands
 * its result back.
 */
package com.lannetia.consumer.options.address;

import static com.lannetia.consumer.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.parent.TabPagerAdapter;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's addresses from the left menu: the list, adding with the district choice, editing,
 * deleting, and choosing one for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/**
	 * The screen under test, set by open and read by every helper that finds views or receives
	 * results, so open must run before any of them.
	 */
	private WXPayEntryActivity activity;

	@Before
	public void startServer() throws Exception {
		AppTestSupport.startServer();
	}

	@Test
	public void addWithDistrictChoice() throws Exception {
		AddressFragment list = openAddresses(AppTestSupport.PHONE);
		// For this phone the first listed address shows the status label and the second does not.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.address_item_status_TextView).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.address_item_status_TextView).getVisibility());

		// The action-bar button on the list opens the add form; the wait covers the form appearing
		// after the click.
		activity.findViewById(R.id.actionBar_right_ImageButton).performClick();
		AppTestSupport.waitFor(() -> activity.findViewById(R.id.address_edit_confirm_Button) != null);
		assertEquals("新增地址", activity.getTitleView().getText().toString());
		// Each empty required field is refused with its own toast, in the order name, phone,
		// district, then street; filling one moves the refusal on to the next.
		save("请填写收件人姓名");
		type(R.id.address_edit_name_RelativeLayout, "王五");
		save("请填写联系电话");
		type(R.id.address_edit_phone_RelativeLayout, "13700137000");
		save("请选择区县");
		// City and district refuse to open until the level above is chosen, and the toast names
		// the missing level.
		activity.findViewById(R.id.address_edit_city_LinearLayout).performClick();
		assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.address_edit_district_LinearLayout).performClick();
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
		pick(R.id.address_edit_province_LinearLayout, "上海");
		pick(R.id.address_edit_city_LinearLayout, "上海市");
		pick(R.id.address_edit_district_LinearLayout, "浦东新区");
		save("请填写街道门牌等详细地址");
		type(R.id.address_edit_address_RelativeLayout, "世纪大道1号");
		activity.findViewById(R.id.address_edit_confirm_Button).performClick();

		AppTestSupport.waitFor(() -> "地址已保存".equals(ShadowToast.getTextOfLatestToast()));
		// The list still holds three after the save, so it reloads its first page, with the new
		// address at index 1.
		AppTestSupport.waitFor(() -> list.addresses.size() == 3 && "王五".equals(list.addresses.get(1).getContact()));
		// The row shows province, city, district and street joined with no separator.
		assertNotNull(find(row(list, 1), "上海上海市浦东新区世纪大道1号"));
		assertEquals("常用地址", activity.getTitleView().getText().toString());

		// A second address in the same visit is listed too.
		add("赵六", "13600136000", "北京", "北京市", "海淀区", "中关村大街1号");
		// The newer address takes index 1 and pushes the earlier one to 2, so each save reloads
		// the list rather than appending.
		AppTestSupport.waitFor(() -> "赵六".equals(list.addresses.get(1).getContact()));
		assertEquals("王五", list.addresses.get(2).getContact());
	}

	/** Editing puts the address; deleting after load-more reloads the first page. */
	@Test
	public void editAndDeleteAfterLoadMore() throws Exception {
		AddressFragment list = openAddresses(AppTestSupport.PHONE);
		// Index 2 is the Shanghai address; its edit row opens the form already filled in.
		row(list, 2).findViewById(R.id.address_item_edit_RelativeLayout).performClick();
		AppTestSupport.waitFor(() -> activity.findViewById(R.id.address_edit_confirm_Button) != null);
		assertEquals("上海", ((TextView) activity.findViewById(R.id.address_edit_province_TextView)).getText().toString());
		// A new province clears the city and district: saving waits for a new district.
		pick(R.id.address_edit_province_LinearLayout, "湖北");
		// The district text is empty right after the new province, so the old district is gone
		// before any save.
		assertEquals("", ((TextView) activity.findViewById(R.id.address_edit_district_TextView)).getText().toString());
		save("请选择区县");
		pick(R.id.address_edit_city_LinearLayout, "武汉市");
		pick(R.id.address_edit_district_LinearLayout, "江汉区");
		type(R.id.address_edit_address_RelativeLayout, "张杨路801号");
		activity.findViewById(R.id.address_edit_confirm_Button).performClick();
		// The form has closed once its confirm button can no longer be found; the list fragment is
		// then looked up again by its tag.
		AppTestSupport.waitFor(() -> activity.findViewById(R.id.address_edit_confirm_Button) == null);
		AddressFragment shown = (AddressFragment) activity.getSupportFragmentManager().findFragmentByTag(AddressFragment.class.getName());
		AppTestSupport.waitFor(() -> shown.addresses.size() == 3);
		assertNotNull(find(row(shown, 2), "湖北武汉市江汉区张杨路801号"));

		// Load-more is a view in the list with that text; it brings in a fourth address.
		find(layout(activity), "点击加载更多").performClick();
		AppTestSupport.waitFor(() -> shown.addresses.size() == 4);
		// Clears toasts so that the final check sees only what the delete shows.
		ShadowToast.reset();
		row(shown, 3).findViewById(R.id.address_item_delete_RelativeLayout).performClick();
		// Delete asks first, and the confirm button of the latest dialog carries it out.
		ShadowDialog.getLatestDialog().findViewById(R.id.parentdialog_confirm_Button).performClick();
		// Three rows and no load-more link: of four addresses less the deleted one, the reloaded
		// first page holds them all.
		AppTestSupport.waitFor(() -> shown.addresses.size() == 3 && find(layout(activity), "点击加载更多") == null);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** No addresses show the empty view; deleting the only one added shows it again, with no rows left. */
	@Test
	public void emptyListWithoutAddresses() throws Exception {
		// This number has no addresses, so openAddresses waits for nothing and the test waits on
		// the empty view instead.
		AddressFragment list = openAddresses("13911112222");
		AppTestSupport.waitFor(() -> activity.findViewById(android.R.id.empty).isShown());
		assertEquals("暂无数据", ((TextView) activity.findViewById(android.R.id.empty)).getText().toString());

		add("王五", "13700137000", "上海", "上海市", "浦东新区", "世纪大道1号");
		// The wait includes the row view, since the delete below needs it laid out.
		AppTestSupport.waitFor(() -> list.addresses.size() == 1 && row(list, 0) != null);
		row(list, 0).findViewById(R.id.address_item_delete_RelativeLayout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.parentdialog_confirm_Button).performClick();
		AppTestSupport.waitFor(() -> activity.findViewById(android.R.id.empty).isShown());
		assertEquals(0, list.addresses.size());
	}

	@Test
	public void letterBarShowsTheLetterForASecond() {
		// DistrictID 1 gives a list of seven entries, one of them under S.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistrictChoiceActivity.class).putExtra("DistrictID", 1);
		DistrictChoiceActivity choice = Robolectric.buildActivity(DistrictChoiceActivity.class, intent).setup().get();
		AppTestSupport.waitFor(() -> choice.districtAdapter.getCount() == 7);
		layout(choice);
		assertNotNull(find(choice.listView, "S"));
		// Slot 20 of the bar's 27 is T; with no district under T the overlay never shows.
		touch(choice.quickSelectBar, 20);// T: no district
		assertEquals(View.INVISIBLE, choice.overlayText.getVisibility());
		// Slot 19 is S, which has a district, so the overlay shows S.
		touch(choice.quickSelectBar, 19);// S
		assertEquals("S", choice.overlayText.getText().toString());
		assertEquals(View.VISIBLE, choice.overlayText.getVisibility());
		// After 1.1 seconds of main looper time the overlay is gone, so it hides within about a
		// second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(View.GONE, choice.overlayText.getVisibility());
	}

	/** From the order confirm screen the list is a choice, an address added there is listed, the chosen one goes to the order. */
	@Test
	public void choiceReturnsTheAddressToTheOrder() throws Exception {
		AppTestSupport.login(AppTestSupport.PHONE);
		// Child 1 of group 0 shows a pager whose second tab lists an order with the pay button.
		open(1);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.general_viewpager_ViewPager);
		// Switches to the second tab without animation; its fragment's view is then taken straight
		// from the adapter.
		pager.setCurrentItem(1, false);
		View unpaid = ((TabPagerAdapter<?>) pager.getAdapter()).getItem(1).getView();
		// Lays out on each poll, since the pay button only exists as a row view after a layout
		// pass.
		AppTestSupport.waitFor(() -> layout(activity) != null && find(unpaid, "立即支付") != null);
		find(unpaid, "立即支付").performClick();
		AppTestSupport.waitFor(() -> find(layout(activity), "选择其他地址") != null);
		// The confirm screen's view is kept so its address can be checked after the choice closes.
		View confirm = activity.getSupportFragmentManager().findFragmentByTag("OrderFormConfirmFrament").getView();
		confirm.findViewById(R.id.orderform_confirm_otheraddress_RelativeLayout).performClick();
		AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddressFragment") != null);
		AddressFragment choice = (AddressFragment) activity.getSupportFragmentManager().findFragmentByTag("AddressFragment");
		AppTestSupport.waitFor(() -> choice.addresses.size() == 3);
		// Opened from the order, the list is titled as a choice.
		assertEquals("选择地址", activity.getTitleView().getText().toString());

		// An address added from the choice is listed there and can be chosen.
		add("陈晓明", "13587654321", "上海", "上海市", "静安区", "延安中路1001弄7号");
		AppTestSupport.waitFor(() -> "陈晓明".equals(choice.addresses.get(1).getContact()));
		assertNotNull(find(row(choice, 1), "上海上海市静安区延安中路1001弄7号"));
		// It is chosen while the pre-checked row is off the screen; that row coming back keeps the choice.
		ListView listView = (ListView) choice.getView().findViewById(R.id.general_listview_ListView);
		// A 200-pixel window fits only a few rows, so selecting position 2 scrolls the pre-checked
		// row at position 1 off the top.
		listView.setSelection(2);
		layout(activity, 200);
		assertEquals(2, listView.getFirstVisiblePosition());
		// Child 0 now holds position 2, the new address at index 1, with item id 1.
		listView.performItemClick(listView.getChildAt(0), 2, 1);
		// Scrolling back to position 1 rebuilds the pre-checked row, and the choice must still be
		// the clicked one.
		listView.setSelection(1);
		layout(activity, 200);
		assertEquals(1, listView.getFirstVisiblePosition());
		// This button hands the checked address back to the confirm screen.
		choice.getView().findViewById(R.id.shop_detail_parent_Button).performClick();

		AppTestSupport.waitFor(() -> confirm.isShown());
		// The name line puts a full-width space between contact and phone.
		assertEquals("陈晓明　13587654321", ((TextView) confirm.findViewById(R.id.address_item_name_TextView)).getText().toString());
		assertEquals("上海上海市静安区延安中路1001弄7号",
				((TextView) confirm.findViewById(R.id.address_item_address_TextView)).getText().toString());
	}

	/**
	 * Logs in with the phone, opens the address list at child 3 and returns its fragment; it waits
	 * for three addresses only for PHONE.
	 */
	private AddressFragment openAddresses(String phone) throws Exception {
		AppTestSupport.login(phone);
		open(3);
		AddressFragment list = (AddressFragment) activity.getSupportFragmentManager().findFragmentByTag(AddressFragment.class.getName());
		if (AppTestSupport.PHONE.equals(phone))
			AppTestSupport.waitFor(() -> list.addresses.size() == 3);
		return list;
	}

	/**
	 * Builds WXPayEntryActivity with group 0 and the given child and stores it for the helpers.
	 */
	private void open(int child) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
				.putExtra(MainActivity.groupPositionKey, 0).putExtra(MainActivity.childPositionKey, child);
		activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
	}

	/** Adds an address through the action-bar add and presses confirm. */
	private void add(String name, String phone, String province, String city, String district, String street) {
		// Works only on the list screen, whose action-bar button opens the form; callers wait for
		// the list to change themselves.
		activity.findViewById(R.id.actionBar_right_ImageButton).performClick();
		AppTestSupport.waitFor(() -> activity.findViewById(R.id.address_edit_confirm_Button) != null);
		type(R.id.address_edit_name_RelativeLayout, name);
		type(R.id.address_edit_phone_RelativeLayout, phone);
		pick(R.id.address_edit_province_LinearLayout, province);
		pick(R.id.address_edit_city_LinearLayout, city);
		pick(R.id.address_edit_district_LinearLayout, district);
		type(R.id.address_edit_address_RelativeLayout, street);
		activity.findViewById(R.id.address_edit_confirm_Button).performClick();
	}

	/**
	 * Presses confirm and expects the given refusal as the latest toast, so a save that goes
	 * through fails the check.
	 */
	private void save(String refusal) {
		activity.findViewById(R.id.address_edit_confirm_Button).performClick();
		assertEquals(refusal, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Every form row holds an EditText with the same id, so the text goes to the one inside the
	 * given row.
	 */
	private void type(int rowId, String text) {
		((EditText) activity.findViewById(rowId).findViewById(R.id.address_edit_item_value_EditText)).setText(text);
	}

	/** Taps the row, picks the named entry in the district choice and hands its result back. */
	private void pick(int rowId, String name) {
		activity.findViewById(rowId).performClick();
		// The row click starts the district choice for a result; Robolectric only records it, so
		// the test takes the recorded intent.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Built from that intent, the choice gets the same extras that the form sent.
		DistrictChoiceActivity choice = Robolectric.buildActivity(DistrictChoiceActivity.class, started.intent).setup().get();
		// Rows need both the loaded data and a layout before find can see them.
		AppTestSupport.waitFor(() -> choice.districtAdapter.getCount() > 0);
		layout(choice);
		View entry = find(choice.listView, name);
		// The position comes from the list itself; the same value is passed as the id.
		int position = choice.listView.getPositionForView(entry);
		choice.listView.performItemClick(entry, position, position);
		// Picking an entry finishes the choice at once.
		assertTrue(choice.isFinishing());
		// The finished choice's code and intent go back to the form as if the system had delivered
		// them.
		shadowOf(activity).receiveResult(started.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
	}

	private static void touch(View bar, int letter) {
		long t = SystemClock.uptimeMillis();
		// The bar is split into 27 equal slots and y is the middle of the given slot, e.g. slot 19
		// on a 540-pixel bar gives 540 * 19.5 / 27 = 390.
		float y = bar.getHeight() * (letter + 0.5f) / 27;
		// Down and up at the same time and place make a tap at x 5.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
	}

	private View row(AddressFragment fragment, int position) {
		layout(activity);
		ListView listView = (ListView) fragment.getView().findViewById(R.id.general_listview_ListView);
		// Address i sits at list position i + 1, and the child index subtracts the first visible
		// position, e.g. i 1 with position 2 at the top gives child 0.
		return listView.getChildAt(position + 1 - listView.getFirstVisiblePosition());
	}

	private static View layout(Activity activity) {
		// A tall window, so the rows these tests use are laid out at once.
		return layout(activity, 2400);
	}

	private static View layout(Activity activity, int height) {
		// Measures the whole window at exactly 480 by height and lays it out, so lists create the
		// child views that getChildAt and find look through.
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, height);
		return root;
	}
}
