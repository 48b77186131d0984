/*
 * Method annotation kept at runtime so reflection can find it, carrying a string value that
 * defaults to empty and an integer weight that defaults to 1.
 */
package com.brirafen.couriers.utils.pdabroadcast.tag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 文件说明：PDA 事件响应 注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WelroZo {
    String value() default "";

    int weight() default 1;
}
