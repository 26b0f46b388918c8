/*
 * Stand-in for the OpenIM SDK's conversation service of one user: with no chat service, a chat
 * message arrives only when a run or test hands one over (receiveMessage); each one counts as
 * unread, and the total unread listeners hear of it on the main thread.
 */
package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IYWConversationService {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<IYWConversationUnreadChangeListener> mListeners = new ArrayList<>();
    private int mUnreadCount;

    public int getAllUnreadCount() {
        return mUnreadCount;
    }

    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        mListeners.add(listener);
    }

    /** A chat message from someone arrives: one more unread. */
    public void receiveMessage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mUnreadCount++;
                for (IYWConversationUnreadChangeListener listener : new ArrayList<>(mListeners)) {
                    listener.onUnreadChange();
                }
            }
        });
    }
}
