package com.android.taoboke.enums;

/**
 * 链接类型枚举: the type sent with a special activity's detail request. Both values differ from
 * the "1" (web page), "2" (named screen) and "5" (ranking) codes of Utils.openLink, so links of
 * these types open SpecialActivity.
 */
public enum LinkType {

    SPECIAL_ACTIVITY("3"),  // 专场活动, content is the activity's blbl_id
    NAVIGATION("4");        // 首页导航, content is the navigation's link_content

    private String type;

    LinkType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
