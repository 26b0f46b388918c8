/*
 * Mutable wrapper around one LiveInfoBean, set by the constructor and replaceable through
 * setLiveInfo.
 */
package com.android.taoboke.event;

import com.android.taoboke.bean.LiveInfoBean;

public class LiveInfoHolder {
    private LiveInfoBean liveInfo;

    public LiveInfoHolder(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }
}
