/*
 * Every method has a default body, so an implementer overrides only the stage it wants. The
 * defaults pass arguments on by position, so onSuccess receives the tracking number as license and
 * the phone as imgUrl.
 */
package ocr

import com.brirafen.ocr.bean.OcrOrderDetail

/**
 * 百度面单 OCR (DyOcrForBdManager) 的回调。各页面只覆盖自己用到的方法, 其余按下面的顺序转发:
 * onInitResult -> onMessage (失败再 -> onError); onRecognized -> onOcrResult -> onResult -> onSuccess;
 * onRecognizeFailed -> onError。listener.OcrResultCallback 也是这个接口。
 */
interface OcrCallback {

    /** 模型初始化结果 */
    fun onInitResult(success: Boolean, msg: String) {
        onMessage(success, msg)
    }

    fun onMessage(success: Boolean, msg: String) {
        // A successful init stops here; only a failed one reaches onError, with vital set to true.
        if (!success) onError(true, msg)
    }

    /** 识别到单号/手机号 */
    fun onRecognized(trackingNumber: String?, phone: String?, detail: OcrOrderDetail?) {
        onOcrResult(trackingNumber, phone, detail)
    }

    fun onOcrResult(packageNo: String?, packageNo2: String?, orderDetail: OcrOrderDetail?) {
        onResult(packageNo, packageNo2, orderDetail)
    }

    fun onResult(expressNo: String?, phoneNum: String?, orderInfos: OcrOrderDetail?) {
        onSuccess(expressNo, phoneNum, orderInfos)
    }

    fun onSuccess(license: String?, imgUrl: String?, orderDetail: OcrOrderDetail?) {
    }

    /** 本次没有识别出结果 */
    fun onRecognizeFailed(trackingNumber: String?, msg: String?) {
        // A null message goes on as the empty string because onError takes a non-null String;
        // vital is false here.
        onError(false, msg ?: "")
    }

    /** vital=true 表示初始化失败等不能继续识别的错误 */
    fun onError(vital: Boolean, message: String) {
    }
}
