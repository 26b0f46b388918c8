/*
 * Holds a parsed push message: an integer topic and an inner content object carrying an id and a
 * message.
 */
package com.android.taoboke.bean;

/**
 * 推送解析
 */
public class PushBean {


    /**
     * topic : 1
     * content : {"id":"123","message":"hahaahah"}
     */

    public int topic;
    public PushBean.content content;

    public class content {
        public String id;
        public String message;
    }
}
