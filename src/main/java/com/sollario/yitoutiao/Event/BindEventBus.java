/*
 * Marker annotation, kept at runtime so it can be read by reflection, that may be put on a class
 * or other type.
 */
package com.sollario.yitoutiao.Event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindEventBus {
}
