/*
 * Stand-in for the OpenIM SDK's chat page advice: the app's customisation of the chat screen.
 * The stand-in's chat screen is fixed, so nothing asks it.
 */
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;

public abstract class IMChattingPageUI extends BaseAdvice {

    public IMChattingPageUI(Pointcut pointcut) {
        super(pointcut);
    }
}
