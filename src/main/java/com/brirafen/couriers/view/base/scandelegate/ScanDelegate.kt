/*
 * Defines the contract each scan implementation follows: initializeScanner and resumeScan are
 * required, pause and lifecycle hooks default to no-ops, and two barcode helpers forward to
 * InputValidator.
 */
package com.brirafen.couriers.view.base.scandelegate

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.brirafen.couriers.utils.InputValidator

/**
 * 扫描实现的通用接口
 */
interface ScanDelegate {



    fun resumeScan()
    fun pauseScan() {}

    fun initializeScanner(activity: FragmentActivity, container: FrameLayout, listener: ScanCallback)
    fun onPause() {}
    fun onResume() {}

    /**
     * 生命周期（可选实现）
     */
    fun onStart() {}
    fun onStop() {}


    fun onDestroy() {}

    fun normalizeBarcode(barcode:String?): String?{
        // Returns InputValidator.getWaybillError's result unchanged.
        return InputValidator.getWaybillError(barcode)
    }

    fun isValidBarcode(barcode:String):Boolean{
        return InputValidator.isAlnum10To38(barcode)
    }
}
