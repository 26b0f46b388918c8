/*
 * Wraps a WebSocket client and forwards each connection event to a Handler as a Message, so
 * listeners run on the handler's thread rather than the socket's. The what codes 0 to 4 match the
 * cases MessageHandler switches on, and close details travel as one &-joined string. A single
 * static instance holds the live connection: connect replaces any previous one and opens the
 * socket on a new thread, and disconnect closes it and clears the reference.
 */
package com.android.taoboke.util.socket;

import android.os.Handler;
import android.os.Message;

import com.android.taoboke.util.Logger;

import java.net.URI;
import java.nio.channels.NotYetConnectedException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient extends WebSocketClient {

    private static SocketClient instance = null;

    private Handler handler;
    private String url;

    private SocketClient(String serverUrl, Draft draft, Handler handler) throws Exception {
        // The null leaves the handshake without extra HTTP headers; the last argument is the
        // connect timeout, 10 * 1000 ms = 10 seconds.
        super(new URI(serverUrl), draft, null, 10 * 1000);
        this.handler = handler;
        this.url = serverUrl;
    }

    /**
     * Returns null before the first connect and after disconnect.
     */
    public static SocketClient getInstance() {
        return instance;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.debug("开始连接WS服务器...");
        //发送连接成功消息
        Message message = new Message();
        message.what = 0;
        message.obj = handshakedata;
        handler.sendMessage(message);
    }

    @Override
    public void onMessage(String message) {
        Logger.debug(message + "");
        Message msg = new Message();
        msg.what = 1;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    //转发收到的数据帧
    @Override
    public void onFragment(Framedata frame) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = frame;
        handler.sendMessage(msg);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.debug("" + code + "]" + reason + "" + (remote ? "" : "") + "]");
        //发送WS服务器关闭消息
        Message msg = new Message();
        msg.what = 3;
        // Joined as code&reason&remote, so 1000, "bye" and true become "1000&bye&true", which
        // MessageHandler splits apart again.
        msg.obj = "" + code + "&" + reason + "&" + remote;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(Exception ex) {
        Logger.debug("连接WS发生异常：" + ex.getMessage());
        Logger.debug(ex);
        Message msg = new Message();
        msg.what = 4;
        msg.obj = ex;
        handler.sendMessage(msg);
    }

    @Override
    public void send(String text) throws NotYetConnectedException {
        Logger.debug("" + text);
        super.send(text);
    }

    //实例化WebSocket
    public static SocketClient connect(String serverUrl, Handler handler) throws Exception {
        // Closing the old client first keeps at most one client held in instance.
        if (instance != null) {
            disconnect();
        }

        instance = new SocketClient(serverUrl, new org.java_websocket.drafts.Draft_17(), handler);

        //在子线程中建立连接
        new Thread(new Runnable() {
            public void run() {
                try {
                    // connectBlocking waits for the handshake, so it runs off the caller's thread;
                    // connect returns before the socket is open, and the outcome reaches the
                    // handler through the open, close or error callbacks.
                    instance.connectBlocking();
                } catch (Exception e) {
                }
            }
        }).start();

        return instance;
    }

    public static void disconnect() {
        if (instance != null) {
            try {
                // close starts the closing handshake, and closeConnection then ends the connection
                // without waiting for the peer's reply.
                instance.close();
                instance.closeConnection(0, "");
                Logger.debug("断开与WS服务器的连接...");
            } catch (Exception ex) {
                Logger.debug("", ex);
            }
            // Cleared even if closing threw, so the next connect builds a new client.
            instance = null;
        }
    }
}
