/*
 * Holds app release data: version name and numeric code, name, description, link and creation
 * time.
 */
package com.android.taoboke.bean;

/**
 * app 信息
 */
public class AppInfoBean {

    public String version;
    public int version_code;
    public String app_name;
    public String app_desc;
    public String url;
    public String create_time;
}
