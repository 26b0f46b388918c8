/*
 * Stand-in for the OpenIM SDK's list of pointcuts: the ones the app binds advices to.
 */
package com.alibaba.mobileim.aop;

public enum PointCutEnum {
    CHATTING_FRAGMENT_UI_POINTCUT,
    NOTIFICATION_POINTCUT,
    YWSDK_GLOBAL_CONFIG_POINTCUT
}
