package com.brirafen.couriers.view.work.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.couriers.baishiscan.PreviewDeliverActivity
import com.brirafen.couriers.bean.CompanyBean
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.EventTracker
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.isPdaDevice
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.view.base.BasePdaScanActivity
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverPhoneActivityV2
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.ScanDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog

import com.tbruyelle.rxpermissions2.RxPermissions

import listener.ViewClickBinder

import app.callback.DeliverView

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

import com.brirafen.courier.R

class CourierHttpDeliverActivity : BasePdaScanActivity<ActivityHttpDeliverBinding, DeliverView, HttpDeliverPresenter>(), DeliverView, ViewClickBinder.ClickHandler {

    private var orderId: String? = null
    private var companyCode: String? = null
    private var pendingText: String? = null
    private val orderEditInfo: OrderEditTextInfo = OrderEditTextInfo()
    private var boxInputDialog: ScanDialog? = null
    private var expressCompanyList: MutableList<CompanyBean?>? =  null
    private var expressCompanyDialog: ExpressCompanyDialog? = null
    private var tipDialog: JdOutDialog? = null
    private var selectMobileDialog: SelectMobileDialog? = null
    private var ocrType = 0
    private lateinit var boxSn: String
    private var middleBoxEnabled: Int = 0

    companion object {

        /**
         * Phone-model non-PDA devices open the phone screen and all others open the pad screen.
         * The box serial number travels as "result_string" and the box type is always 4.
         */
        fun start(context: Context, ocrType: Int, boxSn: String, boxStationId: String) {
            val intent = Intent()
            if (!isPdaDevice() && SettingBean.getInstance(context).isPhoneModel) {
                intent.setClass(context, CourierHttpDeliverPhoneActivityV2::class.java)
            } else {
                intent.setClass(context, CourierHttpPadDeliverActivity::class.java)
            }
            intent.putExtra("boxType", 4)
            intent.putExtra("ocrType", ocrType)
            intent.putExtra("boxStationId", boxStationId)
            intent.putExtra("result_string", boxSn)
            context.startActivity(intent)
        }
    }

    override fun getTitle2(): String {
        return companyCode.toString()
    }

    /**
     * 显示选择号码弹出框
     */
    suspend fun showMobileDialog(inputPhone: String?, list: List<OCRValidData?>): Boolean {
        if (list.isNullOrEmpty()) {
            selectMobileDialog?.hideWithEvent()
            return false
        } else {
            // A valid filled phone with the same suffix as the input needs no choice, so no dialog
            // is shown.
            if (InputValidator.isPhoneNumber(orderEditInfo.getPhone()) && InputValidator.isSamePhoneSuffix(orderEditInfo.getPhone(), inputPhone)) {
                //手机号码有效，且输入号码和已填写号码 相同
                return false
            } else {
                // Each listener below may try to resume this continuation, for example a selection
                // followed by the dismiss it triggers. Only the first resume counts; a later one
                // throws IllegalStateException, which the empty catch blocks swallow.
                return suspendCancellableCoroutine {
                    if (binding!!.llDeliverMain.visibility != View.VISIBLE) {
                        //非主页的情况 不弹出
                        it.resume(true)
                    } else {
                        if (selectMobileDialog == null) {
                            selectMobileDialog = SelectMobileDialog(this)
                        }
                        LogUtils3.debug("显示选择号码弹出框")
                        // The order fields stay editable only while the dialog is open. Every way
                        // of closing it sets them back to false.
                        orderEditInfo.setEditable(true)
                        selectMobileDialog!!.setOnClickSelectListener(object : SelectMobileDialog.OnClickSelectListener {
                            override fun onViewClick(o: Any) {
                                orderEditInfo.setEditable(false)
                                try {
                                    it.resume(false)
                                } catch (e: Exception) {
                                }
                            }

                            override fun onItemSelected(mobileInfo: OCRValidData, position: Int) {
                                orderEditInfo.setEditable(false)
                                // The origin records whether the chosen number came from OCR or
                                // from the privacy source.
                                if (mobileInfo.isOCR == true) {
                                    orderEditInfo.updateOrder(mobileInfo.phone, OrderInfoOrigin.SELECT_OCR_MOBILE, "0", userName = mobileInfo.userName)
                                } else {
                                    orderEditInfo.updateOrder(mobileInfo.phone, OrderInfoOrigin.PRIVACY, "0", userName = mobileInfo.userName)
                                }
                                try {
                                    it.resume(false)
                                } catch (e: Exception) {
                                }
                            }
                        })
                        selectMobileDialog!!.setOnDismissListener { _ ->
                            //隐藏
                            orderEditInfo.setEditable(false)
                            try {
                                it.resume(false)
                            } catch (e: Exception) {
                            }
                        }
                        selectMobileDialog!!.setMobileInfoList(list)
                        selectMobileDialog!!.show()
                    }
                }
            }
        }
    }

    fun openScanner() {
        // Clears the previous order before a new scan, so fields from the last parcel do not carry
        // over.
        orderEditInfo.clear()
        binding!!.openBoxInputPhone.isEnabled = true
        binding!!.openBoxInputNo.clearFocus()

        EventTracker.TrackerHelper.onEvent("BoxWxDeliverScan")

        if (SettingBean.getInstance(this).isPhoneModel) {
            //手机版
            RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(object : EmptyObserver<Boolean>() {

                override fun onNext(aBoolean: Boolean) {
                    if (aBoolean) {
                        val intent = Intent(activityContext, PreviewDeliverActivity::class.java)
                        intent.putExtra("Entrance", 202)
                        intent.putExtra("deviceSn", boxSn)
                        intent.putExtra("ExpressId", orderEditInfo.position)
                        intent.putExtra("ExpressName", orderEditInfo.receiverName)
                        intent.putExtra("ocrType", ocrType)
                        // Expects the company list to be loaded. With no companies the camera
                        // screen is not opened and only a toast is shown.
                        if (expressCompanyList!!.size == 0) {
                            ToastUtils.displayToast(activityContext, getString(R.string.express_company_is_null))
                        } else if (expressCompanyList!!.size > 0) {
                            intent.putParcelableArrayListExtra("company", expressCompanyList as ArrayList<CompanyBean?>)
                            setPermissionGetFlag(true)
                            // Request code 400 identifies this scan result when it returns.
                            startActivityForResult(intent, 400)
                        }
                    } else {
                        ToastUtils.displayToast(activityContext, getString(R.string.no_have_camera_permission))
                    }
                }
            })
        } else {
            if (boxInputDialog == null) {
                boxInputDialog = ScanDialog(this)
                boxInputDialog!!.setCancelable(true)
            }
            boxInputDialog!!.show()
        }
    }

    override fun loadData() {
        super.loadData()
        presenter!!.cancelWxDeliver()
    }

    override fun setList2(companyBeans: MutableList<CompanyBean>?) {
        // An empty or missing company list makes the user log in again.
        if (companyBeans.isNullOrEmpty()) {
            relogin()
        } else {
            expressCompanyList!!.addAll(companyBeans)
            // The first company becomes the default for the next order.
            orderEditInfo.receiverName = expressCompanyList!![0]!!.expressName
            orderEditInfo.position = expressCompanyList!![0]!!.expressId
            expressCompanyDialog!!.setCompanies(expressCompanyList)
        }
    }

    /**
     * Runs on lifecycleScope so the progress dialog and buttons are updated from the activity's
     * scope.
     */
    override fun getErrorInfo(type: Int, method: String, msg: String, code: Int) {
        lifecycleScope.launchInScope {
            dismissProgressDialog()
            if (type == 1 && method == "confirm") {
                // 开箱同步接口，加重试机制
                if (getMiddleBoxEnabled() < 2) {
                    setMiddleBoxEnabled(getMiddleBoxEnabled() + 1)
                    enableMiddleBoxEnabledButton(false)
                    showResultSimple2(code, msg, method)
                } else {
                    setMiddleBoxEnabled(0)
                    enableMiddleBoxEnabledButton(true)
                    presenter!!.exitSmartBox(boxSn)
                }
            } else {
                showResultSimple2(code, msg, method)
                setMiddleBoxEnabled(0)
            }
        }
    }
}
