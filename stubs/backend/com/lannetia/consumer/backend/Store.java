package com.lannetia.consumer.backend;

import com.lannetia.consumer.backend.BackendServer.Call;
import com.lannetia.consumer.backend.BackendServer.Fail;
import com.lannetia.consumer.backend.BackendServer.Reply;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The server stand-in's state and rules: accounts and sessions, shops, comments, favourites,
 * addresses and orders, seeded from the data file. Callers hold the lock on this object.
 * <p>
 * Order statuses: 0 unpaid, 1 paid, 2 confirmed, 3 clothes taken, 4 received, 5 closed (cancelled
 * or refund requested), 6 commented. Refund statuses: 12 pending, 10 refunded, 11 refused.
 */
final class Store {
	static final int PAGE_SIZE = 3;
	private static final String[] STATUS_NAMES = { "待付款", "待确认", "待取衣", "洗涤中", "待评价", "已关闭", "已完成" };
	/** The actions each order status allows, as [code, display]. */
	private static final String[][][] ACTIONS = {
			{ { "CHECKOUT", "立即支付" }, { "CANCEL", "取消订单" } },
			{ { "CONFIRM", "确认订单" }, { "REFUND", "申请退款" } },
			{ { "TAKEN", "确认已取" }, { "REFUND", "申请退款" } },
			{ { "RECEIPT", "确认收货" } },
			{ { "COMMENT", "评价" } },
			{},
			{} };

	private final Map<String, Object> data;
	private final Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
	/** Service id to [shop id, row of the data file]. */
	private final Map<Long, Object[]> services = new HashMap<>();
	private final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
	/** Child category id to its top category id. */
	private final Map<String, String> topOf = new HashMap<>();
	private final Map<String, List<?>> districts = new LinkedHashMap<>();
	private final List<Comment> comments = new ArrayList<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final Set<String> pictures = new HashSet<>();
	final List<Map<String, Object>> suggestions = new ArrayList<>();
	final Map<String, String> smsCodes = new HashMap<>();
	/** Session id to the uid logged in on it, "" when none. */
	final Map<String, String> sessions = new HashMap<>();
	Consumer<String> smsOut = line -> { };
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1;

	static final class User {
		String uid, phone, name, email, joined;
		final List<Address> addresses = new ArrayList<>();
		final LinkedHashSet<String> favorites = new LinkedHashSet<>();
	}

	static final class Address {
		String id, contact, phone, street;
		long district;
		boolean isDefault;
	}

	static final class Order {
		String number, uid, shop, contact = "", phone = "", address = "", closedReason, prepayId;
		final Map<Long, Integer> lines = new LinkedHashMap<>();
		int status;
		Date created, paid, confirmed, taken, received;
		Refund refund;
	}

	static final class Refund {
		int reason, status = 12;
		String claim, transactionId;
		Date time;
	}

	static final class Comment {
		String shop, user, content;
		int type;
		Date time;
	}

	@SuppressWarnings("unchecked")
	Store(Object parsed) {
		data = (Map<String, Object>) parsed;
		for (Object o : list(data, "shops")) {
			Map<String, Object> shop = (Map<String, Object>) o;
			String id = text(shop.get("id"));
			shops.put(id, shop);
			pictures.add(picture(id, "logo"));
			pictures.add(picture(id, "featured"));
			for (int k = 1; k <= num(shop.get("photos")); k++)
				for (String size : new String[] { "", "_thumb", "_sm" })
					pictures.add(picture(id, "photo" + k + size));
			for (Object row : list(shop, "services")) {
				long sid = num(((List<?>) row).get(0));
				services.put(sid, new Object[] { id, row });
				pictures.add("/media/service/" + sid + ".png");
			}
		}
		for (Object o : list(data, "categories")) {
			Map<String, Object> top = (Map<String, Object>) o;
			categories.put(text(top.get("id")), top);
			pictures.add("/media/category/" + top.get("id") + ".png");
			for (Object child : list(top, "children")) {
				topOf.put(text(((Map<?, ?>) child).get("id")), text(top.get("id")));
				pictures.add("/media/category/" + ((Map<?, ?>) child).get("id") + ".png");
			}
		}
		for (Object row : list(data, "districts"))
			districts.put(text(((List<?>) row).get(0)), (List<?>) row);
		for (Object row : list(data, "comments")) {
			List<?> r = (List<?>) row;
			Comment c = new Comment();
			c.shop = text(r.get(0));
			c.user = text(r.get(1));
			c.type = (int) num(r.get(2));
			c.time = date(text(r.get(3)));
			c.content = text(r.get(4));
			comments.add(c);
		}
		for (Object o : list(data, "users"))
			seedUser((Map<String, Object>) o);
	}

	@SuppressWarnings("unchecked")
	private void seedUser(Map<String, Object> u) {
		User user = new User();
		user.uid = text(u.get("uid"));
		user.phone = text(u.get("phone"));
		user.name = text(u.get("account_name"));
		user.email = text(u.get("email"));
		user.joined = text(u.get("date_joined"));
		users.put(user.phone, user);
		for (Object o : list(u, "addresses")) {
			Map<String, Object> a = (Map<String, Object>) o;
			Address address = new Address();
			address.id = String.valueOf(nextId++);
			address.contact = text(a.get("contact"));
			address.phone = text(a.get("contact_phone"));
			address.district = num(a.get("district"));
			address.street = text(a.get("address"));
			address.isDefault = Boolean.TRUE.equals(a.get("is_default"));
			user.addresses.add(address);
		}
		for (Object f : list(u, "favorites"))
			user.favorites.add(text(f));
		for (Object o : list(u, "orders")) {
			Map<String, Object> s = (Map<String, Object>) o;
			Order order = newOrder(user, text(s.get("merchant")), date(text(s.get("created"))));
			for (Object line : list(s, "lines"))
				order.lines.put(num(((List<?>) line).get(0)), (int) num(((List<?>) line).get(1)));
			deliverTo(order, user.addresses.get((int) num(s.get("address"))));
			order.status = (int) num(s.get("status"));
			Date t = order.created;
			Map<String, Object> refund = (Map<String, Object>) s.get("refund");
			if (order.status == 5 && refund == null) {
				order.closedReason = "用户取消订单";
			} else if (order.status >= 1) {
				order.paid = t = later(t);
				if (order.status == 5) {
					order.refund = new Refund();
					order.refund.reason = (int) num(refund.get("reason"));
					order.refund.claim = text(refund.get("claim"));
					order.refund.time = later(t);
					order.refund.transactionId = hex(16);
					order.closedReason = "已申请退款";
				} else {
					if (order.status >= 2)
						order.confirmed = t = later(t);
					if (order.status >= 3)
						order.taken = t = later(t);
					if (order.status >= 4)
						order.received = later(t);
				}
			}
		}
	}

	// ------------------------------------------------------------------ helpers

	static List<?> list(Map<?, ?> m, String key) {
		Object v = m.get(key);
		return v == null ? Collections.emptyList() : (List<?>) v;
	}

	static long num(Object v) {
		return v == null ? 0 : v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString().trim());
	}

	static String text(Object v) {
		if (v instanceof Double && (Double) v == Math.rint((Double) v))
			return String.valueOf(((Double) v).longValue());
		return v == null ? null : v.toString();
	}

	private static String picture(String shop, String name) {
		return "/media/shop/" + shop + "/" + name + ".png";
	}

	private static SimpleDateFormat format() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	private static Date date(String s) {
		try {
			return format().parse(s);
		} catch (ParseException e) {
			throw new IllegalArgumentException(s);
		}
	}

	private static String time(Date d) {
		return d == null ? null : format().format(d);
	}

	private static Date later(Date d) {
		return new Date(d.getTime() + 3600_000L);
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b)
			s.append(String.format("%02x", x));
		return s.toString();
	}

	String newSession() {
		String sid = hex(16);
		sessions.put(sid, "");
		return sid;
	}

	static List<Object> messages(String... texts) {
		List<Object> list = new ArrayList<>();
		for (String t : texts)
			list.add(Json.obj("content", t));
		return list;
	}

	private static Map<String, Object> ok(String message) {
		return Json.obj("code", 0, "messages", messages(message));
	}

	private static Map<String, Object> refused(String... errors) {
		return Json.obj("code", 1, "errors", messages(errors));
	}

	private static boolean validPhone(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	private User user(Call c) {
		String uid = sessions.get(c.sid);
		for (User u : users.values())
			if (u.uid.equals(uid))
				return u;
		throw new Fail(403, "请先登录");
	}

	private Map<String, Object> shop(String id) {
		Map<String, Object> shop = shops.get(id);
		if (shop == null)
			throw new Fail(404, "店铺不存在");
		return shop;
	}

	/** One page of a list, page=n from the query (1 first); next and prev are full URLs or null. */
	private Map<String, Object> page(Call c, List<?> all, boolean intPageCount) {
		int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int n;
		try {
			n = c.param("page") == null ? 1 : Integer.parseInt(c.param("page"));
		} catch (NumberFormatException e) {
			throw new Fail(404, "页码无效");
		}
		if (n < 1 || n > pages)
			throw new Fail(404, "页码无效");
		return Json.obj("item_count", String.valueOf(all.size()),
				"items", new ArrayList<>(all.subList((n - 1) * PAGE_SIZE, Math.min(all.size(), n * PAGE_SIZE))),
				"next", n < pages ? c.pageUrl(n + 1) : null,
				"page_count", intPageCount ? (Object) pages : String.valueOf(pages),
				"prev", n > 1 ? c.pageUrl(n - 1) : null);
	}

	// ------------------------------------------------------------------ views

	private Map<String, Object> shopView(Map<String, Object> s) {
		String id = text(s.get("id"));
		List<Object> photos = new ArrayList<>();
		for (int k = 1; k <= num(s.get("photos")); k++)
			photos.add(Json.obj("photo", picture(id, "photo" + k), "thumb", picture(id, "photo" + k + "_thumb"),
					"thumb_sm", picture(id, "photo" + k + "_sm")));
		int count = 0;
		for (Comment c : comments)
			if (c.shop.equals(id))
				count++;
		int status = (int) num(s.get("status"));
		return Json.obj("id", id, "name", s.get("name"), "s_name", s.get("s_name"), "brand", s.get("brand"),
				"address", s.get("address"), "business_hours", s.get("business_hours"), "comments_count", count,
				"contact_phone", s.get("contact_phone"), "delivery_charge", s.get("delivery_charge"),
				"feature", s.get("feature"), "free_delivery_quantity", s.get("free_delivery_quantity"),
				"logo", picture(id, "logo"), "featured_img", picture(id, "featured"), "photos", photos,
				"promotions", s.get("promotions"), "promo_mark", s.get("promo_mark"),
				"provide_delivery", s.get("provide_delivery"), "service_area", s.get("service_area"),
				"service_radius", s.get("service_radius"), "star", s.get("star"), "status", status,
				"status_display", status == 1 ? "营业中" : status == 2 ? "歇业" : status == 3 ? "停业" : "审核中",
				"suspend_remark", s.get("suspend_remark"), "type", s.get("type"));
	}

	private Map<String, Object> serviceView(long id, int quantity) {
		List<?> r = (List<?>) services.get(id)[1];
		String means = text(r.get(5));
		return Json.obj("id", id, "name", r.get(2), "category", num(r.get(1)), "market_price", r.get(3),
				"online_price", r.get(4), "means", num(means), "means_display", ((Map<?, ?>) data.get("means")).get(means),
				"exp", r.get(6), "remark", "", "repr_img_url", "/media/service/" + id + ".png", "quantity", quantity);
	}

	private static Map<String, Object> categoryView(Map<?, ?> c) {
		return Json.obj("id", c.get("id"), "name", c.get("name"), "repr_img_url", "/media/category/" + c.get("id") + ".png");
	}

	private Map<String, Object> districtView(List<?> row) {
		return Json.obj("id", text(row.get(0)), "cname", row.get(2), "aname", row.get(3));
	}

	/** Province, city and district of a district id, top first. */
	private List<List<?>> districtPath(long id) {
		List<List<?>> path = new ArrayList<>();
		for (List<?> row = districts.get(String.valueOf(id)); row != null; row = districts.get(text(row.get(1))))
			path.add(0, row);
		return path;
	}

	private Map<String, Object> addressView(Address a) {
		List<Object> detail = new ArrayList<>();
		for (List<?> row : districtPath(a.district))
			detail.add(districtView(row));
		return Json.obj("id", a.id, "contact", a.contact, "contact_phone", a.phone, "district", a.district,
				"district_detail", detail, "address", a.street, "is_default", a.isDefault);
	}

	private String addressText(Address a) {
		StringBuilder b = new StringBuilder();
		for (List<?> row : districtPath(a.district))
			b.append(row.get(2));
		return b.append(a.street).toString();
	}

	private Map<String, Object> personalView(User u) {
		return Json.obj("uid", u.uid, "account_name", u.name, "phone_no", u.phone, "email", u.email,
				"date_joined", u.joined);
	}

	private int quantity(Order o) {
		int n = 0;
		for (int q : o.lines.values())
			n += q;
		return n;
	}

	private BigDecimal deliveryCharge(Order o) {
		Map<String, Object> s = shops.get(o.shop);
		boolean charged = Boolean.TRUE.equals(s.get("provide_delivery")) && quantity(o) < num(s.get("free_delivery_quantity"));
		return charged ? new BigDecimal(text(s.get("delivery_charge"))) : new BigDecimal("0.00");
	}

	private BigDecimal total(Order o) {
		BigDecimal total = deliveryCharge(o);
		for (Map.Entry<Long, Integer> line : o.lines.entrySet()) {
			List<?> r = (List<?>) services.get(line.getKey())[1];
			total = total.add(new BigDecimal(text(r.get(4))).multiply(BigDecimal.valueOf(line.getValue())));
		}
		return total;
	}

	private List<Object> lineViews(Order o) {
		List<Object> lines = new ArrayList<>();
		for (Map.Entry<Long, Integer> line : o.lines.entrySet())
			lines.add(serviceView(line.getKey(), line.getValue()));
		return lines;
	}

	private List<Object> actionViews(Order o) {
		List<Object> actions = new ArrayList<>();
		for (String[] a : ACTIONS[o.status])
			actions.add(Json.obj("action", a[0], "display", a[1]));
		if (o.refund != null)
			actions.add(Json.obj("action", "REFUND_Q", "display", "退款详情"));
		return actions;
	}

	private Map<String, Object> orderItemView(Order o) {
		return Json.obj("number", o.number, "status", o.status, "status_display", STATUS_NAMES[o.status],
				"created_time", time(o.created), "merchant", shopView(shops.get(o.shop)), "lines", lineViews(o),
				"actions", actionViews(o), "total_price", total(o).toString(), "closed_reason_display", o.closedReason);
	}

	private Map<String, Object> orderDetailView(Order o) {
		Map<String, Object> v = orderItemView(o);
		v.putAll(Json.obj("delivery_charge", deliveryCharge(o).toString(), "contact", o.contact,
				"contact_phone", o.phone, "address", o.address, "payment_time", time(o.paid),
				"confirm_time", time(o.confirmed), "taken_time", time(o.taken), "success_time", time(o.received)));
		return v;
	}

	private Map<String, Object> confirmView(User u, Order o) {
		Address def = null;
		for (Address a : u.addresses)
			if (a.isDefault)
				def = a;
		return Json.obj("code", 0, "data", Json.obj("number", o.number, "merchant", shopView(shops.get(o.shop)),
				"lines", lineViews(o), "total_price", total(o).toString(),
				"delivery_charge", deliveryCharge(o).toString(),
				"default_address", def == null ? null : addressView(def),
				"contact", o.contact, "contact_phone", o.phone, "address", o.address));
	}

	private Map<String, Object> refundView(Order o) {
		String reason = null;
		for (Object r : list(data, "refund_reasons"))
			if (num(((Map<?, ?>) r).get("code")) == o.refund.reason)
				reason = text(((Map<?, ?>) r).get("display"));
		int st = o.refund.status;
		return Json.obj("order", o.number, "refund_claim", o.refund.claim, "refund_fee", total(o).toString(),
				"refund_reason", reason, "refund_req_time", time(o.refund.time), "refund_status", st,
				"refund_status_display", st == 10 ? "退款成功" : st == 11 ? "退款失败" : "退款处理中",
				"transaction_id", o.refund.transactionId);
	}

	// ------------------------------------------------------------------ app, pictures, accounts

	Object checkUpdate(Call c) {
		Map<?, ?> v = (Map<?, ?>) data.get("version");
		long version = Long.parseLong(c.group(1));
		int update = version >= num(v.get("code")) ? 0 : version < num(v.get("min_code")) ? 2 : 1;
		return Json.obj("update", update, "v_info", update == 0 ? null : Json.obj("code", v.get("code"),
				"version", v.get("version"), "content", v.get("content"),
				"dl_url", c.base + "/app/download/" + v.get("file_name"), "third_dl_url", null,
				"file_name", v.get("file_name")));
	}

	Object download(Call c) throws IOException {
		Map<?, ?> v = (Map<?, ?>) data.get("version");
		if (!c.group(1).equals(v.get("file_name")))
			throw new Fail(404, "文件不存在");
		return new Reply(200, "application/vnd.android.package-archive", Blobs.apk(text(v.get("version"))));
	}

	Object picture(Call c) throws IOException {
		if (!pictures.contains(c.path))
			throw new Fail(404, "图片不存在");
		return new Reply(200, "image/png", Blobs.png(c.path));
	}

	Object smsCode(Call c) {
		String phone = c.param("phone_no");
		if (!validPhone(phone))
			return refused("请输入正确的手机号码");
		String code = String.format("%06d", random.nextInt(1_000_000));
		smsCodes.put(phone, code);
		smsOut.accept("短信 " + phone + "：您的验证码是 " + code);
		return ok("验证码已发送，请注意查收");
	}

	Object login(Call c) {
		String phone = c.param("phone_no");
		String code = c.param("sms_code");
		if (!validPhone(phone))
			return refused("请输入正确的手机号码");
		if (code == null || !code.equals(smsCodes.get(phone)))
			return refused("验证码错误");
		smsCodes.remove(phone);
		User u = users.get(phone);
		if (u == null) {
			u = new User();
			u.uid = String.valueOf(2000 + users.size());
			u.phone = phone;
			u.name = "用户" + phone.substring(7);
			u.email = "";
			u.joined = time(new Date());
			users.put(phone, u);
		}
		sessions.put(c.sid, u.uid);
		return Json.obj("code", 0, "data", personalView(u));
	}

	Object logout(Call c) {
		user(c);
		sessions.put(c.sid, "");
		return ok("已退出登录");
	}

	Object account(Call c) {
		return personalView(user(c));
	}

	// ------------------------------------------------------------------ addresses

	private List<Object> sortedAddresses(User u) {
		List<Object> list = new ArrayList<>();
		for (Address a : u.addresses)
			if (a.isDefault)
				list.add(addressView(a));
		for (Address a : u.addresses)
			if (!a.isDefault)
				list.add(addressView(a));
		return list;
	}

	private Address ownAddress(User u, String id) {
		for (Address a : u.addresses)
			if (a.id.equals(id))
				return a;
		throw new Fail(404, "地址不存在");
	}

	Object addresses(Call c) {
		return page(c, sortedAddresses(user(c)), false);
	}

	Object address(Call c) {
		User u = user(c);
		return Json.obj("code", 0, "data", addressView(ownAddress(u, c.group(1))));
	}

	Object addAddress(Call c) {
		return saveAddress(c, user(c), new Address());
	}

	Object editAddress(Call c) {
		User u = user(c);
		return saveAddress(c, u, ownAddress(u, c.group(1)));
	}

	private Object saveAddress(Call c, User u, Address a) {
		List<String> errors = new ArrayList<>();
		String contact = c.param("contact"), phone = c.param("contact_phone"), street = c.param("address");
		if (contact == null || contact.isEmpty())
			errors.add("请填写联系人");
		if (!validPhone(phone))
			errors.add("请填写正确的联系电话");
		long district = -1;
		try {
			district = Long.parseLong(c.param("district"));
		} catch (RuntimeException e) {
			// left -1, refused below
		}
		if (districtPath(district).size() != 3)
			errors.add("请选择所在区域");
		if (street == null || street.isEmpty())
			errors.add("请填写详细地址");
		if (!errors.isEmpty())
			return refused(errors.toArray(new String[0]));
		a.contact = contact;
		a.phone = phone;
		a.district = district;
		a.street = street;
		if (a.id == null) {
			a.id = String.valueOf(nextId++);
			u.addresses.add(0, a);
		}
		if ("true".equalsIgnoreCase(c.param("is_default")) || u.addresses.size() == 1) {
			for (Address other : u.addresses)
				other.isDefault = other == a;
		}
		Map<String, Object> reply = ok("地址已保存");
		reply.put("data", addressView(a));
		return reply;
	}

	Object deleteAddress(Call c) {
		User u = user(c);
		Address a = ownAddress(u, c.group(1));
		u.addresses.remove(a);
		if (a.isDefault && !u.addresses.isEmpty())
			u.addresses.get(0).isDefault = true;
		return ok("地址已删除");
	}

	// ------------------------------------------------------------------ shops

	Object merchant(Call c) {
		Map<String, Object> s = shop(c.group(1));
		Set<String> tops = new HashSet<>();
		for (Object row : list(s, "services"))
			tops.add(topOf.get(text(((List<?>) row).get(1))));
		List<Object> info = new ArrayList<>();
		for (Map<String, Object> top : categories.values())
			if (tops.contains(text(top.get("id"))))
				info.add(categoryView(top));
		return Json.obj("m_info", shopView(s), "s_info", info);
	}

	Object services(Call c) {
		Map<String, Object> s = shop(c.group(1));
		String category = c.param("category");
		List<Object> list = new ArrayList<>();
		for (Object row : list(s, "services")) {
			String cat = text(((List<?>) row).get(1));
			if (category == null || category.isEmpty() || cat.equals(category) || topOf.get(cat).equals(category))
				list.add(serviceView(num(((List<?>) row).get(0)), 0));
		}
		return list;
	}

	Object comments(Call c) {
		String id = text(shop(c.group(1)).get("id"));
		String type = c.param("type");
		if (type != null && !type.matches("[012]"))
			throw new Fail(400, "评价类型无效");
		int kind = type == null ? 0 : Integer.parseInt(type);
		int good = 0, bad = 0;
		List<Comment> sorted = new ArrayList<>(comments);
		sorted.sort((a, b) -> b.time.compareTo(a.time));
		List<Object> list = new ArrayList<>();
		for (Comment m : sorted) {
			if (!m.shop.equals(id))
				continue;
			if (m.type == 1)
				good++;
			else
				bad++;
			if (kind == 0 || kind == m.type)
				list.add(Json.obj("created_user", m.user, "content", m.content, "dtoc", time(m.time), "type", m.type));
		}
		return Json.obj("page_info", page(c, list, false), "stat_info", Json.obj("total", String.valueOf(good + bad),
				"good", String.valueOf(good), "bad", String.valueOf(bad)));
	}

	Object favorites(Call c) {
		List<String> ids = new ArrayList<>(user(c).favorites);
		Collections.reverse(ids);
		List<Object> list = new ArrayList<>();
		for (String id : ids)
			list.add(shopView(shops.get(id)));
		return page(c, list, false);
	}

	Object addFavorite(Call c) {
		User u = user(c);
		String id = text(shop(c.group(1)).get("id"));
		if (!u.favorites.add(id))
			return Json.obj("code", 1, "messages", messages("您已收藏过该店铺"));
		return ok("收藏成功");
	}

	Object deleteFavorite(Call c) {
		User u = user(c);
		String id = text(shop(c.group(1)).get("id"));
		if (!u.favorites.remove(id))
			return Json.obj("code", 1, "messages", messages("该店铺不在收藏中"));
		return ok("已取消收藏");
	}

	Object categories(Call c) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> top : categories.values()) {
			Map<String, Object> v = categoryView(top);
			List<Object> children = new ArrayList<>();
			for (Object child : list(top, "children"))
				children.add(categoryView((Map<?, ?>) child));
			v.put("children", children);
			list.add(v);
		}
		return list;
	}

	Object cities(Call c) {
		List<Object> all = new ArrayList<>(), hot = new ArrayList<>();
		for (Object o : list(data, "cities")) {
			Map<?, ?> city = (Map<?, ?>) o;
			Map<String, Object> v = Json.obj("id", city.get("id"), "cname", city.get("cname"), "aname", city.get("aname"));
			all.add(v);
			if (Boolean.TRUE.equals(city.get("hot")))
				hot.add(new LinkedHashMap<>(v));
		}
		return Json.obj("cities", all, "hot_cities", hot);
	}

	Object districts(Call c) {
		String parent = c.group(1);
		if (!parent.equals("1") && !districts.containsKey(parent))
			throw new Fail(404, "区域不存在");
		List<Object> list = new ArrayList<>();
		for (List<?> row : districts.values())
			if (text(row.get(1)).equals(parent))
				list.add(districtView(row));
		return list;
	}

	Object suggest(Call c) {
		String content = c.param("content");
		if (content == null || content.isEmpty())
			return refused("请填写反馈内容");
		String uid = sessions.get(c.sid);
		suggestions.add(Json.obj("uid", uid, "contact", c.param("contact"), "content", content, "time", time(new Date())));
		return ok("感谢您的反馈");
	}

	// ------------------------------------------------------------------ orders

	private Order newOrder(User u, String shop, Date created) {
		Order o = new Order();
		o.number = String.valueOf(100000000 + orders.size() + 1);
		o.uid = u.uid;
		o.shop = shop;
		o.created = created;
		orders.put(o.number, o);
		return o;
	}

	private Order ownOrder(Call c) {
		User u = user(c);
		Order o = orders.get(c.group(1));
		if (o == null || !o.uid.equals(u.uid))
			throw new Fail(404, "订单不存在");
		return o;
	}

	private void deliverTo(Order o, Address a) {
		o.contact = a.contact;
		o.phone = a.phone;
		o.address = addressText(a);
	}

	Object orders(Call c) {
		User u = user(c);
		Integer status = null;
		if (c.param("status") != null) {
			try {
				status = Integer.valueOf(c.param("status"));
			} catch (NumberFormatException e) {
				throw new Fail(400, "订单状态无效");
			}
		}
		List<Order> mine = new ArrayList<>();
		for (Order o : orders.values())
			if (o.uid.equals(u.uid) && (status == null || status == o.status))
				mine.add(o);
		mine.sort((a, b) -> a.created.equals(b.created) ? b.number.compareTo(a.number) : b.created.compareTo(a.created));
		List<Object> list = new ArrayList<>();
		for (Order o : mine)
			list.add(orderItemView(o));
		return page(c, list, true);
	}

	Object createOrder(Call c) {
		User u = user(c);
		Object lines = c.json instanceof Map ? ((Map<?, ?>) c.json).get("lines") : null;
		if (lines == null && c.param("lines") != null) {
			try {
				lines = Json.parse(c.param("lines"));
			} catch (IllegalArgumentException e) {
				throw new Fail(400, "请求有误");
			}
		}
		String shopId = c.param("merchant");
		Map<String, Object> s = shopId == null ? null : shops.get(shopId);
		if (s == null)
			return refused("店铺不存在");
		if (num(s.get("status")) != 1)
			return refused("该店铺暂不接单");
		if (!(lines instanceof List) || ((List<?>) lines).isEmpty())
			return refused("请选择要洗的衣物");
		Map<Long, Integer> chosen = new LinkedHashMap<>();
		for (Object line : (List<?>) lines) {
			Map<?, ?> l = line instanceof Map ? (Map<?, ?>) line : Collections.emptyMap();
			Object[] service = services.get(l.get("id") == null ? null : num(l.get("id")));
			long q = l.get("quantity") == null ? 0 : num(l.get("quantity"));
			if (service == null || !service[0].equals(shopId))
				return refused("该店铺没有所选的服务项目");
			if (q <= 0 || q > 999)
				return refused("衣物数量无效");
			chosen.merge(num(l.get("id")), (int) q, Integer::sum);
		}
		Order o = newOrder(u, shopId, new Date());
		o.lines.putAll(chosen);
		return confirmView(u, o);
	}

	Object order(Call c) {
		return orderDetailView(ownOrder(c));
	}

	Object checkoutData(Call c) {
		Order o = ownOrder(c);
		if (o.status != 0)
			return refused("该订单无需支付");
		return confirmView(user(c), o);
	}

	Object checkout(Call c) throws Exception {
		Order o = ownOrder(c);
		if (o.status != 0)
			return refused("该订单无需支付");
		String addressId = c.param("address");
		if (addressId != null && !addressId.isEmpty())
			deliverTo(o, ownAddress(user(c), addressId));
		if (o.contact.isEmpty() || o.phone.isEmpty() || o.address.isEmpty())
			return refused("请选择收货地址");
		o.prepayId = "wx" + hex(14);
		String nonce = hex(16);
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		byte[] digest = MessageDigest.getInstance("MD5").digest(
				(o.prepayId + "&" + nonce + "&" + timestamp + "&Sign=WXPay").getBytes("UTF-8"));
		StringBuilder sign = new StringBuilder();
		for (byte b : digest)
			sign.append(String.format("%02X", b));
		return Json.obj("code", 0, "data", Json.obj("prepay_id", o.prepayId, "package_value", "Sign=WXPay",
				"noncestr", nonce, "timestamp", timestamp, "sign", sign.toString()));
	}

	Object checkPaid(Call c) {
		Order o = ownOrder(c);
		if (o.paid == null)
			return refused("订单尚未支付");
		return Json.obj("code", 0, "data", Json.obj("order_num", o.number, "merchant", shopView(shops.get(o.shop))));
	}

	boolean markPaid(String number) {
		Order o = orders.get(number);
		if (o == null || o.status != 0)
			return false;
		o.status = 1;
		o.paid = new Date();
		return true;
	}

	boolean settleRefund(String number, boolean refunded) {
		Order o = orders.get(number);
		if (o == null || o.refund == null || o.refund.status != 12)
			return false;
		o.refund.status = refunded ? 10 : 11;
		return true;
	}

	/** cancel (0 to 5), confirm (1 to 2), confirm_taken (2 to 3), confirm_receipt (3 to 4). */
	Object orderAction(Call c) {
		Order o = ownOrder(c);
		String action = c.group(2);
		int from = action.equals("cancel") ? 0 : action.equals("confirm") ? 1 : action.equals("confirm_taken") ? 2 : 3;
		if (o.status != from)
			return refused("当前订单状态不能进行此操作");
		Date now = new Date();
		switch (action) {
		case "cancel":
			o.status = 5;
			o.closedReason = "用户取消订单";
			return ok("订单已取消");
		case "confirm":
			o.status = 2;
			o.confirmed = now;
			return ok("订单已确认");
		case "confirm_taken":
			o.status = 3;
			o.taken = now;
			return ok("已确认取衣");
		default:
			o.status = 4;
			o.received = now;
			return ok("已确认收货");
		}
	}

	/** Comment on a received order (4 to 6): type 1 good or 2 bad, with a text; the shop gets it. */
	Object commentOrder(Call c) {
		Order o = ownOrder(c);
		if (o.status != 4)
			return refused("当前订单不能评价");
		String type = c.param("type"), content = c.param("content");
		if (!"1".equals(type) && !"2".equals(type))
			return refused("请选择好评或差评");
		if (content == null || content.isEmpty())
			return refused("请填写评价内容");
		Comment m = new Comment();
		m.shop = o.shop;
		m.user = user(c).name;
		m.type = Integer.parseInt(type);
		m.content = content;
		m.time = new Date();
		comments.add(m);
		o.status = 6;
		return ok("评价成功");
	}

	Object refundReasons(Call c) {
		ownOrder(c);
		return list(data, "refund_reasons");
	}

	/** Refund of a paid order not yet taken (1 or 2 to 5), with one of the listed reasons. */
	Object requestRefund(Call c) {
		Order o = ownOrder(c);
		if (o.status != 1 && o.status != 2)
			return refused("当前订单不能申请退款");
		int reason;
		try {
			reason = Integer.parseInt(c.param("refund_reason"));
		} catch (RuntimeException e) {
			return refused("请选择退款原因");
		}
		boolean known = false;
		for (Object r : list(data, "refund_reasons"))
			known |= num(((Map<?, ?>) r).get("code")) == reason;
		if (!known)
			return refused("请选择退款原因");
		o.refund = new Refund();
		o.refund.reason = reason;
		o.refund.claim = c.param("refund_claim") == null ? "" : c.param("refund_claim");
		o.refund.time = new Date();
		o.refund.transactionId = hex(16);
		o.status = 5;
		o.closedReason = "已申请退款";
		return ok("退款申请已提交");
	}

	Object queryRefund(Call c) {
		Order o = ownOrder(c);
		if (o.refund == null)
			return refused("该订单没有退款申请");
		return Json.obj("code", 0, "data", refundView(o));
	}
}
