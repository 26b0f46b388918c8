/*
 * Starts the IM SDK and the feedback module, each only in the app's main process, so other
 * processes skip both. initSdk binds the custom advice classes before initialising the IM manager,
 * so they are registered when it starts, and then turns off SDK logging. initFeedback passes
 * YWAPI's app key, a title and fixed extra info to the feedback module.
 */
package com.android.taoboke.openim;

import android.app.Application;

import com.alibaba.mobileim.FeedbackAPI;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInitializer {

    public static void initSdk(final Application application) {
		//仅在主进程中初始化
		if (SysUtil.isMainProcess()) {
			//注册sdk切面
			AdviceRegistry.bindAdvices();

			OpenimManager.getInstance().initSdk(application);

			//关闭日志输出
			YWAPI.enableSDKLogOutput(false);
		}

	}

	public static void initFeedback(final Application application) {
		//仅在主进程中初始化
		if (SysUtil.isMainProcess()) {

			//传递到反馈界面的应用信息
			JSONObject extInfo = new JSONObject();
			try {
				extInfo.put("loginTime", "登录时间");
				extInfo.put("visitPath", "登陆，关于，反馈");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 传入appkey初始化反馈
			FeedbackAPI.initFeedback(application, YWAPI.getAppKey(), "反馈", null);

			// 设置应用信息
			FeedbackAPI.setAppExtInfo(extInfo);

			// 设置反馈的联系方式
			FeedbackAPI.setCustomContact("", false);
		}
	}
}
