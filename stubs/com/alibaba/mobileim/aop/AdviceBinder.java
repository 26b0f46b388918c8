/*
 * Stand-in for the OpenIM SDK's AdviceBinder: remembers which advice class is bound to each
 * pointcut. The stand-in has no chat UI that would build them.
 */
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        ADVICES.put(pointCut, adviceClass);
    }

    public static Class<?> getAdvice(PointCutEnum pointCut) {
        return ADVICES.get(pointCut);
    }
}
