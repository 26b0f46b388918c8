/*
 * Holds one socket message as a numeric code, a message text and extra text, each read and written
 * through its getter and setter and null until set.
 */
package com.android.taoboke.util.socket;

public class SocketMessage {

    /**
     * 代码
     */
    private Integer code;

    /**
     * 消息
     */
    private String message;

    /**
     * 额外信息
     */
    private String extra;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
