/*
 * Hosts the shelf intake scanning screen: it keeps the camera finder view running and forwards
 * each scanned order or phone result to one ShelfFragment created for the target station and
 * device. start passes both ids as extras, and initViews reads them and creates the fragment,
 * which must happen before any scan callback, since those callbacks use the lateinit fragment.
 * Every exit route, the hardware back key and both back buttons, goes through
 * commitTargetOrderAndExit on the fragment instead of finishing directly.
 */
package com.brirafen.couriers.view.work.activity.shelf

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityWarehouseIntoBinding
import com.brirafen.couriers.view.base.BasicPhoneActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.ocr.bean.OcrOrderDetail
import statusbar.StatusBarUtils

class WarehouseIntoActivity : BasicPhoneActivity<BaseViewModel, ActivityWarehouseIntoBinding>() {

    companion object {
        /**
         * Both ids travel as string extras under the names initViews reads.
         */
        fun start(context: Context, targetStationId: String, deviceSn: String) {
            val intent = Intent()
            intent.setClass(context, WarehouseIntoActivity::class.java)
            intent.putExtra("targetStationId", targetStationId)
            intent.putExtra("deviceSn", deviceSn)
            context.startActivity(intent)
        }
    }

    private var targetStationId = ""
    private var deviceSn: String = ""
    private lateinit var shelfFragment: ShelfFragment
    private val binding: ActivityWarehouseIntoBinding get() = dataBinding

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getTitleText(): String {
        return "智能货架"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 拦截整个流程：返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitShelf()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * An order scan passes its text first, an empty second string and the OCR detail.
     */
    override fun onOrderScanned(result: String, detail: OcrOrderDetail?) {
        shelfFragment.onOcrResult(result, "", detail, false)
    }

    /**
     * A phone scan swaps its arguments: s goes first and result into the second slot that an order
     * scan leaves empty, with no detail.
     */
    override fun onPhoneScanned(result: String, s: String) {
        shelfFragment.onOcrResult(s, result, null, false)

    }

    /**
     * The fragment's station name is returned, with null turned into an empty string.
     */
    override fun getCurrentOrderNo(): String {
        return shelfFragment.getStationName() ?: ""
    }

    /**
     * The scan line animates only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.finderView.setEnableScanLine(false)
    }

    override fun onResume() {
        super.onResume()
        binding.finderView.setEnableScanLine(true)
    }

    override fun initViews() {
        super.initViews()
        // Both extras are unwrapped with !!; start always supplies them.
        targetStationId = intent.getStringExtra("targetStationId")!!
        deviceSn = intent.getStringExtra("deviceSn")!!
        showShelfFragment()
        // Six OCR frames are set, and that count is read back to choose the scan model.
        setOcrFrameCount(6)
        setScanModel(getOcrFrameCount())
        // 修改虚拟键盘的行为
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        StatusBarUtils.setToolbarPadding(this, binding.rlWarehouseToolbar)
        binding.ivSetting.setOnClickListener(::onSettingClick)
        titleBinding?.ivBack?.setOnClickListener(::onToolbarBackClick)
        binding.ivBack.setOnClickListener(::onBackButtonClick)
        binding.ivOpenLight.setOnClickListener(::onLightToggleClick)
        binding.finderView.setScanLineBitmap(R.drawable.ic_scan_line)
    }

    private fun onSettingClick(view: View) {
        openSettings()
    }

    // 标题栏 - 返回点击
    private fun onToolbarBackClick(view: View) {
        exitShelf()
    }

    // 货架工具栏 - 返回点击
    private fun onBackButtonClick(view: View) {
        exitShelf()
    }

    // 工具栏 - 闪光灯点击
    private fun onLightToggleClick(view: View) {
        // The selected state tracks the light; it is flipped after either call.
        if (binding.ivOpenLight.isSelected) {
            disableFlashlight()
        } else {
            enableFlashlight()
        }.also { binding.ivOpenLight.isSelected = !binding.ivOpenLight.isSelected }
    }

    /**
     * 退出货柜：返回 + 退出
     */
    private fun exitShelf() {
        shelfFragment.commitTargetOrderAndExit()
    }

    private fun openSettings() {

    }

    private fun showShelfFragment() {
        val fragTransaction = supportFragmentManager.beginTransaction()
        // A repeat call shows the existing fragment and calls its onResume by hand; the first call
        // creates it with the station and device ids and adds it to the container.
        if (this::shelfFragment.isInitialized) {
            fragTransaction.show(shelfFragment)
            shelfFragment.onResume()
        } else {
            shelfFragment = ShelfFragment.newInstance(targetStationId, deviceSn)
            fragTransaction.add(R.id.container, shelfFragment).show(shelfFragment)
        }
        fragTransaction.commit()
        binding.tvTitle.text = "货架"
    }


}
