package com.brirafen.couriers.utils;

/**
 * 日期工具: 与 {@link TimeUtils} 是同一组方法。
 */
public abstract class DateUtils extends TimeUtils {
}
