package pda

/**
 * PDA 扫描广播的接收方: 条码、手机号、面单图片路径 (没有的为空串)。
 */
interface PdaBroadcastListener {
    fun onPdaScanEvent(scanResult: String, phoneResult: String, picPath: String) {
    }
}
