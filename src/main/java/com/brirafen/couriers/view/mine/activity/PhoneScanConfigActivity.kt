/*
 * Shows two switches that store the phone scan mode and the scan engine as booleans under
 * SP_SCAN_MODEL_CONFIG and SP_SCAN_ENGINE_CONFIG. initViews loads both values into the switches
 * and registers listeners that write each change straight back. Turning scan mode on also stores
 * false for the engine and hides the engine switch, through updateEngineSwitch.
 */
package com.brirafen.couriers.view.mine.activity

import android.view.View
import com.brirafen.courier.databinding.ActivityPhoneScanConfigBinding
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.widget.OnItemSelectListener

class PhoneScanConfigActivity : BaseManyMVVMActivity<BaseViewModel, ActivityPhoneScanConfigBinding>() {
    companion object {}

    override fun getTitleText(): String {
        return "手机扫描模式配置"
    }

    override fun initViews() {
        var isScanModel = PrefsUtils.getBoolean(this, "SP_SCAN_MODEL_CONFIG", false)
        dataBinding.switchScanKit.setSwitchValue(isScanModel)

        var googleMLScan = PrefsUtils.getBoolean(activityContext,"SP_SCAN_ENGINE_CONFIG",false)
        dataBinding.switchGoogleMlKit.setSwitchValue(googleMLScan)
        // This runs after the engine switch has been set, so a stored scan mode of true overrides
        // a stored engine value of true, both on screen and in the saved preference.
        updateEngineSwitch(isScanModel)
        dataBinding.switchScanKit.setOnChangeSelectItemResult(object : OnItemSelectListener {
            override fun onItemSelect(position: Int) {
                // Position 1 maps to true and any other position maps to false; the engine switch
                // below uses the same mapping.
                var isScanModel = position == 1
                PrefsUtils.putBoolean(activityContext, "SP_SCAN_MODEL_CONFIG", isScanModel)
                updateEngineSwitch(isScanModel)
            }
        })

        dataBinding.switchGoogleMlKit.setOnChangeSelectItemResult(object : OnItemSelectListener {
            override fun onItemSelect(position: Int) {
                var isGoogleMLScan = position == 1
                PrefsUtils.putBoolean(activityContext, "SP_SCAN_ENGINE_CONFIG", isGoogleMLScan)
            }
        })
    }

    // Scan mode forces the default engine and hides the engine switch
    private fun updateEngineSwitch(enable: Boolean) {
        if (enable) {
            PrefsUtils.putBoolean(activityContext, "SP_SCAN_ENGINE_CONFIG", false)
            dataBinding.switchGoogleMlKit.setSwitchValue(false)
            dataBinding.switchGoogleMlKit.visibility = View.GONE
        } else {
            // Turning scan mode off only shows the switch again; the engine stays false until the
            // user changes it.
            dataBinding.switchGoogleMlKit.visibility = View.VISIBLE
        }
    }
}
