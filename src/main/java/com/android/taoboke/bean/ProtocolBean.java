package com.android.taoboke.bean;

/**
 * A protocol text: its name and its HTML content.
 */
public class ProtocolBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
