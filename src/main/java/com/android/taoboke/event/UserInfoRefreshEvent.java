package com.android.taoboke.event;

/**
 * Posted by MemberCenterActivity after it has fetched and stored the user again. Carries nothing:
 * subscribers read the user from App.
 */
public class UserInfoRefreshEvent {
}
