/*
 * Application entry point. onCreate creates the single HttpRequestManager, used both as the
 * parent's executionCallback and as httpService, and records the instance. It then registers
 * NetReceiver for connectivity changes, opens the preferences the cookie request classes read and
 * writes, creates the app's storage directories and starts JPush. exit unregisters the receiver
 * before the parent's exit runs.
 */
package com.lannetia.consumer.service;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import cn.jpush.android.api.JPushInterface;

import com.android.activity.AndroidApplication;
import com.android.file.FileUtils;
import com.android.volley.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MobileApplication extends AndroidApplication {

	private static MobileApplication instance;

	public static synchronized MobileApplication getInstance() {
		return instance;
	}
	
	@Override
	public void exit(Context context) {
		//取消广播接收
		try {
			getInstance().unregisterReceiver(getInstance().netReceiver);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		super.exit(context);
	}

	private static ArrayList<Response.Listener<?>> pendingRequests = new ArrayList<Response.Listener<?>>();
	public NetReceiver netReceiver = new NetReceiver();

	/**
	 * In-memory values shared by the screens, such as the shopping cart.
	 */
	public static Map<String, Object> cache = new HashMap<String, Object>();

	public static SharedPreferences preferences;

	public HttpRequestManager httpService;

	public final static String UPDATE_DIR = "XYY_Consumer" + File.separator + "Update" ;

	@Override
	public void onCreate() {
		appName = "XYY_Consumer";

		// Handed the application context, not this, so the manager's request queue is built from
		// it.
		executionCallback = httpService = new HttpRequestManager(this.getApplicationContext());
		debugMode = false;

		super.onCreate();

		instance = this;

		//监听网络变化
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netReceiver, filter);

		// The cookie request classes read this static field directly, so it stays null until
		// onCreate reaches this point.
		preferences = getSharedPreferences("XYY_Consumer", Context.MODE_PRIVATE);

		FileUtils.createDir("XYY_Consumer");
		FileUtils.createDir("XYY_Consumer" + File.separator + "Citys");
		FileUtils.createDir("XYY_Consumer" + File.separator + "CrashLog");
		FileUtils.createDir(UPDATE_DIR);

		/**
		 *	极光推送
		 *
		 */
		JPushInterface.setDebugMode(false);
		JPushInterface.init(MobileApplication.this);

	}

}
