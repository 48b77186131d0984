package listener

/**
 * 摄像头条码识别结果 (ScanController 回调): 本帧识别出的全部条码。
 */
interface PdaBroadcastListener {
    fun onScanResult(result: List<String>)
}
