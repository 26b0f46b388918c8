/*
 * Holds order statistics: the paid order count (pay_num), estimated commission (income_estimate)
 * and estimated effect (effect_estimate), each a nullable wrapper behind a getter and setter.
 */
package com.android.taoboke.bean;

public class OrderStatisticsBean {


    /**
     * 订单量	pay_num
     * 佣金	income_estimate
     * 效果预估	effect_estimate
     */

    private Integer pay_num;
    private Double effect_estimate;
    private Double income_estimate;

    /**
     * Returns null when unset; unboxing it to int throws NullPointerException.
     */
    public Integer getPay_num() {
        return pay_num;
    }

    public void setPay_num(Integer pay_num) {
        this.pay_num = pay_num;
    }

    public Double getEffect_estimate() {
        return effect_estimate;
    }

    public void setEffect_estimate(Double effect_estimate) {
        this.effect_estimate = effect_estimate;
    }

    public Double getIncome_estimate() {
        return income_estimate;
    }

    public void setIncome_estimate(Double income_estimate) {
        this.income_estimate = income_estimate;
    }
}
