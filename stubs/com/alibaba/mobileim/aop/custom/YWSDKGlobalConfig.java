/*
 * Stand-in for the OpenIM SDK's global settings advice: the switches the app sets for the IM
 * SDK. The stand-in has no chat service, so nothing reads them yet.
 */
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;

public abstract class YWSDKGlobalConfig extends BaseAdvice {

    public YWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    public abstract boolean enableAutoLogin();

    public abstract boolean enableBlackList();

    public abstract boolean enableCompressContactHead();

    public abstract boolean enableInputStatus();

    public abstract boolean enableMsgReadStatus();

    public abstract boolean enableConversationDraft();

    public abstract long getReadyProfileReUpdateTimeGap();

    public abstract boolean enableTheTribeAtRelatedCharacteristic();
}
