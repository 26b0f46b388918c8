/*
 * Binds this package's custom classes to the IM library's pointcuts for the chat screen UI,
 * notifications and global SDK settings, and is called at start-up before the IM manager
 * initialises.
 */
package com.android.taoboke.openim;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class AdviceRegistry {

	private static String tag = AdviceRegistry.class.getSimpleName();

	/**
	 * 把自定义的切面类绑定到对应的切点
	 */
	public static void bindAdvices() {
		// Each binding passes a class, not an instance, paired with one pointcut.
		AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT , OpenimCustomChattingUI.class);
		AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, OpenimCustomNotification.class);
		AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, YWSDKGlobalConfig.class);
	}
}
