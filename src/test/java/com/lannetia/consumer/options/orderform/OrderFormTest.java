/*
 * Tests the orders list reached from the left menu, logged in with AppTestSupport.PHONE, with the
 * server started fresh before each test. Each status tab is a pager page, and tab() fetches its
 * fragment from the adapter after tapping the title. row() and tabView() re-measure the whole
 * window first, so the list rows exist to be found. Cancel, refund and comment each reload a tab's
 * first page, so tests wait on adapter counts rather than on views.
 */
package com.lannetia.consumer.options.orderform;

import static com.lannetia.consumer.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.backend.BackendServer;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.parent.TabPagerAdapter;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My orders from the left menu: the status tabs, the detail, the confirmed actions, refund and
 * comment, against the server stand-in with the seeded account.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFormTest {

	/**
	 * The hosting activity, opened on the orders entry of the left menu.
	 */
	private WXPayEntryActivity activity;
	/**
	 * The pager whose pages are the status tabs; tab() checks its current item.
	 */
	private ViewPager pager;

	@Before
	public void openOrders() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login(AppTestSupport.PHONE);
		// Group 0, child 1, passed through the extras that MainActivity uses for menu positions.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
				.putExtra(MainActivity.groupPositionKey, 0).putExtra(MainActivity.childPositionKey, 1);
		activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.general_viewpager_ViewPager);
	}

	@Test
	public void tabListDetailAndCancel() {
		OrderFormPagerItemFragment all = tab("全部", 0);
		// A first page holds three orders.
		AppTestSupport.waitFor(() -> all.listAdapter.getCount() == 3);
		View row = row(all, 0);
		for (String shown : new String[] { "衣旧如新（黄浦店）", "订单号：100000004", "¥75.00", "待付款", "皮包清洁",
				"下单时间：2015-03-23 12:00", "立即支付", "取消订单" })
			assertNotNull(shown, find(row, shown));

		OrderFormPagerItemFragment paid = tab("待取衣", 2);
		AppTestSupport.waitFor(() -> paid.listAdapter.getCount() == 1);
		assertNotNull(find(row(paid, 0), "确认订单"));
		assertNotNull(find(row(paid, 0), "申请退款"));

		OrderFormPagerItemFragment unpaid = tab("待付款", 1);
		AppTestSupport.waitFor(() -> unpaid.listAdapter.getCount() == 3);
		find(row(unpaid, 0), "取消订单").performClick();
		// The confirm dialog repeats the action's name. Confirming reloads the tab, whose first
		// order is then the next one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(find(dialog.getWindow().getDecorView(), "取消订单"));
		dialog.findViewById(R.id.parentdialog_confirm_Button).performClick();
		AppTestSupport.waitFor(() -> "100000003".equals(unpaid.listAdapter.getOrderFormItem(0).getNumber()));

		// Position 1 is used because one list position comes before the orders (see row).
		unpaid.listView.performItemClick(row(unpaid, 0), 1, 0);
		AppTestSupport.waitFor(() -> text(R.id.orderform_detail_address_TextView).startsWith("张三"));
		ViewGroup flow = (ViewGroup) activity.findViewById(R.id.orderform_flow_status_LinearLayout);
		// For an unpaid order, only the first step of the status flow is selected.
		assertTrue(flow.getChildAt(0).isSelected());
		assertFalse(flow.getChildAt(1).isSelected());
		for (String shown : new String[] { "100000003", "净衣坊（徐汇店）", "羽绒服", "38.00", "运动鞋", "25.00", "¥71.00", "2015-03-22 11:00" })
			assertNotNull(shown, find(top(), shown));
		assertEquals("张三，13800138000，上海上海市徐汇区漕溪北路100号3室", text(R.id.orderform_detail_address_TextView));
	}

	/** Paging of a tab, and an action after load-more reloads the first page of the tab. */
	@Test
	public void loadMoreRefreshAndActionAfterLoadMore() {
		OrderFormPagerItemFragment unpaid = tab("待付款", 1);
		AppTestSupport.waitFor(() -> unpaid.listAdapter.getCount() == 3);
		// Load-more adds the fourth and last unpaid order, after which the link disappears.
		find(tabView(unpaid), "点击加载更多").performClick();
		AppTestSupport.waitFor(() -> unpaid.listAdapter.getCount() == 4);
		assertNull(find(tabView(unpaid), "点击加载更多"));

		// Pulling to refresh drops back to the first page of three.
		AppTestSupport.pull(unpaid.listView);
		AppTestSupport.waitFor(() -> unpaid.listAdapter.getCount() == 3);
		find(tabView(unpaid), "点击加载更多").performClick();
		AppTestSupport.waitFor(() -> unpaid.listAdapter.getCount() == 4);
		find(row(unpaid, 3), "取消订单").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.parentdialog_confirm_Button).performClick();
		// Cancelling the fourth order reloads the first page. With three orders left the load-more
		// link stays hidden, and no toast appears.
		AppTestSupport.waitFor(() -> unpaid.listAdapter.getCount() == 3 && find(tabView(unpaid), "点击加载更多") == null);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** Refund from the list of all orders, which reloads its first page; then the refund's flow. */
	@Test
	public void refundNeedsReasonThenShowsItsFlow() {
		OrderFormPagerItemFragment all = tab("全部", 0);
		AppTestSupport.waitFor(() -> all.listAdapter.getCount() == 3);
		find(tabView(all), "点击加载更多").performClick();
		AppTestSupport.waitFor(() -> all.listAdapter.getCount() == 6);
		assertEquals("100000005", all.listAdapter.getOrderFormItem(4).getNumber());
		find(row(all, 4), "申请退款").performClick();
		AppTestSupport.waitFor(() -> activity.findViewById(R.id.orderform_refund_RadioGroup) != null
				&& ((RadioGroup) activity.findViewById(R.id.orderform_refund_RadioGroup)).getChildCount() == 4);
		RadioGroup reasons = (RadioGroup) activity.findViewById(R.id.orderform_refund_RadioGroup);
		EditText remark = (EditText) activity.findViewById(R.id.orderform_refund_EditText);
		View submit = activity.findViewById(R.id.orderform_refund_Button);
		remark.setText("衣服不洗了");
		// A remark on its own is refused until a reason is chosen.
		submit.performClick();
		assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

		reasons.getChildAt(1).performClick();
		remark.setText("下错单了");
		submit.performClick();
		AppTestSupport.waitFor(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
		// The successful request reloads the first page of the all-orders tab.
		AppTestSupport.waitFor(() -> all.listAdapter.getCount() == 3);
		assertTrue(all.listView.isShown());
		find(tabView(all), "点击加载更多").performClick();
		AppTestSupport.waitFor(() -> all.listAdapter.getCount() == 6);
		// The order now has status 5 and offers the refund detail.
		assertEquals(5, all.listAdapter.getOrderFormItem(4).getStatus());
		find(row(all, 4), "退款详情").performClick();
		AppTestSupport.waitFor(() -> "100000005".equals(text(R.id.orderform_refund_orderid_TextView)));
		ViewGroup flow = (ViewGroup) activity.findViewById(R.id.orderform_refund_flow_LinearLayout);
		// A pending refund selects the second flow step but not the third.
		assertTrue(flow.getChildAt(1).isSelected());
		assertFalse(flow.getChildAt(2).isSelected());

		back();
		// settleRefund with false marks the refund as failed on the server. Reopening the detail
		// then selects the third step and shows the failure.
		assertTrue(BackendServer.settleRefund("100000005", false));
		find(row(all, 4), "退款详情").performClick();
		AppTestSupport.waitFor(() -> activity.findViewById(R.id.orderform_refund_flow_LinearLayout) != null
				&& ((ViewGroup) activity.findViewById(R.id.orderform_refund_flow_LinearLayout)).getChildAt(2).isSelected());
		assertNotNull(find(top(), "退款失败"));
	}

	@Test
	public void commentChangesTheOrderState() {
		OrderFormPagerItemFragment received = tab("已完成", 5);
		AppTestSupport.waitFor(() -> received.listAdapter.getCount() == 1);
		find(row(received, 0), "评价").performClick();
		AppTestSupport.waitFor(() -> activity.findViewById(R.id.orderform_comment_Button) != null);
		assertEquals("净衣坊（徐汇店）", text(R.id.shop_detail_shopname_TextView));
		// the shop's logo from the server (32 px) in place of the placeholder (64 px)
		ImageView logo = (ImageView) activity.findViewById(R.id.shop_detail_pic_ImageView);
		AppTestSupport.waitFor(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 32);

		// A bad rating plus a text, then submit.
		activity.findViewById(R.id.orderform_comment_bad_RadioButton).performClick();
		((EditText) activity.findViewById(R.id.orderform_comment_EditText)).setText("衬衫没洗干净");
		activity.findViewById(R.id.orderform_comment_Button).performClick();
		AppTestSupport.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
		// The tab's only order has left it: the reload is empty and clears the row.
		AppTestSupport.waitFor(() -> received.listAdapter.getCount() == 0);
		// The list's empty view is shown, and the comment screen has closed.
		assertTrue(received.getView().findViewById(android.R.id.empty).isShown());
		assertNull(activity.findViewById(R.id.orderform_comment_Button));
	}

	private OrderFormPagerItemFragment tab(String title, int index) {
		// Taps the title in the tab strip, checks that the pager moved to index, and returns that
		// page's fragment from the adapter.
		find(activity.findViewById(R.id.public_viewpager_PagerSlidingTabStrip), title).performClick();
		assertEquals(index, pager.getCurrentItem());
		return (OrderFormPagerItemFragment) ((TabPagerAdapter<?>) pager.getAdapter()).getItem(index);
	}

	private View tabView(OrderFormPagerItemFragment tab) {
		root();
		return tab.getView();
	}

	private String text(int id) {
		View view = activity.findViewById(id);
		// Returns "" when the view is absent, so waitFor predicates can poll before a screen
		// opens.
		return view == null ? "" : ((TextView) view).getText().toString();
	}

	/** The view of the screen on top. */
	private View top() {
		root();
		// The fragment in the main content frame, taken after a layout pass.
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_FrameLayout).getView();
	}

	private void back() {
		// Back goes through the action bar's left button.
		activity.findViewById(R.id.actionBar_left_ImageButton).performClick();
	}

	/** The row view of an order, laid out. */
	private View row(OrderFormPagerItemFragment tab, int position) {
		root();
		// The child index is position + 1 − first visible position. With no scrolling, order 0 is
		// child 1, because one view comes before the order rows.
		return tab.listView.getChildAt(position + 1 - tab.listView.getFirstVisiblePosition());
	}

	private View root() {
		View root = activity.getWindow().getDecorView();
		// Measures the window at exactly 480 × 2400 and lays it out, which is tall enough for a
		// six-order page to have its rows created.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 2400);
		return root;
	}
}
