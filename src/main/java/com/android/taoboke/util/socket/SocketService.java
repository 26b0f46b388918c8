/*
 * Android service that owns the WebSocket connection and keeps it alive with a heartbeat. Each
 * start intent carries a flag: 1 stores the token, connects and starts the heartbeat, and 0 stops
 * the heartbeat and disconnects. Incoming text that is not empty is rebroadcast as an intent with
 * the text in the "message" extra. The heartbeat runs on the service's Handler every 15 seconds
 * and reconnects when sending fails, and isConnect decides whether it keeps rescheduling.
 */
package com.android.taoboke.util.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.android.taoboke.receiver.SocketReceiver;
import com.android.taoboke.util.AppConstants;
import com.android.taoboke.util.Logger;
import com.bravafen.library.utils.StringUtils;

import org.java_websocket.handshake.ServerHandshake;

public class SocketService extends Service {

    /**
     * Heartbeat period: 15 * 1000 ms = 15 seconds.
     */
    private static final long HEART_BEAT_RATE = 15 * 1000;

    private Handler handler;
    /**
     * Set to false by a stop intent, so a heartbeat run that still fires ends without rescheduling
     * itself.
     */
    private boolean isConnect = true;//用户是否连接
    /**
     * Time of the last heartbeat attempt; starting at 0 makes the first run send at once.
     */
    private long sendTime = 0L;
    private String token;//当前用户token

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Intents without the extra get -1 and change nothing.
            int flag = intent.getIntExtra("flag", -1);
            if (flag == 1) {
                token = intent.getStringExtra("token");
                initSocket();
                isConnect = true;
            } else if (flag == 0) {
                isConnect = false;
                handler.removeCallbacks(heartBeatRunnable);
                SocketClient.disconnect();
            }
        }

        // START_REDELIVER_INTENT makes the system restart a killed service with its last intent,
        // so a flag 1 intent reconnects with the same token.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(heartBeatRunnable);
        super.onDestroy();
    }

    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            if (isConnect) {
                // Measures elapsed time, so a run that comes early, say 10 s after the last
                // attempt, skips sending and only reschedules.
                if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                    boolean issent = false;
                    // A missing client leaves issent false, which triggers a reconnect just like a
                    // failed send.
                    if (SocketClient.getInstance() != null) {
                        try {
                            SocketClient.getInstance().send("");
                            issent = true;
                        } catch (Exception e) {
                            Logger.debug("心跳检测失败：",e);
                            issent = false;
                        }
                    }
                    // On failure the old client is dropped and initSocket connects again, which
                    // also queues a fresh heartbeat.
                    if (!issent) {
                        handler.removeCallbacks(heartBeatRunnable);

                        if (SocketClient.getInstance() != null) {
                            SocketClient.disconnect();
                        }
                        initSocket();
                    }
                    sendTime = System.currentTimeMillis();
                }
                // Removing first also replaces the run initSocket may have just queued, so one
                // heartbeat stays pending.
                handler.removeCallbacks(this);
                handler.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };

    private void initSocket() {
        try {
            // Without a token no connection is made and no heartbeat is queued.
            if (!StringUtils.isEmpty(token)) {
                SocketClient.connect("" + token, new MessageHandler() {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                    }

                    @Override
                    public void onMessage(String message) {
                        try {
                            if (!StringUtils.isEmpty(message)) {
                                //实例化意图并设置action，即要发送广播的动作
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Intent reIntent = new Intent(SocketService.this, SocketReceiver.class);
                                    reIntent.setAction(AppConstants.socketReceiverAction);
                                    //添加额外的数据(这里可以添加你要发送的内容)
                                    reIntent.putExtra("message", message);
                                    //发送广播
                                    sendBroadcast(reIntent);
                                } else {
                                    Intent reIntent = new Intent(AppConstants.socketReceiverAction);
                                    //添加额外的数据(这里可以添加你要发送的内容)
                                    reIntent.putExtra("message", message);
                                    //发送广播
                                    getApplication().sendBroadcast(reIntent);
                                }
                            }
                        } catch (Exception e) {
                            Logger.debug(e);
                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                    }

                    @Override
                    public void onError(Exception ex) {
                    }
                });

                //开启心跳检测
                handler.removeCallbacks(heartBeatRunnable);
                handler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                Logger.debug("");
            }
        } catch (Exception e) {
            // Errors from building the client, such as a malformed URI, end here and leave no
            // heartbeat queued.
            Logger.debug("初始化WS发生异常：",e);
        }
    }
}
