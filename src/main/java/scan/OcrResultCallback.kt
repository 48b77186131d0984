package scan

import com.brirafen.ocr.bean.OcrOrderDetail

/**
 * ScanWorker 的识别结果回调 (DyOcrView 实现)。
 */
interface OcrResultCallback {

    /** needNextShot: 处理完后是否要下一帧; expressNo / phoneNo 为本帧识别结果 */
    fun onResult(needNextShot: Boolean, expressNo: String?, phoneNo: String?, detail: OcrOrderDetail? = null)

    /** OCR 引擎初始化结果 */
    fun onInitResult(success: Boolean) {
    }

    /** 扫描引擎就绪/停止 */
    fun onScanStateChanged(isPrepared: Boolean) {
    }
}
