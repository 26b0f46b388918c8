/*
 * Receives callbacks from the push SDK and turns payloads into in-app events or system
 * notifications. Each payload is decoded as JSON into a PushBean, and a MessagesChangedEvent is
 * posted for every payload. The topic then decides whether the bean, a LiveBean, an
 * IntegralUpdateEvent or a RefreshEvent is posted on EventBus, or a notification is shown.
 * Notifications obey the "promptCb" preference, use a high-importance channel from API level O on,
 * and open a screen chosen by topic. The client id is saved to preferences, while set-tag and
 * feedback command results are only logged.
 */
package com.android.taoboke.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.android.taoboke.R;
import com.android.taoboke.activity.MainActivity;
import com.android.taoboke.activity.MyMsgActivity;
import com.android.taoboke.activity.NoticeDetailActivity;
import com.android.taoboke.bean.LiveBean;
import com.android.taoboke.bean.PushBean;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.event.MessagesChangedEvent;
import com.android.taoboke.event.RefreshEvent;
import com.android.taoboke.util.SpUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.bravafen.library.utils.AppUtils;
import com.bravafen.library.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

    public DemoIntentService() {

    }

    private static final String TAG = "xyh";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 获取透传（payload）数据
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d(TAG, "receiver payload = " + data);
            PushBean item = JsonUtils.fromJson(data, PushBean.class);
            /* 每次收到推送都需要重新取消息 */
            EventBus.getDefault().post(new MessagesChangedEvent());
            if (item == null) {
                Log.e(TAG, "receiver payload could not be parsed");
                return;
            }
            // 应用在前台时直接通过EventBus分发
            if (AppUtils.isAppForeground(context)) {
                if (item.topic == 3 || item.topic == 5) {
                    EventBus.getDefault().post(item);
                    return;
                }
                if (item.topic == 1) {
                    EventBus.getDefault().post(new LiveBean());
                    return;
                }
                if (item.topic == 2 || item.topic == 4) {
                    EventBus.getDefault().post(new IntegralUpdateEvent());
                }
            }
            // 99 -- 刷新
            if (item.topic == 99) {
                EventBus.getDefault().post(new RefreshEvent());
                return;
            }

            // Defaults to true, so a user who never changed the setting still gets notifications.
            boolean prompt = SpUtil.getInstance(context).getBoolean("promptCb", true);

            /* 未开启通知栏提示不做任何处理 */
            if (!prompt) return;

            String channelId = "lbxb";
            String channelName = "android";
            NotificationManager notificationManager = null;
            // The channel is registered on every payload; registering an existing id again does
            // not reset it, so an importance the user changed is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(context.getResources().getColor(R.color.colorPrimary));
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // Built without a channel id; from API level O on, the id is attached after build()
            // through recoverBuilder below.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            // item.content must be non-null; its message supplies the text, the big text and the
            // ticker.
            builder.setContentText(item.content.message);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.setBigContentTitle(context.getString(R.string.app_name));
            bigStyle.bigText(item.content.message);
            builder.setStyle(bigStyle);
            if (item != null) {
                Intent intent;
                // Tap target by topic: 1 opens MainActivity, 5 opens the notice detail with the
                // notice id and a title suffix, 7 opens MainActivity with turnToLive set, and any
                // other topic opens MyMsgActivity.
                if (item.topic == 1) {
                    intent = new Intent(context, MainActivity.class);
                } else if (item.topic == 5) {
                    builder.setContentTitle(context.getString(R.string.app_name) + "公告");
                    builder.setContentText(item.content.message);
                    intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("noticeId", item.content.id);
                } else if (item.topic == 7) {
                    builder.setContentText(item.content.message);
                    intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("turnToLive", true);
                } else {
                    intent = new Intent(context, MyMsgActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The request code is the current time cast to int, which normally differs per
                // notification. FLAG_UPDATE_CURRENT therefore does not overwrite the extras of an
                // earlier pending notification, so two notice pushes keep their own noticeId.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            } else {//默认打开app
                PendingIntent pendingIntent = PendingIntent.getActivity(context, -1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            }

            String urlStr = "";
            if (!TextUtils.isEmpty(urlStr)) {
                Uri uri = Uri.parse(urlStr);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setDeleteIntent(pendingIntent);
            }
            Notification notification = builder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(channelId).build();
            }
            notification.tickerText = item.content.message;
            NotificationManager notificationMgr = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // The notification id is time-based as well, so a new push adds a notification instead
            // of replacing the previous one.
            notificationMgr.notify((int) System.currentTimeMillis(), notification);
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // Overwrites the stored "cid" each time the SDK reports an id, so readers of that key get
        // the latest one.
        SpUtil.getInstance(context).putString("cid", clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // The action code chooses the cast: 10009 is read as a set-tag result, 10006 as a feedback
        // result, and any other action is only logged above.
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // The code string must be numeric, or Integer.valueOf throws; an unlisted numeric code
        // such as 20007 keeps the initial unknown-error text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        // Logs the feedback fields only; nothing is stored or forwarded.
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
