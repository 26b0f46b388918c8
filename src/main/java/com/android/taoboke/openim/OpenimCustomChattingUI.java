package com.android.taoboke.openim;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;

/**
 * The chat screen's customisation, bound to the chat page pointcut; it keeps the SDK's screen.
 */
public class OpenimCustomChattingUI extends IMChattingPageUI {

	public OpenimCustomChattingUI(Pointcut pointcut) {
		super(pointcut);
	}
}
