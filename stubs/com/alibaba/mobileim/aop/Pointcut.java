/*
 * Stand-in for the OpenIM SDK's pointcut: the place an advice (a customisation) is bound to.
 */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
