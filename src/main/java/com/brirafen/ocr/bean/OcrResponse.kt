/*
 * One recognised text value with its detection score; HighClearnum defaults to 0.
 */
package com.brirafen.ocr.bean

data class OcrResponse(
    var Value: String = "", var Score: Float, var HighClearnum: Int = 0
)
