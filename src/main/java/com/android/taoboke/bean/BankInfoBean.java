package com.android.taoboke.bean;

/**
 * A bank that a card can be opened at: its code and its name.
 */
public class BankInfoBean {

    private String bank_code;
    private String bank_name;

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }
}
