/*
 * Holds a product's reward figures (reward, reward_level1, reward_level2) and its share and
 * description text, each behind a getter and setter.
 */
package com.android.taoboke.bean;

/**
 * 获取商品收益详情
 */
public class ProductRewardBean {

    /**
     * 根据ID获取商品收益详情
     reward	可获得佣金
     reward_level1	一代可获得佣金
     reward_level2	第二代可获得佣金
     share_text	分享内容
     desc_text	描述内容
     */

    private Number reward;
    private Number reward_level1;
    private Number reward_level2;
    private String share_text;
    private String desc_text;

    public Number getReward() {
        return reward;
    }

    public void setReward(Number reward) {
        this.reward = reward;
    }

    public Number getReward_level1() {
        return reward_level1;
    }

    public void setReward_level1(Number reward_level1) {
        this.reward_level1 = reward_level1;
    }

    public Number getReward_level2() {
        return reward_level2;
    }

    public void setReward_level2(Number reward_level2) {
        this.reward_level2 = reward_level2;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getDesc_text() {
        return desc_text;
    }

    public void setDesc_text(String desc_text) {
        this.desc_text = desc_text;
    }
}
