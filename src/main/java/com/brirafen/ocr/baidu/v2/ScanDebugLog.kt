/*
 * Forwards each tag and message unchanged to CsLogger.log, and can be called statically from Java.
 */
package com.brirafen.ocr.baidu.v2

/**
 * OCR 扫描过程的调试日志。
 */
object ScanDebugLog {
    @JvmStatic
    fun log(tag: String, msg: String) {
        CsLogger.log(tag, msg)
    }
}
