/*
 * Passes scan-head output to the registered listeners through one lazily created shared instance.
 * Listeners sit in a copy-on-write list, so registering or unregistering during a dispatch does
 * not break the loop. Each dispatch reaches the listeners that were present when it began.
 */
package scanner

import java.util.concurrent.CopyOnWriteArrayList

/**
 * PDA 扫描头结果的分发中心 (单例): 页面在 onResume 注册、onPause 注销,
 * 扫描头送来的原始数据 / 条码列表转发给已注册的页面。
 */
class ScanCallbackManager private constructor() {

    /** 扫描结果回调; 两套方法名等价, 页面覆盖其中一套即可 */
    interface ScanCallback {
        /** 扫描头原始数据 */
        fun onScanBytes(scanResult: ByteArray?) {
            // The default forwards to the other name, so overriding either method receives the raw
            // data.
            onPdaDataReceived(scanResult)
        }

        fun onPdaDataReceived(data: ByteArray?) {
        }

        /** 识别出的条码列表 */
        fun onScanResultList(result: MutableList<String>) {
            onPdaResultsReceived(result.toMutableList<String?>())
        }

        fun onPdaResultsReceived(result: MutableList<String?>) {
        }
    }

    private val callbacks = CopyOnWriteArrayList<ScanCallback>()

    fun addCallback(callback: ScanCallback?) {
        // The contains check stops a listener from being registered twice, so it is called once
        // per dispatch.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback)
    }

    fun removeCallback(callback: ScanCallback?) {
        callbacks.remove(callback)
    }

    fun register(callback: ScanCallback?) = addCallback(callback)

    fun unregister(callback: ScanCallback?) = removeCallback(callback)

    /** 扫描头送来原始数据 */
    fun dispatchBytes(data: ByteArray?) {
        for (c in callbacks) c.onScanBytes(data)
    }

    /** 扫描头送来条码列表 */
    fun dispatchResults(result: List<String>) {
        // Each listener gets its own mutable copy, so one listener's changes never reach the next.
        for (c in callbacks) c.onScanResultList(result.toMutableList())
    }

    companion object {
        private val manager: ScanCallbackManager by lazy { ScanCallbackManager() }

        @JvmStatic
        fun getInstance(): ScanCallbackManager = manager
    }
}
