/*
 * Holds one points ledger record and, via list, nested records of the same type, so one object can
 * carry further records inside it.
 */
package com.android.taoboke.bean;

import java.util.List;

/**
 * 积分收支记录
 */
public class IntegralBillBean {

    public String id;
    public String uid;
    public int type;
    public String type_name;
    public String total;
    public String available;
    public String disabled;
    public String create_time;
    public int integral;
    public List<IntegralBillBean> list;
}
