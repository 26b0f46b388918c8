/*
 * Holds friend counts: the total, the number added today, yesterday and this month, each a
 * primitive int with a getter and setter.
 */
package com.android.taoboke.bean;

public class UserFriendStatisticsBean {


    /**
     * 总好友数	total
     * 今日新增好友数	today_add
     * 昨日新增好友数	yesterday_add
     * 本月新增好友数	the_month_add
     */
    private int total;
    /**
     * Being primitive ints, unset counts read as 0 rather than null, so a missing value looks the
     * same as a real zero count.
     */
    private int today_add;
    private int yesterday_add;
    private int the_month_add;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getToday_add() {
        return today_add;
    }

    public void setToday_add(int today_add) {
        this.today_add = today_add;
    }

    public int getYesterday_add() {
        return yesterday_add;
    }

    public void setYesterday_add(int yesterday_add) {
        this.yesterday_add = yesterday_add;
    }

    public int getThe_month_add() {
        return the_month_add;
    }

    public void setThe_month_add(int the_month_add) {
        this.the_month_add = the_month_add;
    }
}
