package com.brirafen.couriers.view.work.activity

import android.content.Intent
import android.text.Editable
import android.text.HideReturnsTransformationMethod
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import app.callback.DeliverView
import click.ViewClickBinder
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BasePdaScanActivity
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog

class CourierHttpDeliverActivity : BasePdaScanActivity<ActivityHttpDeliverBinding, DeliverView, HttpDeliverPresenter>(), DeliverView, ViewClickBinder.ClickHandler {

    companion object

    private var expressCompanyList = mutableListOf<Any>()
    private var companyCode = ""
    private var expressCompanyDialog: ExpressCompanyDialog? = null

    // 各种尺寸箱子数量
    private var superSmallNum = 0
    private var smallNum = 0
    private var middleNum = 0
    private var largeNum = 0
    private var xLargeNum = 0

    // 标记是否已经加载完柜子
    private var hasLoadedGrid = false
    private var boxType = 0

    private var inputMode = 1

    private val orderEditInfo = OrderEditTextInfo()

    /**
     * 待收包裹提示框
     */
    private var weightDialog: ConfirmDialog? = null

    private var loadingDialog: SimpleMessageDialog? = null

    private var ocrType = 0
    private var canFinish = false
    private var expressCompanyDetailDialog: JdOutDialog? = null
    private var isCon = false
    private var forcedMode = false
    private var gridOutBean: GridOutBean2? = null
    private var boxStationId: String? = null

    override fun initData() {
        super.initData()
        expressCompanyList = ArrayList()
        expressCompanyDialog = ExpressCompanyDialog(mContext)
        companyCode = intent.getStringExtra("result_string") ?: ""
        // Defaults to 4 when the caller passes no boxType; 3 is the value checked throughout this
        // screen.
        boxType = intent.getIntExtra("boxType", 4)
        // The intent key "ocrType" feeds inputMode, not the ocrType field, which instead counts
        // successful deliveries.
        inputMode = intent.getIntExtra("ocrType", 1)
        boxStationId = intent.getStringExtra("boxStationId")
        LogUtils3.debug("包裹投柜把枪")
        mPresenter!!.queryDeviceGrids(companyCode)
    }

    override fun initViews() {
        mBinding?.orderInfo = orderEditInfo
        weightDialog = ConfirmDialog(mContext)
        loadingDialog = SimpleMessageDialog(mContext)
        // The boolean argument is true only for boxType 3, matching the call after each delivery.
        mPresenter!!.queryGridInfo(companyCode, boxType == 3)
        mBinding!!.tvInputType.text = "New"
        mBinding!!.openBoxOutputNumber.text = String.format(getString(R.string.express_no), "")
    }

    override fun showGrid2(bean: GridOutBean2?) {
        gridOutBean = bean
        // A null result zeroes every size counter and its labels and hides the extra-large row.
        // The early return also skips opening the scanner in forced mode.
        if (bean == null) {
            orderEditInfo.clear()
            superSmallNum = 0
            smallNum = 0
            middleNum = 0
            largeNum = 0
            xLargeNum = 0
            mBinding!!.tvSmallNumber.text = "0"
            mBinding!!.tvMidNumber.text = "0"
            mBinding!!.tvBigNumber.text = "0"
            mBinding!!.tvSmallPrice.text = "0.00元/个"
            mBinding!!.tvMidPrice.text = "0.00元/个"
            mBinding!!.tvBigPrice.text = "0.00元/个"
            mBinding?.tvSmallCellCount?.text = "租用剩余0个"
            mBinding?.tvMidCellCount?.text = "租用剩余0个"
            mBinding?.tvBigCellCount?.text = "租用剩余0个"
            mBinding!!.llSuperBig.visibility = View.GONE
            mBinding!!.tvSuperBigCellCount.visibility = View.GONE
            return
        } else {
            // The pending-package reminder shows only on the first non-null grid load and never
            // when boxType is 3. hasLoadedGrid is set just below, so the re-query after each
            // delivery does not raise it again.
            if (bean.lingerOrderCount > 0 && !hasLoadedGrid && boxType != 3) {
                if (weightDialog?.isShowing == false) {
                    weightDialog!!.show()
                    weightDialog!!.setTitleText(getString(R.string.reminders_for_pending_packages))
                        .setContentText(String.format(getString(R.string.recycle_package_Tip), bean.lingerOrderCount))
                        .setCancelVisible(false).setCloseVisible(false).setEnterText(getString(R.string.recycler_package))
                    weightDialog!!.setCallback(object : ConfirmDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            // Set canFinish before leaving the smart box and opening the
                            // overdue-package screen.
                            canFinish = true
                            weightDialog!!.dismiss()
                            mPresenter!!.exitSmartBox(companyCode)
                            startActivity(
                                Intent(
                                    this@CourierHttpDeliverActivity,
                                    CourierPackageOverdueNewActivity::class.java
                                ).putExtra("type", 2).putExtra("deviceNo", companyCode)
                            )
                        }

                        override fun onCancel() {}
                    })
                }
            }
            hasLoadedGrid = true
            orderEditInfo.setCount(bean.sortType)
            superSmallNum = bean.superSmallNum
            smallNum = bean.smallNum
            middleNum = bean.middleNum
            largeNum = bean.largeNum
            xLargeNum = bean.xLargeNum
            mBinding!!.tvSmallNumber.text = smallNum.toString()
            mBinding!!.tvMidNumber.text = middleNum.toString()
            mBinding!!.tvBigNumber.text = largeNum.toString()
            mBinding!!.tvSmallPrice.text = bean.smallCellPrice
            mBinding!!.tvMidPrice.text = bean.middleCellPrice
            mBinding!!.tvBigPrice.text = bean.largeCellPrice
            mBinding!!.tvSmallCellCount.text = bean.smallCellRentSurplusCount
            mBinding!!.tvMidCellCount.text = bean.middleCellRentSurplusCount
            mBinding!!.tvBigCellCount.text = bean.largeCellRentSurplusCount
            // The extra-large and super-small rows are only switched on here. A later load without
            // those cells leaves them as they were.
            if (bean.isHasXLargeCell()) {
                mBinding!!.llSuperBig.visibility = View.VISIBLE
                mBinding!!.tvSuperBigNumber.text = xLargeNum.toString()
                mBinding!!.tvSuperBigPrice.text = bean.xLargeCellPrice
                mBinding!!.tvSuperBigCellCount.visibility = View.VISIBLE
                mBinding!!.tvSuperBigCellCount.text = bean.xLargeCellRentSurplusCount
            }
            if (bean.hasSuperSmallCell) {
                mBinding!!.llSuperSmall.visibility = View.VISIBLE
                mBinding!!.tvSuperSmallNumber.text = superSmallNum.toString()
                mBinding!!.tvSuperSmallPrice.text = bean.superSmallCellPrice
                mBinding!!.tvSuperSmallCellCount.visibility = View.VISIBLE
                mBinding!!.tvSuperSmallCellCount.text = bean.superSmallCellRentSurplusCount
            }
        }
        if (forcedMode) {
            openScanner()
        }
    }

    override fun showConfirm2(validType: Int, bean: ConfirmBean?) {
        // These resets run even if the context is gone, before the null check.
        onEmptyReset()
        orderEditInfo.setSmsType("0")
        if (mContext == null) {
            return
        }
        // validType 1 leaves the smart box. Any other value prepares the form for the next package
        // and re-queries the grid so counts and prices refresh.
        if (validType == 1) {
            mPresenter!!.exitSmartBox(companyCode)
        } else {
            clearPendingState()
            ocrType++
            ToastUtils.displayToast(mContext, getString(R.string.package_delivery_success))
            mBinding!!.llDeliverOpenWaiting.visibility = View.GONE
            mBinding!!.llDeliverMain.visibility = View.VISIBLE
            orderEditInfo.clear()
            mBinding!!.openBoxInputPhone.isEnabled = true
            orderEditInfo.setForceSms(false)
            mPresenter!!.queryGridInfo(companyCode, boxType == 3)
        }
    }

    override fun exitSmartBoxSuccess() {
        // Set canFinish before finish() so the exit is treated as allowed.
        canFinish = true
        finish()
    }

    override fun bindListeners() {
        super.bindListeners()

        mBinding!!.openBoxInputNo.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The phone field is cleared only while the number field has focus, so text set
                // without focus keeps the phone.
                if (mBinding!!.openBoxInputNo.hasFocus()) {
                    mBinding!!.openBoxInputPhone.setText("")
                }
            }

        })
        mBinding!!.openBoxInputNo.transformationMethod = MaskTransformationMethod()
        // The number shows in plain text while focused and is masked again on blur.
        mBinding!!.openBoxInputNo.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (v is EditText) {
                    val openText: EditText = v

                    if (hasFocus) {
                        openText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else {
                        updateTransformationMethod(openText, false)
                    }
                }
            }
        mBinding!!.openBoxInputPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Index of the character just before the cursor. Example: typing "5" after "13"
                // puts selectionStart at 3, so index is 2 and preload(5) runs.
                val index = mBinding!!.openBoxInputPhone.selectionStart - 1
                if (index < 0) {
                    return
                }
                val keyNum = s?.get(index)?.toString()
                // count == 1 limits this to a single inserted character. toInt() throws on
                // anything but a digit, and that is swallowed, so only digits preload a sound.
                if (count == 1 && !TextUtils.isEmpty(keyNum)) {
                    try {
                        SoundPlayer.getInstance().preload(keyNum!!.toInt())
                    } catch (e: Exception) {
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // Text without '*' re-enables the phone field; text containing '*' leaves its
                // enabled state unchanged.
                if (!s.toString().trim { it <= ' ' }.contains("*")) {
                    mBinding!!.openBoxInputPhone.isEnabled = true
                }
                // INVISIBLE rather than GONE keeps the layout from shifting when the delete icon
                // hides.
                if (s.isNotEmpty()) mBinding!!.ivDeletePhone.visibility =View.VISIBLE
                else mBinding!!.ivDeletePhone.visibility =View.INVISIBLE
            }
        })
        // One click handler on this activity serves all of these views.
        ViewClickBinder.bind(
            this,
            mBinding!!.llSuperSmall,
            mBinding!!.llSmall,
            mBinding!!.llMid,
            mBinding!!.llBig,
            mBinding!!.llSuperBig,
            mBinding!!.openBoxInputScanImg,
            mBinding!!.openBoxInputListen,
            mBinding!!.openBoxInputEnter,
            mBinding!!.openBoxCancel,
            mBinding!!.fragmentDeliverOpenFinish,
            mBinding!!.btConfirmFilish,
            mBinding!!.openBoxInputScan,
            mBinding!!.ivDeletePhone,
            mBinding!!.rlChooseCompany,
            mBinding!!.btnUpdatePhone,
            mBinding!!.btAppendCancel,
            mBinding!!.btAppendFilish,
            mBinding!!.openBoxError
        )
    }

}
