/*
 * Runs the batch delivery flow for SmartBoxViewActivity. It wires the help button and desk clicks,
 * watches the view model handler's LiveData for dialogs, opened boxes and the next desk, and
 * starts a delivery confirmation screen. A desk chosen in the adapter goes to openAndLockDesk,
 * which asks the handler to open it once camera permission is granted; the handler then posts the
 * opened box list, which this class forwards to the PDA or phone confirmation screen. The activity
 * must forward results to onActivityResult, which reloads desks, adds to deliverCount and can
 * report a finished desk.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.databinding.ActivitySmartBoxViewBinding
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.couriers.bean.smartInfoBean.DeskData
import com.brirafen.couriers.service.impl.MqttFunctionService
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.expand.isPdaDevice
import com.brirafen.couriers.utils.expand.requestCameraPermission
import com.brirafen.couriers.utils.expand.requestPermission
import com.brirafen.couriers.view.user.WebVideoActivity
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.DeliverConfirmPdaActivity
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.DeliverConfirmPhoneActivity
import com.brirafen.couriers.view.work.activity.smartInfo.viewmodel.DialogViewModel
import com.brirafen.couriers.weight.DyDeskBoxView
import com.brirafen.couriers.widget.dialog.MessageDialog

class MultiDividerVHandler(val activity: SmartBoxViewActivity) {

    /**
     * One MessageDialog, created lazily and reused: each call replaces its texts and listener.
     */
    private var dialog: MessageDialog? = null
    /**
     * Running total of deliveries reported back by confirmation screens; only this class changes
     * it.
     */
    var deliverCount = 0
        private set


    /**
     * Needs the activity's binding, adapter and view model to exist already; observers are bound
     * to the activity lifecycle.
     */
    fun initView() {
        val binding = activity.dataBinding as ActivitySmartBoxViewBinding
        binding.btnMultidivider.setOnClickListener {
            onMultiHelpClick(it)
        }
        activity.smartInfoAdapter.setOnDeskClickListener(object : SmartInfoAdapter.OnDeskClickListener {
            override fun onDeskClick(position: Int, boxView: DyDeskBoxView, deskData: DeskData) {
                // Clears any single-box selection first; a desk without a normal box is refused
                // with a toast and stays unselected.
                activity.smartInfoAdapter.selectBox(null)
                if (deskData.hasNomalBox()) {
                    activity.smartInfoAdapter.selectDesk(deskData)
                } else {
                    activity.showToast("该副柜无可用格口")
                }
            }
        })

        // Codes 100 to 102 show a confirm-only dialog, 200 adds a reopen option and 201 a
        // reconnect option; other codes show nothing. Code 100 is passed as 0, so confirming it
        // does nothing more.
        activity.viewModel.handler().dialogStatusLiveData().observe(activity) { it ->
            when (it.obserType) {
                100 -> showMessageDialog(0, it.obserData ?: "", "", "确定")
                101 -> showMessageDialog(
                    101,
                    it.obserData ?: "", "", "确定"
                )
                102 -> showMessageDialog(
                    102,
                    it.obserData ?: "", "", "确定"
                )
                200 -> showMessageDialog(
                    200,
                    it.obserData ?: "", "取消", "重新开箱"
                )
                201 -> showMessageDialog(
                    201,
                    it.obserData ?: "", "退出投柜", "重新连接"
                )
            }
        }
        activity.viewModel.handler().openBoxLiveData().observe(activity) {
            LogUtils3.logWithStack("multi", "启动投柜UI: " + LogUtils3.format(it))
            // An empty box list starts no confirmation screen.
            if (it.isEmpty()) {
                return@observe
            }
            val intent: Intent
            // PDA devices, and any device not set to phone mode, get the PDA screen; only a
            // non-PDA device in phone mode gets the phone screen.
            if (isPdaDevice() || SettingBean.getInstance(activity).isPhoneModel.not()) {
                intent = Intent(activity, DeliverConfirmPdaActivity::class.java)
            } else {
                intent = Intent(activity, DeliverConfirmPhoneActivity::class.java)
            }
            LogUtils3.debug("启动类型 ${isPdaDevice()}  ${SettingBean.getInstance(activity).isPhoneModel}")

            // Without a current smart device the launch is dropped even though the intent is
            // already built.
            val smartDevice = activity.viewModel.nowSmartDevice.value ?: return@observe
            val mainDeviceSn = activity.viewModel.smartBoxSn.value!!

            val bundle = Bundle()
            bundle.putParcelableArrayList("openBoxList", it)
            intent.putExtra("boxBundle", bundle)
            intent.putExtra("mainDeviceSn", mainDeviceSn)
            intent.putExtra("mainDeviceId", smartDevice.mainDeviceId)
            intent.putExtra("mainDeviceName", smartDevice.customerSN)
            intent.putExtra("targetStationId", smartDevice.stationId)
            intent.putExtra("hasNextDesk", 1)
            // The result returns to onActivityResult under REQUEST_DELIVER_CONFIRM_CODE.
            activity.startActivityForResult(intent, REQUEST_DELIVER_CONFIRM_CODE)
        }

        activity.viewModel.handler().nextDeskLiveData().observe(activity) {
            // A desk number the adapter can't find is ignored; a known desk is opened directly,
            // without using the adapter selection.
            val desk = activity.smartInfoAdapter.findDeskByNo(it)
            if (desk != null) {
                openAndLockDesk(listOf(desk))
            }
        }
    }

    private fun showMessageDialog(code: Int, content: String, cacleText: String, enterText: String) {
        if (dialog == null) dialog = MessageDialog(activity)
        // The dialog is shown before its content is set, so a dialog that is already visible just
        // updates its texts in place.
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
        dialog?.setContentText(content)
        // An empty cancel text hides the cancel button; an empty confirm text leaves the previous
        // confirm text in place.
        if (cacleText != "") {
            dialog?.setCancelText(cacleText)
            dialog?.setCancelVisible(true)
        } else {
            dialog?.setCancelVisible(false)
        }
        if (enterText != "") {
            dialog?.setEnterText(enterText)
        }
        dialog?.setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() {
                dialog?.dismiss()
                // Confirming 201 restarts the MQTT service, while confirming 200 retries the
                // adapter's currently selected desks.
                if (code == 201) {
                    activity.startService(Intent(activity, MqttFunctionService::class.java))
                } else if (code == 200) {
                    openAndLockDesk()
                }
            }

            override fun onCancel() {
                dialog?.dismiss()
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_DELIVER_CONFIRM_CODE -> {
                activity.refreshNowDesk()
                // A missing extra adds 0; for example, results of 3 and then 2 make deliverCount
                // 5.
                deliverCount += data?.getIntExtra("deliver_count", 0) ?: 0
                val nowdeskno = data?.getStringExtra("nowdeskno")
                // The selection is cleared before reloading, keeping the desk number returned by
                // the confirmation screen.
                activity.smartInfoAdapter.selectDesk(null)
                activity.viewModel.loadDeskList(nowdeskno)
                // Result code 101 with a desk number reports that desk to the handler as
                // delivered.
                if (resultCode == 101 && !TextUtils.isEmpty(nowdeskno)) {
                    activity.viewModel.handler().onDeskDelivered(nowdeskno!!)
                }
            }
            REQUEST_MQTT_REFRESH_CODE -> {
                // 789 from the help video means the courier chose to start. The click is replayed
                // once the activity resumes, and because the help flag is already cleared, it
                // takes the direct start path.
                if (resultCode == 789) {
                    activity.lifecycleScope.launchWhenResumed {
                        (activity.dataBinding as ActivitySmartBoxViewBinding).btnMultidivider.performClick()
                    }
                }
            }
        }
    }

    fun onResume() {

    }

    fun onDestroy() {

    }

    /**
     * 开箱启动投递确认页面
     */
    fun openAndLockDesk(desks: List<DeskData> = activity.smartInfoAdapter.getSelectedDesks()) {
        // By default this uses the adapter's selected desks, but only the first desk is ever
        // requested.
        if (desks.isEmpty()) {
            activity.showToast("请先选择需要投递的蓝色副柜号")
            return
        }
        val desk = desks[0]
        LogUtils3.debugTagged("multi", "申请批量投柜列表:" + LogUtils3.format(desk))

        // The vibrate result is ignored; only a camera grant leads to the open request.
        activity.requestPermission(Manifest.permission.VIBRATE) {}

        activity.requestCameraPermission {
            activity.viewModel.handler().requestOpenDesk("${desk.mainDeviceId}", "${desk.deskNo}", "${activity.viewModel.nowSmartDevice.value?.stationId}")
        }
    }

    private fun onMultiHelpClick(view: View) {
        // The help video appears only on the first click, because the flag defaults to true and is
        // set false before the branch.
        val multiHelp = PrefsUtils.getBoolean(activity, CONFIG_MULTI_DIVIDER_HELP_SHOW, true)
        PrefsUtils.putBoolean(activity, CONFIG_MULTI_DIVIDER_HELP_SHOW, false)
        if (multiHelp) {
            WebVideoActivity.start(activity, "批量投柜", "https://static.example/courier/batchhelper.mp4", REQUEST_MQTT_REFRESH_CODE, "开始投递")
        } else {
            activity.startService(Intent(activity, MqttFunctionService::class.java))
            openAndLockDesk()
        }
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell a confirmation result from a help video
         * result.
         */
        private const val REQUEST_DELIVER_CONFIRM_CODE = 1001
        private const val REQUEST_MQTT_REFRESH_CODE = 1003
        private const val CONFIG_MULTI_DIVIDER_HELP_SHOW = "config_needshow_multi_help"
    }
}
