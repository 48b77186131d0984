package com.brirafen.couriers.utils;

/**
 * SharedPreferences 读写: 与 {@link PrefsUtils} 是同一组方法 (getString/putString ...)。
 */
public abstract class SpUtils extends PrefsUtils {
}
