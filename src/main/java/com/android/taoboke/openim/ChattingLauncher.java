/*
 * Opens a chat with the account id saved in SpUtil, either as a Fragment to embed or as a started
 * Activity. Both paths read the id, set a first-open flag in the default preferences, and then ask
 * the IM kit for the chat view. They do nothing when the IM kit is not yet available.
 */
package com.android.taoboke.openim;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.android.taoboke.util.SpUtil;

public class ChattingLauncher {

	private static final String displayName = "萝卜线报";

	public static Fragment openChattingFragment(Activity activity) {
		YWIMKit imKit = OpenimManager.getInstance().getIMKit();
		Fragment chattingFragment = null;
		if (null != imKit) {
			// When no service id has been saved, the display name is used as the contact id.
			String cntTaobaoId = SpUtil.getInstance(activity).getString(SpUtil.SERVICE_NAME,displayName);
			//首次打开时写入电池优化标记
			SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(activity);
			int ignoreBatteryOptimize = mPref.getInt("IgnoreBatteryOpt", -1);
			// A value of -1 means the key was never written, so the flag is set to 1 once and
			// later opens leave it alone. commit writes synchronously.
			if (-1 == ignoreBatteryOptimize) {
				SharedPreferences.Editor editor = mPref.edit();
				editor.putInt("IgnoreBatteryOpt", 1);
				editor.commit();
			}

			EServiceContact contact = new EServiceContact(cntTaobaoId, 0);
			chattingFragment = imKit.getChattingFragment(contact);
		}
		// This is null when the IM kit is missing, so callers must check it before adding the
		// fragment.
		return chattingFragment;
	}

	public static void openChattingActivity(Activity activity) {
		YWIMKit imKit = OpenimManager.getInstance().getIMKit();
		if (null != imKit) {
			String cntTaobaoId = SpUtil.getInstance(activity).getString(SpUtil.SERVICE_NAME, displayName);
			//首次打开时写入电池优化标记
			SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(activity);
			int ignoreBatteryOptimize = mPref.getInt("IgnoreBatteryOpt", -1);
			if (-1 == ignoreBatteryOptimize) {
				SharedPreferences.Editor editor = mPref.edit();
				editor.putInt("IgnoreBatteryOpt", 1);
				editor.commit();
			}

			EServiceContact contact = new EServiceContact(cntTaobaoId, 0);
			Intent intent = imKit.getChattingActivityIntent(contact);
			activity.startActivity(intent);
		}
	}
}
