/*
 * Stand-in for the OpenIM SDK's advice base: a customisation bound to a pointcut.
 */
package com.alibaba.mobileim.aop;

public abstract class BaseAdvice {

    protected final Pointcut pointcut;

    public BaseAdvice(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
