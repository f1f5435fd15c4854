// Stand-in for Alibaba OpenIM SDK's AdviceBinder: keeps the advice classes the app binds and makes them when the SDK needs them.
package com.alibaba.mobileim.aop;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> sAdviceClasses = new HashMap<>();
    private static final Map<PointCutEnum, Object> sAdvices = new HashMap<>();

    public static synchronized void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        sAdviceClasses.put(pointCut, adviceClass);
        sAdvices.remove(pointCut);
    }

    public static synchronized Object getAdvice(PointCutEnum pointCut) {
        Object advice = sAdvices.get(pointCut);
        Class<?> adviceClass = sAdviceClasses.get(pointCut);
        if (advice == null && adviceClass != null) {
            try {
                Constructor<?> constructor = adviceClass.getDeclaredConstructor(Pointcut.class);
                constructor.setAccessible(true);
                advice = constructor.newInstance(pointCut);
            } catch (Exception e) {
                throw new IllegalStateException("cannot make advice " + adviceClass.getName(), e);
            }
            sAdvices.put(pointCut, advice);
        }
        return advice;
    }
}
