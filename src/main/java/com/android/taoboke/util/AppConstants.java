/*
 * Holds shared string constants as public static mutable fields: two user-facing prompt texts and
 * two action names.
 */
package com.android.taoboke.util;

public class AppConstants {

    public static String promptFirst = "请先绑定安全手机再使用余额";

    public static String promptSecond = "请先绑定邀请码再使用余额";

    public static String socketServiceAction = "com.taoboke.action.socketservice";

    public static String socketReceiverAction = "com.taoboke.action.SOCKET_RECEIVER";

}
