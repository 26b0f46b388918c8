/*
 * Groups the user-side calls, covering sign-in, profile edits, friends, gifts of points, messages,
 * search history, linked accounts and device reporting, as static methods that each build an OkGo
 * POST, attach a tag and form fields, and pass the parsed reply to the given callback
 * asynchronously. Nothing is stored in this class; the only shared inputs are the value saved
 * under "cid" in SpUtil, which login, thirdPartyLogin and updateEnvironment read at call time, and
 * the device and app details gathered through Utils. Most callers choose the tag, often a Context,
 * while a few methods use fixed string tags. Paged lists use a fixed limit of 10.
 */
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
        // The cid value is read from SpUtil at the moment of the call, so whatever is saved under
        // that key then is what gets sent; a value saved after login starts is not carried by this
        // request. phone and verifyCode go out as phone_no and verify_code.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/login")
                .tag(context)
                .params("phone_no", phone)
                .params("verify_code", verifyCode)
                .params("cid", SpUtil.getInstance(context).getString("cid"))
                .execute(callback);
    }

    public static void getUserInfo(Object tag, HudCallback<LzyResponse<UserBean>> callback) {
        // Sends no form fields at all; the request names no user in its body.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/info")
                .tag(tag)
                .execute(callback);
    }

    public static void getIntegral(Object tag, HudCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/integral")
                .tag(tag)
                .execute(callback);
    }

    public static void updateNickname(Context context, String nickname, HudCallback<LzyResponse<Map<String, String>>> callback) {
        // nickname is the only field, posted as given without length or empty checks here.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/nickname")
                .tag(context)
                .params("nickname", nickname)
                .execute(callback);
    }

    public static void updateTel(Context context, String tel, String verifyCode, HudCallback<LzyResponse<Map<String, String>>> callback) {
        // The code field here is named verify_code, while changeTel sends verifyCode, so field
        // names must be copied per endpoint rather than shared between methods.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/tel")
                .tag(context)
                .params("tel", tel)
                .params("verify_code", verifyCode)
                .execute(callback);
    }

    public static void updateAddress(Context context, String contacts, String tel, String address, HudCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/address")
                .tag(context)
                .params("contacts", contacts)
                .params("tel", tel)
                .params("address", address)
                .execute(callback);
    }

    public static void sendVerifyCode(Context context, String tel, HudCallback<LzyResponse<Map<String, String>>> callback) {
        // Only tel is sent; the reply is a string map handed straight to the callback.
        OkGo.post("http://www.shopapp.example/shop-api/v1/verifycode")
                .tag(context)
                .params("tel", tel)
                .execute(callback);
    }

    public static void verifyTel(Context context, String tel, String verifyCode, HudCallback<LzyResponse<Map<String, String>>> callback) {
        // Sends the same tel and verify_code fields as updateTel, but to a separate verify
        // endpoint.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/tel/verify")
                .tag(context)
                .params("tel", tel)
                .params("verify_code", verifyCode)
                .execute(callback);
    }

    public static void getReferrer(Context context, HudCallback<LzyResponse<FriendsBean>> callback){
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/referrer")
                .tag(context)
                .execute(callback);
    }

    public static void addReferrer(Context context, String referrer, HudCallback<LzyResponse<FriendsBean>> callback){
        // referrer is posted as given, and the reply is parsed into the same FriendsBean type that
        // getReferrer returns, so both can share one result handler.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/referrer/add")
                .tag(context)
                .params("referrer", referrer)
                .execute(callback);
    }

    public static void confirmPresent(Object tag, String presentId, int agree, HudCallback<LzyResponse<MsgBean>> callback) {
        // presentId goes out as present_id and agree is an int sent unchanged; which values of
        // agree are accepted is not checked here.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/present/confirm")
                .tag(tag)
                .params("present_id", presentId)
                .params("agree", agree)
                .execute(callback);
    }

    /**
     * 赠送积分
     */
    public static void sendPresent(Object tag, String friend, int integral, int type,
                                   HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // integral and type are ints posted without range checks, so a zero or negative amount
        // reaches the server exactly as passed.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/present")
                .tag(tag)
                .params("friend", friend)
                .params("integral", integral)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 获取好友列表
     */
    public static void getFriends(Object tag, int start, String type,
                                  HudCallback<LzyResponse<List<FriendsBean>>> callback) {
        // type and start come from the caller and limit is fixed at 10, matching the other paged
        // lists.
        OkGo.post("http://www.shopapp.example/shop-api/v2/user/friends")
                .tag(tag)
                .params("type", type)
                .params("start", start)
                .params("limit", 10)
                .execute(callback);
    }

    /**
     * 删除好友
     */
    public static void deleteFriend(Object tag, String friend,
                                    HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // friend is the only field, sent unchanged.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/friends/delete")
                .tag(tag)
                .params("friend", friend)
                .execute(callback);
    }

    /**
     * 获取搜索历史列表
     */
    public static void getSearchHistory(Context context, HudCallback<LzyResponse<Map<String, List<String>>>> callback) {
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/search/history")
                .tag(context)
                .execute(callback);
    }

    /**
     * 删除所有搜索记录
     */
    public static void clearSearchHistory(Context context, HudCallback<LzyResponse<Object>> callback) {
        // Takes no key, so a single request removes every saved entry; addSearchHistory is the
        // call that adds one searchKey at a time.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/search/deleteAll")
                .tag(context)
                .execute(callback);
    }

    /**
     * 添加搜索关键字
     */
    public static void addSearchHistory(Context context, String searchKey, HudCallback<LzyResponse<Object>> callback) {
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/search/add")
                .tag(context)
                .params("searchKey", searchKey)
                .execute(callback);
    }

    /**
     * 从网络获取用户消息
     */
    public static void getMessages(Object tag, int start, HudCallback<LzyResponse<Map<String, List<MsgBean>>>> callback) {
        // limit is fixed at 10 and start comes from the caller; the reply groups message beans
        // under map keys set by the server.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/message")
                .tag(tag)
                .params("limit", 10)
                .params("start", start)
                .execute(callback);
    }

    /**
     * 删除用户消息
     */
    public static void deleteMessage(Object tag, int message_id, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/message/delete")
                .tag(tag)
                .params("message_id", message_id)
                .execute(callback);
    }

    /**
     * 标记消息已读
     * @param messageId 消息id
     * @param callback 回调
     */
    public static void markMessageRead(Object tag, int messageId, HudCallback<LzyResponse<Map<String, Object>>> callback){
        // This call sends the id as messageId, while deleteMessage sends message_id, so the two
        // field names differ even though both carry a message id.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/message/read")
                .tag(tag)
                .params("messageId", messageId)
                .execute(callback);
    }

    /**
     * 从网络获取最新活动信息
     */
    public static void getNewestActivities(Context context, HudCallback<LzyResponse<Map<String, List<ActionCenterBean>>>> callback) {
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/activityNewest")
                .tag(context)
                .execute(callback);
    }

    /**
     * 从网络获取活动信息
     */
    public static void getActivity(Context context, String usr_act_id, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // usr_act_id is passed straight through under the same name.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/activity/get")
                .tag(context)
                .params("usr_act_id", usr_act_id)
                .execute(callback);
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // Only sends the request; nothing stored locally, such as the cid in SpUtil, is cleared in
        // this method.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/logout")
                .tag(context)
                .execute(callback);
    }

    /**
     * 上传头像
     * @param files 文件列表
     * @param callback 回调
     */
    public static void uploadIcon(Object tag, List<File> files, HudCallback<LzyResponse<Map<String, Object>>> callback){
        // addFileParams turns this into a multipart upload with every file in the list under the
        // one field name icon; an empty list sends no file parts.
        OkGo.post("http://www.shopapp.example/shop/v1/user/icon")
                .tag(tag)
                .addFileParams("icon", files)
                .execute(callback);
    }
    /**
     * 修改性别
     * @param callback 回调
     */
    public static void updateSex(Object tag, int sex, HudCallback<LzyResponse<Map<String, Object>>> callback){
        // sex is an int here, while thirdPartyLogin sends sex as a String.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/sex")
                .tag(tag)
                .params("sex", sex)
                .execute(callback);
    }

    /**
     * 获取IM账号
     * @param callback 回调
     */
    public static void getImAccount(Object tag, LzyResponseCallback<LzyResponse<Map<String, Object>>> callback){
        // Takes an LzyResponseCallback rather than the HudCallback used by every other method in
        // this class, so this reply goes through that callback type instead.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/im/account")
                .tag(tag)
                .execute(callback);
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
        // Sends the profile details from the external login channel plus the stored cid, read from
        // SpUtil at call time as in login; all seven profile values are posted as given.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/third/login")
                .tag(context)
                .params("channel", channel)
                .params("channelUid", channelUid)
                .params("name", name)
                .params("sex", sex)
                .params("imageUrl", imageUrl)
                .params("accessToken", accessToken)
                .params("cid", SpUtil.getInstance(context).getString("cid"))
                .execute(callback);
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

        // The platform and phone type are looked up by key through Utils, while the values below
        // describe the device and the installed app.
        appPlatform = Utils.getMetaData(context, "APP_PLATFORM");
        phoneType = Utils.getMetaData(context, "PHONE_TYPE");

        deviceBrand = Utils.getDeviceBrand();
        deviceModel = Utils.getDeviceModel();
        systemVersion = Utils.getSystemVersion();
        appVersion = Utils.getVersionName(context);

        // phoneType is joined with brand, model and system version by "|", so parts "P", "B", "M"
        // and "9" give "P|B|M|9". A null part turns into the text "null" through Java string
        // concatenation, and a "|" inside any part would shift the fields that follow. The stored
        // cid is read here as well.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/environment")
                .tag(context)
                .params("cid", SpUtil.getInstance(context).getString("cid"))
                .params("appPlatform", appPlatform)
                .params("phoneType", phoneType+"|"+deviceBrand+"|"+deviceModel+"|"+systemVersion)
                .params("appVersion", appVersion)
                .execute(callback);
    }

    /**
     * 更换手机号
     */
    public static void changeTel(Context context, String oldTel, String newTel, String verifyCode, HudCallback<LzyResponse<Map<String, String>>> callback){
        // Old and new numbers are sent together with one code, under the camel-case names
        // oldPhone, newPhone and verifyCode.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/tel/change")
                .tag(context)
                .params("oldPhone", oldTel)
                .params("newPhone", newTel)
                .params("verifyCode", verifyCode)
                .execute(callback);
    }

    /**
     * 获取欢迎语
     */
    public static void getWelcome(Context context, HudCallback<LzyResponse<Map<String, String>>> callback){
        // Sends no fields; the reply is a string map passed to the callback.
        OkGo.post("http://www.shopapp.example/shop-api/v1/user/welcome")
                .tag(context)
                .execute(callback);
    }

    /**
     * 检查PID是否权限
     */
    public static void checkPidAuth(HudCallback<LzyResponse<CheckApplyPidBean>> callback){
        // Fixed string tag "checkPidAuth", so cancelling by it affects every pending check,
        // whichever screen started it.
        OkGo.post("http://www.shopapp.example/shop-api/v2/adzone/check")
                .tag("checkPidAuth")
                .execute(callback);
    }



    /**
     * 申请PID
     */
    public static void applyPid( HudCallback<LzyResponse<Object>> callback) {
        // Uses the fixed tag "applyPid" and sends no fields.
        OkGo.post("http://www.shopapp.example/shop-api/v2/user/applyPid")
                .tag("applyPid")
                .execute(callback);
    }

    /**
     * 获取邀请人的信息
     */
    public static void getInviteCodeInfo( String inviteCode, HudCallback<LzyResponse<UserBean>> callback) {
        // inviteCode is posted as given and the reply is parsed as a UserBean; the fixed tag
        // "inviteCodeInfo" is shared by all such lookups.
        OkGo.post("http://www.shopapp.example/shop-api/v2/user/invateCode/info")
                .tag("inviteCodeInfo")
                .params("inviteCode", inviteCode)
                .execute(callback);
    }

    /**
     * 获取第三方账号列表
     * @param type      账号类型
     */
    public static void getThirdAccounts(Object tag, Integer type, HudCallback<LzyResponse<List<ThirdAccountBean>>> callback) {
        // type is an Integer posted under the same name to choose which kind of linked account to
        // list.
        OkGo.post("http://www.shopapp.example/shop-api/v2/user/thirdAccount")
                .tag(tag)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 添加第三方账号
     * @param type          账号类型
     * @param account       账号
     * @param accountName   账号名称
     * @param remark        备注
     */
    public static void addThirdAccount(Context context, Integer type, String account, String accountName, String remark, HudCallback<LzyResponse<Object>> callback) {
        // type, account, accountName and remark are all posted as given; the reply body is not
        // parsed into any bean.
        OkGo.post("http://www.shopapp.example/shop-api/v2/user/thirdAccount/add")
                .tag(context)
                .params("type", type)
                .params("account", account)
                .params("accountName", accountName)
                .params("remark", remark)
                .execute(callback);
    }

    /**
     * 删除第三方账号
     * @param id      账号id
     */
    public static void deleteThirdAccount(Context context, Integer id, HudCallback<LzyResponse<Object>> callback) {
        // Deletes by the numeric id sent as id.
        OkGo.post("http://www.shopapp.example/shop-api/v2/user/thirdAccount/delete")
                .tag(context)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 获取好友统计信息
     */
    public static void getFriendStatistics(Object tag, HudCallback<LzyResponse<UserFriendStatisticsBean>> callback) {
        // Sends no fields; the reply is parsed as a friend-statistics bean.
        OkGo.post("http://www.shopapp.example/shop-api/v2/user/friend/statistics")
                .tag(tag)
                .execute(callback);
    }
}
