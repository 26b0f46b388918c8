package com.android.taoboke.bean;

/**
 * 用户信息
 */
public class UserBean {


    /**
     * uid : 用户id
     * appellation : 用户称谓
     * nickname : 用户昵称
     * icon : 头像
     * grade : 用户等级
     * gradeName : 等级名称
     * inviteCode : 激活码
     * sex : 1 ：男 2 女
     */

    public String uid;
    public String appellation;
    public String nickname;
    public String icon;
    public String grade;
    public String gradeName;
    public String inviteCode;
    /**
     * A primitive, so a missing sex reads 0, which matches neither 1 nor 2.
     */
    public int sex;
    /**
     * address : 收货地址
     * address_contacts : 收货联系人
     * address_tel : 收货联系人联系方式
     * address_id : 收货地址ID
     */


    public String address;
    public String address_contacts;
    public String address_tel;
    public String address_id;
    public String img;//校服图片
    public String reference;//推荐人
    /**
     * luckTime : 今日抽奖剩余次数
     */

    public String luckTime;
}
