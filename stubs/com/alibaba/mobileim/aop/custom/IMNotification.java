/*
 * Stand-in for the OpenIM SDK's notification advice: what the app says about notifications of
 * new chat messages. The stand-in receives no messages, so nothing asks it yet.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

public abstract class IMNotification extends BaseAdvice {

    public IMNotification(Pointcut pointcut) {
        super(pointcut);
    }

    public abstract boolean needQuiet(YWConversation conversation, YWMessage message);

    public abstract boolean needVibrator(YWConversation conversation, YWMessage message);

    public abstract boolean needSound(YWConversation conversation, YWMessage message);

    public abstract CharSequence getNotificationTips(YWConversation conversation, YWMessage message,
                                                     int num, IMSmilyCache cache);

    public abstract Intent getCustomNotificationIntent(YWConversation conversation,
                                                       YWMessage message, int num);

    public abstract int getNotificationIconResID();

    public abstract String getAppName();

    public abstract String getTicker(YWConversation conversation, YWMessage message, int num);

    public abstract int getNotificationSoundResId();
}
