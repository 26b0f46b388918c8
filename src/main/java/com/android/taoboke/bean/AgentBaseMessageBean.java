package com.android.taoboke.bean;

/**
 * Common part of the agent system's socket messages: the state code and the tip text to show.
 */
public class AgentBaseMessageBean {

    private int state;
    private String tip;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
