package com.android.taoboke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.taoboke.bean.LiveInfoBean;
import com.android.taoboke.bean.LiveUnReadNumEven;
import com.android.taoboke.event.CaptionHolder;
import com.android.taoboke.event.FooterHolder;
import com.android.taoboke.event.HeaderHolder;
import com.android.taoboke.event.SubtitleHolder;
import com.android.taoboke.event.LiveInfoHolder;
import com.android.taoboke.util.socket.SocketMessage;
import com.bravafen.library.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the server messages that SocketService (in its own process) broadcasts under
 * AppConstants.socketReceiverAction, and hands them to the screens of the app process through
 * EventBus. The "message" extra is a SocketMessage whose message is a LiveInfoBean and whose code
 * says what to do with it (0 new live message, 1 withdrawn); LiveOnlineFragment applies it, and a
 * new message also counts one more unread live message.
 * The agent system's messages carry their bean as JSON and go to the screen that waits for them
 * by code: 2 the login QR code (AgentLoginQrCodeMessageBean), 3 the second login
 * (AgentSecondLoginMessageBean), 4 the QR code's state (AgentQrCodeStateMessageBean), 5 the
 * contacts are synced.
 */
public class SocketReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SocketMessage socketMessage = JsonUtils.fromJson(intent.getStringExtra("message"), SocketMessage.class);
        // A message without a code says nothing the screens could act on.
        if (socketMessage == null || socketMessage.getCode() == null) {
            return;
        }
        String message = socketMessage.getMessage();
        int code = socketMessage.getCode();
        if (code >= 2 && code <= 5) {
            EventBus.getDefault().post(code == 2 ? new HeaderHolder(message) : code == 3 ? new SubtitleHolder(message)
                    : code == 4 ? new FooterHolder(message) : new CaptionHolder(message));
            return;
        }
        LiveInfoBean liveInfo = JsonUtils.fromJson(socketMessage.getMessage(), LiveInfoBean.class);
        if (liveInfo == null) {
            return;
        }
        liveInfo.setCode(socketMessage.getCode());
        EventBus.getDefault().post(new LiveInfoHolder(liveInfo));
        if (liveInfo.getCode() == 0) {
            EventBus.getDefault().post(new LiveUnReadNumEven(1));
        }
    }
}
