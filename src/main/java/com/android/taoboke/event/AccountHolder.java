/*
 * Mutable wrapper carrying one ThirdAccountBean; the constructor and setter store the given
 * reference, null included.
 */
package com.android.taoboke.event;

import com.android.taoboke.bean.ThirdAccountBean;

public class AccountHolder {
    private ThirdAccountBean account;

    public AccountHolder(ThirdAccountBean account) {
        this.account = account;
    }

    public ThirdAccountBean getAccount() {
        return account;
    }

    public void setAccount(ThirdAccountBean account) {
        this.account = account;
    }
}
