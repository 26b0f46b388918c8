package com.android.taoboke.openim;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.UserBean;

/**
 * Holds the OpenIM kit of the logged-in user: the SDK is set up at start, and the kit is made
 * when the user logs in to the chat service.
 */
public class OpenimManager {

	private static final String APP_KEY = "";
	private static OpenimManager instance;

	public boolean loggedIn;
	private YWIMKit imKit;

	public static synchronized OpenimManager getInstance() {
		if (instance == null) {
			instance = new OpenimManager();
		}
		return instance;
	}

	public void initSdk(Application application) {
		YWAPI.init(application, APP_KEY);
	}

	/** Null until a user has logged in to the chat service. */
	public YWIMKit getIMKit() {
		return imKit;
	}

	/** Logs the current user in to the chat service and applies the notification settings. */
	public void login2() {
		UserBean user = App.getInstance().getCurrentUser();
		if (user != null) {
			imKit = YWAPI.getIMKitInstance(user.uid, YWAPI.getAppKey());
			loggedIn = true;
			OpenimCustomNotification.init();
		}
	}
}
