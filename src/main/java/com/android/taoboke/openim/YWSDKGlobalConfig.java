/*
 * Switches on a fixed set of IM SDK features and sets the profile refresh gap. getInstance gives
 * one shared instance built with a null pointcut.
 */
package com.android.taoboke.openim;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfig extends com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig {

	public volatile static YWSDKGlobalConfig mInstance = null;

	private YWSDKGlobalConfig(Pointcut pointcut) {
		super(pointcut);
	}

	public static YWSDKGlobalConfig getInstance() {
		// Double-checked locking: the volatile field lets the second check see a fully built
		// object, and the lock stops two threads from each creating one.
		if (mInstance == null) {
			synchronized (YWSDKGlobalConfig.class) {
				if (mInstance == null) {
					mInstance = new YWSDKGlobalConfig(null);
				}
			}
		}
		return mInstance;
	}

	@Override
	public boolean enableAutoLogin() {
		return true;
	}


	@Override
	public boolean enableBlackList() {
		return true;
	}

	@Override
	public boolean enableCompressContactHead() {
		return true;
	}

	@Override
	public boolean enableInputStatus() {
		return true;
	}

	@Override
	public boolean enableMsgReadStatus() {
		return true;
	}

	@Override
	public boolean enableConversationDraft() {
		return true;
	}


	@Override
	public long getReadyProfileReUpdateTimeGap() {
		// 24 * 60 * 60 = 86400, the number of seconds in one day.
		return 24 * 60 * 60;
	}

	/**
	 * 开启群@相关功能
	 */
	@Override
	public boolean enableTheTribeAtRelatedCharacteristic() {
		return true;
	}

}
