/*
 * Java-facing object whose static methods forward to the same-named top-level functions in this
 * package; deletePhoto returns false for a null path without calling the extension.
 */
package com.brirafen.couriers.utils.expand

/**
 * Java 与 Kotlin 代码以 `ExpandUtilKt.xxx()` 调用的设备/文件扩展函数入口。
 */
object ExpandUtilKt {
    @JvmStatic
    fun isPdaDevice(): Boolean = com.brirafen.couriers.utils.expand.isPdaDevice()

    @JvmStatic
    fun isPdaModel(): Boolean = com.brirafen.couriers.utils.expand.isPdaModel()

    @JvmStatic
    fun deletePhoto(path: String?): Boolean = path?.deletePhoto() ?: false
}
