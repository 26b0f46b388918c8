package com.android.taoboke.openim;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.LzyResponseCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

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

	/**
	 * Logs the current user in to the chat service with the IM account the server gives the
	 * logged-in token, and applies the notification settings.
	 */
	public void login2() {
		login2(null);
	}

	/** As login2(), then runs onLoggedIn (when not null) once the kit is made. */
	public void login2(final Runnable onLoggedIn) {
		UserApi.getImAccount(this, new LzyResponseCallback<LzyResponse<Map<String, Object>>>() {
			@Override
			public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response raw) {
				imKit = YWAPI.getIMKitInstance((String) response.data.get("account"), YWAPI.getAppKey());
				loggedIn = true;
				OpenimCustomNotification.init();
				if (onLoggedIn != null) {
					onLoggedIn.run();
				}
			}
		});
	}
}
