package com.android.taoboke.api;

import android.content.Context;

import com.android.taoboke.bean.ActionCenterBean;
import com.android.taoboke.bean.CheckApplyPidBean;
import com.android.taoboke.bean.FriendsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.MsgBean;
import com.android.taoboke.bean.ThirdAccountBean;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.bean.UserFriendStatisticsBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.callback.LzyResponseCallback;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.List;
import java.util.Map;

public class UserApi {

    public static void login(Context context, String phone, String verifyCode, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/login")
                .a(context)
                .a("phone_no", phone, new boolean[0])
                .a("verify_code", verifyCode, new boolean[0])
                .a("cid", SpUtil.getInstance(context).getString("cid"), new boolean[0])
                .b(callback);
    }

    public static void getUserInfo(Object tag, HudCallback<LzyResponse<UserBean>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/info")
                .a(tag)
                .b(callback);
    }

    public static void getIntegral(Object tag, HudCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/integral")
                .a(tag)
                .b(callback);
    }

    public static void updateNickname(Context context, String nickname, HudCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/nickname")
                .a(context)
                .a("nickname", nickname, new boolean[0])
                .b(callback);
    }

    public static void updateTel(Context context, String tel, String verifyCode, HudCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/tel")
                .a(context)
                .a("tel", tel, new boolean[0])
                .a("verify_code", verifyCode, new boolean[0])
                .b(callback);
    }

    public static void updateAddress(Context context, String contacts, String tel, String address, HudCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/address")
                .a(context)
                .a("contacts", contacts, new boolean[0])
                .a("tel", tel, new boolean[0])
                .a("address", address, new boolean[0])
                .b(callback);
    }

    public static void sendVerifyCode(Context context, String tel, HudCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/verifycode")
                .a(context)
                .a("tel", tel, new boolean[0])
                .b(callback);
    }

    public static void verifyTel(Context context, String tel, String verifyCode, HudCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/tel/verify")
                .a(context)
                .a("tel", tel, new boolean[0])
                .a("verify_code", verifyCode, new boolean[0])
                .b(callback);
    }

    public static void getReferrer(Context context, HudCallback<LzyResponse<FriendsBean>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/referrer")
                .a(context)
                .b(callback);
    }

    public static void addReferrer(Context context, String referrer, HudCallback<LzyResponse<FriendsBean>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/referrer/add")
                .a(context)
                .a("referrer", referrer, new boolean[0])
                .b(callback);
    }

    public static void confirmPresent(Object tag, String presentId, int agree, HudCallback<LzyResponse<MsgBean>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/present/confirm")
                .a(tag)
                .a("present_id", presentId, new boolean[0])
                .a("agree", agree, new boolean[0])
                .b(callback);
    }

    /**
     * 赠送积分
     */
    public static void sendPresent(Object tag, String friend, int integral, int type,
                                   HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/present")
                .a(tag)
                .a("friend", friend, new boolean[0])
                .a("integral", integral, new boolean[0])
                .a("type", type, new boolean[0])
                .b(callback);
    }

    /**
     * 获取好友列表
     */
    public static void getFriends(Object tag, int start, String type,
                                  HudCallback<LzyResponse<List<FriendsBean>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v2/user/friends")
                .a(tag)
                .a("type", type, new boolean[0])
                .a("start", start, new boolean[0])
                .a("limit", 10, new boolean[0])
                .b(callback);
    }

    /**
     * 删除好友
     */
    public static void deleteFriend(Object tag, String friend,
                                    HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/friends/delete")
                .a(tag)
                .a("friend", friend, new boolean[0])
                .b(callback);
    }

    /**
     * 获取搜索历史列表
     */
    public static void getSearchHistory(Context context, HudCallback<LzyResponse<Map<String, List<String>>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/search/history")
                .a(context)
                .b(callback);
    }

    /**
     * 删除所有搜索记录
     */
    public static void clearSearchHistory(Context context, HudCallback<LzyResponse<Object>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/search/deleteAll")
                .a(context)
                .b(callback);
    }

    /**
     * 添加搜索关键字
     */
    public static void addSearchHistory(Context context, String searchKey, HudCallback<LzyResponse<Object>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/search/add")
                .a(context)
                .a("searchKey", searchKey, new boolean[0])
                .b(callback);
    }

    /**
     * 从网络获取用户消息
     */
    public static void getMessages(Object tag, int start, HudCallback<LzyResponse<Map<String, List<MsgBean>>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/message")
                .a(tag)
                .a("limit", 10, new boolean[0])
                .a("start", start, new boolean[0])
                .b(callback);
    }

    /**
     * 删除用户消息
     */
    public static void deleteMessage(Object tag, int message_id, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/message/delete")
                .a(tag)
                .a("message_id", message_id, new boolean[0])
                .b(callback);
    }

    /**
     * 标记消息已读
     * @param messageId 消息id
     * @param callback 回调
     */
    public static void markMessageRead(Object tag, int messageId, HudCallback<LzyResponse<Map<String, Object>>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/message/read")
                .a(tag)
                .a("messageId", messageId, new boolean[0])
                .b(callback);
    }

    /**
     * 从网络获取最新活动信息
     */
    public static void getNewestActivities(Context context, HudCallback<LzyResponse<Map<String, List<ActionCenterBean>>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/activityNewest")
                .a(context)
                .b(callback);
    }

    /**
     * 从网络获取活动信息
     */
    public static void getActivity(Context context, String usr_act_id, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/activity/get")
                .a(context)
                .a("usr_act_id", usr_act_id, new boolean[0])
                .b(callback);
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/logout")
                .a(context)
                .b(callback);
    }

    /**
     * 上传头像
     * @param files 文件列表
     * @param callback 回调
     */
    public static void uploadIcon(Object tag, List<File> files, HudCallback<LzyResponse<Map<String, Object>>> callback){
        OkGo.b("http://www.shopapp.example/shop/v1/user/icon")
                .a(tag)
                .a("icon", files)
                .b(callback);
    }
    /**
     * 修改性别
     * @param callback 回调
     */
    public static void updateSex(Object tag, int sex, HudCallback<LzyResponse<Map<String, Object>>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/sex")
                .a(tag)
                .a("sex", sex, new boolean[0])
                .b(callback);
    }

    /**
     * 获取IM账号
     * @param callback 回调
     */
    public static void getImAccount(Object tag, LzyResponseCallback<LzyResponse<Map<String, Object>>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/im/account")
                .a(tag)
                .b(callback);
    }

    /**
     * 第三方登录
     * @param channel       渠道
     * @param channelUid    渠道号
     * @param name          名称
     * @param sex           性别
     * @param imageUrl      头像
     * @param accessToken   TOken
     * @param callback      回调
     */
    public static void thirdPartyLogin(Context context, String channel, String channelUid, String name, String sex, String imageUrl, String accessToken, HudCallback<LzyResponse<Map<String, Object>>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/third/login")
                .a(context)
                .a("channel", channel, new boolean[0])
                .a("channelUid", channelUid, new boolean[0])
                .a("name", name, new boolean[0])
                .a("sex", sex, new boolean[0])
                .a("imageUrl", imageUrl, new boolean[0])
                .a("accessToken", accessToken, new boolean[0])
                .a("cid", SpUtil.getInstance(context).getString("cid"), new boolean[0])
                .b(callback);
    }


    /**
     * 更新环境
     * @param context       绑定此请求的对象
     * @param callback      回调对象
     */
    public static void updateEnvironment(Context context, HudCallback<LzyResponse<Map<String, Object>>> callback){
        String appPlatform;
        String phoneType;
        String appVersion;
        String deviceBrand;
        String deviceModel;
        String systemVersion;

        appPlatform = Utils.getMetaData(context, "APP_PLATFORM");
        phoneType = Utils.getMetaData(context, "PHONE_TYPE");

        deviceBrand = Utils.getDeviceBrand();
        deviceModel = Utils.getDeviceModel();
        systemVersion = Utils.getSystemVersion();
        appVersion = Utils.getVersionName(context);

        OkGo.b("http://www.shopapp.example/shop-api/v1/user/environment")
                .a(context)
                .a("cid", SpUtil.getInstance(context).getString("cid"), new boolean[0])
                .a("appPlatform", appPlatform, new boolean[0])
                .a("phoneType", phoneType+"|"+deviceBrand+"|"+deviceModel+"|"+systemVersion, new boolean[0])
                .a("appVersion", appVersion, new boolean[0])
                .b(callback);
    }

    /**
     * 更换手机号
     */
    public static void changeTel(Context context, String oldTel, String newTel, String verifyCode, HudCallback<LzyResponse<Map<String, String>>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/tel/change")
                .a(context)
                .a("oldPhone", oldTel, new boolean[0])
                .a("newPhone", newTel, new boolean[0])
                .a("verifyCode", verifyCode, new boolean[0])
                .b(callback);
    }

    /**
     * 获取欢迎语
     */
    public static void getWelcome(Context context, HudCallback<LzyResponse<Map<String, String>>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v1/user/welcome")
                .a(context)
                .b(callback);
    }

    /**
     * 检查PID是否权限
     */
    public static void checkPidAuth(HudCallback<LzyResponse<CheckApplyPidBean>> callback){
        OkGo.b("http://www.shopapp.example/shop-api/v2/adzone/check")
                .a((Object) "checkPidAuth")
                .b(callback);
    }



    /**
     * 申请PID
     */
    public static void applyPid( HudCallback<LzyResponse<Object>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v2/user/applyPid")
                .a((Object) "applyPid")
                .b(callback);
    }

    /**
     * 获取邀请人的信息
     */
    public static void getInviteCodeInfo( String inviteCode, HudCallback<LzyResponse<UserBean>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v2/user/invateCode/info")
                .a((Object) "inviteCodeInfo")
                .a("inviteCode", inviteCode, new boolean[0])
                .b(callback);
    }

    /**
     * 获取第三方账号列表
     * @param type      账号类型
     */
    public static void getThirdAccounts(Object tag, Integer type, HudCallback<LzyResponse<List<ThirdAccountBean>>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v2/user/thirdAccount")
                .a(tag)
                .a("type", type, new boolean[0])
                .b(callback);
    }

    /**
     * 添加第三方账号
     * @param type          账号类型
     * @param account       账号
     * @param accountName   账号名称
     * @param remark        备注
     */
    public static void addThirdAccount(Context context, Integer type, String account, String accountName, String remark, HudCallback<LzyResponse<Object>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v2/user/thirdAccount/add")
                .a(context)
                .a("type", type, new boolean[0])
                .a("account", account, new boolean[0])
                .a("accountName", accountName, new boolean[0])
                .a("remark", remark, new boolean[0])
                .b(callback);
    }

    /**
     * 删除第三方账号
     * @param id      账号id
     */
    public static void deleteThirdAccount(Context context, Integer id, HudCallback<LzyResponse<Object>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v2/user/thirdAccount/delete")
                .a(context)
                .a("id", id, new boolean[0])
                .b(callback);
    }

    /**
     * 获取好友统计信息
     */
    public static void getFriendStatistics(Object tag, HudCallback<LzyResponse<UserFriendStatisticsBean>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v2/user/friend/statistics")
                .a(tag)
                .b(callback);
    }
}
