package com.android.taoboke.bean;

/**
 * 站外活动信息 (outside/activity/info): the requirement tip and the user's summary.
 */
public class OutsideActivityInfoBean {

    private String requirement;//活动要求
    private String summary;//活动汇总

    public String getRequirement() {
        return requirement;
    }

    public String getSummary() {
        return summary;
    }
}
