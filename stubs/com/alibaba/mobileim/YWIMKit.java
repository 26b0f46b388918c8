/*
 * Stand-in for the OpenIM SDK's IM kit of one user: no network and no chat service, so a chat
 * opens the stand-in's ChattingActivity / ChattingFragment, which show whom the chat is with
 * and no messages. The notification switch is only kept. Its conversation service counts the
 * unread chat messages handed over to it.
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.ui.ChattingActivity;
import com.alibaba.mobileim.ui.ChattingFragment;
import com.alibaba.wxlib.util.SysUtil;

public class YWIMKit {

    private final YWIMCore imCore;
    private final IYWConversationService conversationService = new IYWConversationService();
    private boolean enableNotification;

    YWIMKit(String userId) {
        imCore = new YWIMCore(userId);
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public void setEnableNotification(boolean enable) {
        enableNotification = enable;
    }

    public Fragment getChattingFragment(EServiceContact contact) {
        return ChattingFragment.newInstance(contact.getUserId());
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        Intent intent = new Intent(SysUtil.getApplication(), ChattingActivity.class);
        intent.putExtra(ChattingActivity.EXTRA_CONTACT_ID, contact.getUserId());
        return intent;
    }
}
