package com.brirafen.couriers.utils;

/**
 * 字符串判断: 与 {@link InputValidator} 是同一组方法 (isEmpty/isNotEmpty/isBlank/isMobile/equalsNonNull ...)。
 */
public abstract class StringUtils2 extends InputValidator {
}
