/*
 * Stand-in for Alibaba Baichuan's Taobao login callback.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int resultCode);

    void onFailure(int code, String msg);
}
