/*
 * Stand-in for Alibaba Baichuan's taoke (affiliate) parameters: pid, unionId and subPid. The
 * trade stand-in earns no commission, so they go nowhere.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
