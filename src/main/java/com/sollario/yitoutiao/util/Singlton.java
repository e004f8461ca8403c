/*
 * Keeps one lazily created instance for each class in a shared map, guarded by the class-level
 * lock.
 */
package com.sollario.yitoutiao.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个类只创建一个实例（需有无参构造）
 */
public class Singlton {
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    public static synchronized <T> T getInstance(Class<T> clazz) {
        Object instance = INSTANCES.get(clazz);
        if (instance == null) {
            try {
                // The class needs an accessible no-argument constructor. Any failure is rethrown
                // as a RuntimeException, and nothing is cached for that class.
                instance = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            INSTANCES.put(clazz, instance);
        }
        return clazz.cast(instance);
    }
}
