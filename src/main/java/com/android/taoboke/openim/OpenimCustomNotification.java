/*
 * Tells the IM library how to raise message notifications: whether to stay quiet, vibrate or play
 * sound, plus the icon and app name. The three flags are static, so init, the setters on any
 * instance and the library's queries all share one copy. init loads sound and vibration from
 * NotificationPrefs, where a stored 1 means on.
 */
package com.android.taoboke.openim;

import android.content.Intent;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.android.taoboke.R;

public class OpenimCustomNotification extends IMNotification {

	/**
	 * This starts as false, init never touches it, and only setNeedQuiet changes it.
	 */
	private static boolean mNeedQuiet;
	private static boolean mNeedVibrator = true;
	private static boolean mNeedSound = true;

	public OpenimCustomNotification(Pointcut pointcut) {
		super(pointcut);
	}

	/**
	 * Needs a live IM kit, because NotificationPrefs keys its settings by the kit's user id. With
	 * no kit, the defaults of true are kept.
	 */
	public static void init() {
		YWIMKit imKit = OpenimManager.getInstance().getIMKit();
		if (null != imKit) {
			imKit.setEnableNotification(true);
			mNeedSound = NotificationPrefs.getSoundSetting() == 1;
			mNeedVibrator = NotificationPrefs.getVibrationSetting() == 1;
		}
	}

	public void setNeedQuiet(boolean needQuiet) {
		mNeedQuiet = needQuiet;
	}

	public void setNeedVibrator(boolean vibrator) {
		mNeedVibrator = vibrator;
	}

	public void setNeedSound(boolean sound) {
		mNeedSound = sound;
	}

	/**
	 * The conversation and message are ignored, so every message gets the same answer, as with the
	 * other two flags.
	 */
	@Override
	public boolean needQuiet(YWConversation conv, YWMessage msg) {
		return mNeedQuiet;
	}

	@Override
	public boolean needVibrator(YWConversation conv, YWMessage msg) {
		return mNeedVibrator;
	}

	@Override
	public boolean needSound(YWConversation conv, YWMessage msg) {
		return mNeedSound;
	}

	@Override
	public CharSequence getNotificationTips(YWConversation conversation, YWMessage message,
			int num, IMSmilyCache cache) {
		return null;
	}

	@Override
	public Intent getCustomNotificationIntent(final YWConversation conversation,
			final YWMessage message, final int num) {
		return null;
	}

	@Override
	public int getNotificationIconResID() {
		return R.mipmap.ic_launcher;
	}

	@Override
	public String getAppName() {
		return "萝卜线报";
	}

	@Override
	public String getTicker(final YWConversation conversation,
			final YWMessage message, final int num) {
		return null;
	}

	@Override
	public int getNotificationSoundResId() {
		return 0;
	}

}
