/*
 * Builds the backend's request URLs by joining baseUrl with fixed paths and the given ids, each
 * path ending in a slash unless a query string follows. baseUrl is a mutable static read at every
 * call, so changing it points every URL built afterwards at another server.
 */
package com.lannetia.consumer.options.url;

/**
 * UrlBuilder
 * Description: Url辅助构造类
 */
public class UrlBuilder {
	// baseUrl: 服务器地址
	public static String baseUrl = "https://www.app-backend.example";
	public static String sessionId = "";
	
	// 获取验证码
	public static String smsCodeUrl() {
		return baseUrl + "/account/get_sms_code/";
	}
	
	// 分类
	public static String categoryUrl(int cid) {
		// The numeric id is appended in decimal, so cid 7 gives baseUrl + "/cd/7/".
		return baseUrl + "/cd/" + cid + "/";
	}
	
	// 收藏商户
	public static String merchantFavUrl(String mid) {
		return baseUrl + "/merchant/" + mid + "/fav/";
	}
	
	// 商户对应服务项目列表
	public static String merchantServiceUrl(String mid, String category) {
		// The category follows the query key as passed, so mid "m1" with category "wash" gives
		// baseUrl + "/merchant/m1/service/?category=wash", with no trailing slash after the value.
		return baseUrl + "/merchant/" + mid + "/service/?category=" + category;
	}
	
	// 登录
	public static String loginUrl() {
		return baseUrl + "/account/login/";
	}
	
	// 订单列表, status为-1时不带状态参数
	public static String orderListUrl(int status) {
		String url = baseUrl + "/order/";
		
		// Any status other than -1 becomes a query parameter: status 2 gives baseUrl +
		// "/order/?status=2", while -1 gives baseUrl + "/order/".
		if (-1 != status) {
			url += "?status=" + status;
		}
		
		return url;
	}
	
	// 商户收藏
	public static String shopFavUrl(String mid) {
		return baseUrl + "/merchant/" + mid + "/fav/";
	}
	
	// 登出
	public static String logoutUrl() {
		return baseUrl + "/account/logout/";
	}
	
	// 地址详情
	public static String addressDetailUrl(String aid) {
		return baseUrl + "/settings/address/" + aid + "/";
	}
	
	// 版本更新
	public static String checkUpdateUrl(int version) {
		// The version goes after the fixed segment 11, so version 30 gives baseUrl +
		// "/app/check_update/11/30/".
		return baseUrl + "/app/check_update/11/" + version + "/";
	}
	
	// 编辑地址
	public static String addressEditUrl(String aid) {
		return baseUrl + "/settings/address/" + aid + "/";
	}
	
	// 获取账户设置
	public static String accountSettingsUrl() {
		return baseUrl + "/settings/account/";
	}
	
	// 收藏商户列表
	public static String favoritesUrl() {
		return baseUrl + "/merchant/fav/";
	}
	
	// 商户主页
	public static String merchantUrl(String mid) {
		return baseUrl + "/merchant/" + mid + "/";
	}
	
	// 地址列表
	public static String addressListUrl() {
		return baseUrl + "/settings/address/"; 
	}
	
	// 商户评论
	public static String merchantCommentsUrl(String mid) {
		return baseUrl + "/merchant/" + mid + "/comments/";
	}
	
	// 地址首页
	public static String addressIndexUrl() {
		return baseUrl + "/settings/address/"; 
	}
	
	// 订单结算
	public static String orderCheckoutUrl(String oid) {
		return baseUrl + "/order/" + oid + "/checkout/";
	}
	
	// 服务项目
	public static String serviceCategoryUrl() {
		return baseUrl + "/service/category/";
	}
	
	// 校验支付状态
	public static String orderCheckPaidUrl(String oid) {
		return baseUrl + "/order/" + oid + "/check_paid/";
	}
	
	// 订单
	public static String orderUrl() {
		return baseUrl + "/order/";
	}
	
	// 确认收货
	public static String orderConfirmReceiptUrl(String oid) {
		return baseUrl + "/order/" + oid + "/confirm_receipt/";
	}
	
	// 获取城市
	public static String psCityUrl() {
		return baseUrl + "/city/ps/";
	}
	
	// 取消订单
	public static String orderCancelUrl(String oid) {
		return baseUrl + "/order/" + oid + "/cancel/";
	}
	
	// 意见反馈
	public static String suggestUrl() {
		return baseUrl + "/suggest/";
	}
	
	// 发起退款申请
	public static String orderRequestRefundUrl(String oid) {
		return baseUrl + "/order/" + oid + "/request_refund/";
	}
	
	// 查询订单退款状态
	public static String orderQueryRefundUrl(String oid) {
		return baseUrl + "/order/" + oid + "/query_refund/";
	}
	
	// 确认订单
	public static String orderConfirmUrl(String oid) {
		return baseUrl + "/order/" + oid + "/confirm/";
	}
	
	// 确认已取
	public static String orderConfirmTakenUrl(String oid) {
		return baseUrl + "/order/" + oid + "/confirm_taken/";
	}
	
	// 对订单进行评价
	public static String orderCommentUrl(String oid) {
		return baseUrl + "/order/" + oid + "/comment/";
	}
	
	// 订单详情
	public static String orderDetailUrl(String oid) {
		// The order id alone after /order/ addresses that order, so oid "42" gives baseUrl +
		// "/order/42/"; the other order helpers add an action segment after the id.
		return baseUrl + "/order/" + oid + "/";
	}
}
