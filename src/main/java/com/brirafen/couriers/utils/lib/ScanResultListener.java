package com.brirafen.couriers.utils.lib;

/**
 * 扫码结果回调: ScanManager 解出二维码/条码后, 在主线程交回解出的文本。
 */
public interface ScanResultListener {
    void onScanResult(String result);
}
