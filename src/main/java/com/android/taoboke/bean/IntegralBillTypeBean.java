package com.android.taoboke.bean;

/**
 * A bill type of the integral bill filter: the type id sent to the server and its name.
 */
public class IntegralBillTypeBean {

    private int type;
    private String typeName;

    public IntegralBillTypeBean(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
