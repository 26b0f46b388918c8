package com.android.taoboke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.taoboke.bean.LiveInfoBean;
import com.android.taoboke.bean.LiveUnReadNumEven;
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
 */
public class SocketReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SocketMessage socketMessage = JsonUtils.fromJson(intent.getStringExtra("message"), SocketMessage.class);
        // A message without a code says nothing the screens could act on.
        if (socketMessage == null || socketMessage.getCode() == null) {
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
