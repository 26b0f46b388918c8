package com.android.taoboke.bean;

/**
 * A third-party receiving account of the user: type 2 is an Alipay account, type 3 a bank card
 * whose remark holds the bank as "code|name".
 */
public class ThirdAccountBean {

    private Integer id;
    private int type;
    private String account;
    private String account_name;
    private String remark;

    public Integer getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getRemark() {
        return remark;
    }
}
