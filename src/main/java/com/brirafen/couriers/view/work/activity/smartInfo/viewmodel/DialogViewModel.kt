/*
 * Configures and shows the dialogs and popups of the smart-box screen, and turns the user's
 * choices in them into calls on operations inherited from SmartBoxViewModel, such as send, append,
 * open box, fault report, SMS, and phone or company updates. The caller passes in a ready dialog
 * instance and the data it needs. Each show method fills in the dialog, attaches a listener and
 * displays it, so the real work runs later, on a click. The box-info popup does no editing itself:
 * for phone and company changes it posts the chosen package and box bean to LiveData fields for
 * observers to act on. appendBoxOrderLiveData decides, in both the box and the confirm paths,
 * whether append-box or ordinary send calls are made, and isCanFinish is set before the screen is
 * left or kept.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.viewmodel

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.MessageBean
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean
import com.brirafen.couriers.bean.smartInfoBean.MessageDialogBean
import com.brirafen.couriers.bean.CompanyBean
import com.brirafen.couriers.utils.DisplayUtils
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.isPdaDevice
import com.brirafen.couriers.view.work.activity.CourierPackageOverdueNewActivity
import com.brirafen.couriers.view.work.activity.smartInfo.SmartBoxPadDeliverActivity
import com.brirafen.couriers.view.work.activity.smartInfo.SmartBoxPhoneDeliverActivity
import com.brirafen.couriers.view.work.activity.smartInfo.SmartBoxScanDeliverActivity
import com.brirafen.couriers.view.work.activity.smartInfo.SmartBoxViewActivity
import com.brirafen.couriers.view.work.activity.smartInfo.pop.BoxInfoPopWindow
import com.brirafen.couriers.weight.BoxState
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog
import dialog.ModifyPhoneDialog
import dialog.PriceTipDialog

/**
 * Extends SmartBoxViewModel, which supplies smartBoxSn, isCanFinish and every network-style call
 * used here, such as cancelSend, openBox and sendSelectedSms.
 */
class DialogViewModel : SmartBoxViewModel() {

    // 创建一个处理多分区的handler，并将当前ViewModel传入
    private val handler = MultiDividerVMHandler(this)

    // 获取处理多分区相关逻辑的类
    fun handler(): MultiDividerVMHandler {
        // Returns the single handler built when this ViewModel was constructed, so every caller
        // shares one instance and its state.
        return handler
    }

    /**
     * 修改收件人手机号
     */
    val modifyReceivePhoneLiveData by lazy { MutableLiveData<BoxInfoBean.PackageDetail>() }

    /**
     * 修改快递公司
     */
    val modifyCompanyLiveData by lazy { MutableLiveData<BoxInfoBean.PackageDetail>() }

    /**
     * 是否追加单
     */
    val appendBoxOrderLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * 格口信息
     */
    val boxInfoBeanLiveData by lazy { MutableLiveData<BoxInfoBean>() }

    /**
     * 拦截订单弹窗，可以进行业务处理
     * @param interceptOrderDialog JdOutDialog
     * @param bean MessageDialogBean
     */
    fun showInterceptOrderDialog(interceptOrderDialog: JdOutDialog, bean: MessageDialogBean) {
        // The title is fixed and the body text comes straight from bean.msg, so an empty msg gives
        // an empty body.
        interceptOrderDialog.setTitleText("温馨提示")
        interceptOrderDialog.setContentText(bean.msg)
        // Types 1 to 5 offer a cancel button. Types 6, 7, 8 and any unknown value hide it, leaving
        // confirm as the only choice.
        when (bean.type) {
            1, 2, 3, 4, 5 -> interceptOrderDialog.setCancelVisible(true)
            else -> interceptOrderDialog.setCancelVisible(false)
        }
        interceptOrderDialog.setOnOutClickListener(object : JdOutDialog.OutClickListener {
            // Each type maps to one follow-up: for example, type 3 calls confirmSend, and types 6
            // to 8 reload the desk list for bean.deskNoAddrss. Any other type does nothing on
            // confirm.
            override fun onConfirm() {
                when (bean.type) {
                    1 -> loadSmartInfo(smartBoxSn.value)
                    2 -> cancelSend()
                    3 -> confirmSend()
                    4 -> confirmAppendBox()
                    5 -> cancelAppendBox()
                    6, 7, 8 -> {
                        loadDeskList(bean.deskNoAddrss)
                    }
                }
            }

            // Only type 1 reacts to cancel, by re-querying whether the current box is online. For
            // every other type, cancel triggers nothing here.
            override fun onCancel() {
                when (bean.type) {
                    1 -> {
                        queryDeviceOnline(smartBoxSn.value)
                    }
                }
            }

        })
        // The listener is attached before show so that any click on the visible dialog reaches the
        // handlers above.
        interceptOrderDialog.show()
    }

    /**
     * 修改手机号
     * @param modifyPhoneDialog ModifyPhoneDialog
     * @param packageDetail PackageDetail?
     * @param boxInfoBean BoxInfoBean?
     */
    fun showModifyPhoneDialog(
        modifyPhoneDialog: ModifyPhoneDialog,
        packageDetail: BoxInfoBean.PackageDetail?,
        boxInfoBean: BoxInfoBean?
    ) {
        // A missing package stops here with a toast, before the dialog is touched, so the confirm
        // callback never gets a null detail.
        if (packageDetail == null) {
            ToastUtils.showToast("格口信息异常")
            return
        }
        // Prefills the dialog with the current receiver phone so the user edits it rather than
        // retyping it.
        modifyPhoneDialog.setPhone(packageDetail.receiverPhone)
        modifyPhoneDialog.setOnClickModifyPhoneListener(object :
            ModifyPhoneDialog.ModifyPhoneListener {
            override fun onConfirm(phone: String) {
                // boxInfoBean is passed through unchecked and may still be null here. Only
                // packageDetail has been guarded.
                updateReceiverPhone(boxInfoBean, packageDetail, phone)
            }
        })
        modifyPhoneDialog.show()
    }

    /**
     * 格口操作：delivery 为 1 时取消投递，否则开箱
     * @param boxState BoxState?
     */
    fun handleBoxDelivery(boxState: BoxState?) {
        if (boxState == null) {
            ToastUtils.showToast("设置故障失败，获取格口异常")
            return
        }
        // When the cell is in delivery (delivery == 1), the append flag chooses which cancel to
        // run. A null or false flag falls back to cancelSend.
        if (boxState.delivery == 1) {
            if (appendBoxOrderLiveData?.value == true) {
                cancelAppendBox()
            } else {
                cancelSend()
            }
        } else {
            // Any other delivery value opens the cell, using the box serial held in smartBoxSn and
            // this cell's id.
            openBox(smartBoxSn.value, boxState.cellId)
        }
    }


    /**
     * 按格口所在副柜执行取件
     * @param boxState BoxState
     * @param sendId String?
     */
    fun handleDeskDelivery(boxState: BoxState, sendId: String?) {
        // The desk number and address are turned into strings with toString. sendId is forwarded
        // as given and may be null.
        openRemotePickup(
            boxState.deskNo.toString(),
            boxState.deskAdress.toString(), sendId
        )
    }

    /**
     * 设置柜口故障
     * @param state BoxState?
     */
    fun handleBoxState(state: BoxState?) {
        if (state == null) {
            ToastUtils.showToast("设置故障失败，获取格口异常")
            return
        }
        // Passes the cell's delivery flag, its desk address as a string and its cell id. The
        // result is handled inside setBoxFault.
        setBoxFault(state.delivery, state.deskAdress.toString(), state.cellId)
    }

    /**
     * 发送取件短信
     * @param billCode String?
     * @param expressId String?
     * @param expressName String?
     * @param sendOrderId String?
     * @param receiverMobile String?
     */
    fun sendExpressMessage(
        billCode: String?,
        expressId: String?,
        expressName: String?,
        sendOrderId: String?,
        receiverMobile: String?
    ) {
        // sendSelectedSms takes a batch, so the single message is wrapped in a one-element list.
        // billCode is stored as expressNo.
        val list = ArrayList<MessageBean>()
        val messageBean = MessageBean()
        messageBean.expressNo = billCode
        messageBean.expressCompanyName = expressName
        messageBean.sendOrderId = sendOrderId
        // The station id is set only when the user info and its stationFirst exist. Otherwise it
        // stays at MessageBean's default.
        if (MyApplication.getInstance().userInfo?.stationFirst != null)
            messageBean.stationId = MyApplication.getInstance().userInfo?.stationFirst?.stationId
        messageBean.expressCompanyId = expressId
        messageBean.receiverMobile = receiverMobile
        list.add(messageBean)
        sendSelectedSms(list)
    }


    /**
     * 显示格口信息弹窗
     * @param view View
     * @param boxInfoPopWindow BoxInfoPopWindow?
     */
    fun showBoxInfoPopup(
        view: View, boxInfoPopWindow: BoxInfoPopWindow?,
        boxState: BoxState?, boxInfoBean: BoxInfoBean?
    ) {
        // A view that is not attached to a window has no token, and showing a popup would fail. In
        // that case the call only logs and returns, leaving the old listener in place.
        view.windowToken ?: run {
            Log.w("popWindowBoxInfoTip", "Window token not ready, skip showing popup")
            return
        }
        boxInfoPopWindow?.let { popWindow ->
            if (popWindow.isShowing) popWindow.dismiss()
            // The popup content is refreshed only when a bean is given. A null bean skips the
            // refresh, but the listener and showPopup below still run.
            boxInfoBean?.let { infoBean -> popWindow.showBoxInfo(boxState, infoBean) }
            // Each call replaces the listener, which captures this call's boxState and
            // boxInfoBean, so clicks always act on the data of the latest call.
            popWindow.setOnBoxInfoBtnClickListener(object : BoxInfoPopWindow.BoxInfoListener {
                // Runs the cancel-or-open logic of handleBoxDelivery. Unlike the center and report
                // buttons, this one does not dismiss the popup.
                override fun onLeftClick() {
                    handleBoxDelivery(boxState)
                }

                // Needs a bean, a state and at least one package, and uses only the first
                // package's sendOrderId. The popup is dismissed only when pickup is actually
                // started, and each missing piece gives its own toast.
                override fun onCenterClick() {
                    boxInfoBean?.apply {
                        boxState?.let {
                            if (packageDetails.size > 0) {
                                handleDeskDelivery(it, packageDetails[0].sendOrderId)
                                popWindow.dismiss()
                            } else {
                                ToastUtils.showToast("当前格口没有订单，或者获取订单异常")
                            }
                        } ?: let {
                            ToastUtils.showToast("获取格口异常")
                        }
                    } ?: let {
                        ToastUtils.showToast("获取订单异常")
                    }
                }

                // Sends the pickup SMS for the first package only, even when the cell holds
                // several. No cell state is needed.
                override fun onRightClick() {
                    boxInfoBean?.let {
                        if (it.packageDetails.size > 0) {
                            it.packageDetails[0].let { packageBean ->
                                sendExpressMessage(
                                    packageBean.expressNumber,
                                    packageBean.expressId,
                                    packageBean.expressName,
                                    packageBean.sendOrderId,
                                    packageBean.receiverPhone
                                )
                            }
                        } else {
                            ToastUtils.showToast("当前格口没有订单，或者获取订单异常")
                        }
                    } ?: let {
                        ToastUtils.showToast("获取订单异常")
                    }
                }

                // Dismisses even when boxState is null. In that case handleBoxState only shows its
                // toast.
                override fun onReportFailure() {
                    handleBoxState(boxState)
                    popWindow.dismiss()
                }

                override fun onModifyPhone(
                    packageDetail: BoxInfoBean.PackageDetail?,
                    bean: BoxInfoBean?
                ) {
                    // The bean is set before the package. setValue notifies observers at once, so
                    // an observer of modifyReceivePhoneLiveData already finds the matching bean in
                    // boxInfoBeanLiveData.
                    boxInfoBeanLiveData.value = bean
                    modifyReceivePhoneLiveData.value = packageDetail
                }

                override fun onModifyCompany(
                    packageDetail: BoxInfoBean.PackageDetail?,
                    bean: BoxInfoBean?
                ) {
                    // Same order as the phone case: the bean first, so an observer of
                    // modifyCompanyLiveData can read it.
                    boxInfoBeanLiveData.value = bean
                    modifyCompanyLiveData.value = packageDetail
                }
            })
            // Shown only after the content and the listener are in place.
            popWindow.showPopup(view)
        }
    }

    /**
     * 投递完成弹窗
     * @param type Int 0 时显示投递件数
     * @param smartBoxSn String?
     * @param total Int 投递件数
     * @param confirmDialog ConfirmDialog
     */
    fun showDeliveryConfirmDialog(
        type: Int,
        smartBoxSn: String?,
        total: Int,
        confirmDialog: ConfirmDialog?
    ) {
        // A dialog that is already visible is left as it is, so repeated calls neither reset its
        // text nor attach a second callback.
        confirmDialog?.let {
            if (!it.isShowing) {
                it.show()
                // Type 0 is only a notice: for example, total 3 is formatted into the
                // current_delivery_total text, with no cancel button. Any other type asks the user
                // to confirm that the package is in the cell.
                if (type == 0) {
                    it.setTitleText(MyApplication.getInstance().getString(R.string.package_delivery_finish))
                        .setContentText(
                            String.format(
                                MyApplication.getInstance()
                                    .getString(R.string.current_delivery_total), total
                            )
                        )
                        .setCancelVisible(false)
                        .setEnterText(MyApplication.getInstance().getString(R.string.alert_confirm))
                } else {
                    it.setTitleText(MyApplication.getInstance().getString(R.string.package_delivery_finish))
                        .setContentText("请确认包裹已放入格口")
                        .setCancelVisible(true)
                        .setCancelText("取消")
                        .setEnterText(MyApplication.getInstance().getString(R.string.alert_confirm))
                }
                // Repeats the rule for cancel visibility already set in both branches: hidden for
                // type 0, shown otherwise.
                it.setCancelVisible(type != 0)
                it.setCallback(object : ConfirmDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        // isCanFinish is set before any follow-up call. smartBoxSn here is the
                        // parameter, which shadows the inherited property of the same name.
                        isCanFinish.value = true
                        it.dismiss()
                        // Type 0 only re-queries the device. Other types commit the delivery,
                        // using the append flag in the same way as handleBoxDelivery to choose
                        // confirmAppendBox or confirmSend.
                        if (type == 0) {
                            queryDeviceOnline(smartBoxSn)
                        } else {
                            if (appendBoxOrderLiveData?.value == true) {
                                confirmAppendBox()
                            } else {
                                confirmSend()
                            }
                        }
                    }

                    // Cancel does nothing beyond what the dialog does by itself.
                    override fun onCancel() {

                    }
                })
            }
        }

    }

    /**
     * 显示回收包裹弹窗
     * @param context Context
     * @param confirmDialog ConfirmDialog
     * @param smartBoxSn String?
     * @param total Int
     */
    fun showRecycleDialog(
        context: Context?,
        confirmDialog: ConfirmDialog?,
        smartBoxSn: String?,
        total: Int
    ) {
        confirmDialog?.let {
            // Same guard as the delivery dialog: a dialog that is already showing is not
            // reconfigured.
            if (!it.isShowing) {
                it.show()
                // Both cancel and close are hidden, so the enter button is the only way to leave
                // the dialog. total is formatted into the recycle tip.
                it.setTitleText(MyApplication.getInstance().getString(R.string.reminders_for_pending_packages))
                    .setContentText(
                        String.format(
                            MyApplication.getInstance().getString(R.string.recycle_package_Tip),
                            total
                        )
                    )
                    .setCancelVisible(false)
                    .setCloseVisible(false)
                    .setEnterText(MyApplication.getInstance().getString(R.string.recycler_package))
                    .setCallback(object : ConfirmDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            // Dismisses the dialog, marks the screen as finishable and re-queries
                            // the device using the smartBoxSn parameter. The overdue-package
                            // screen then opens with type 2 and deviceNo only when a context was
                            // given.
                            it.dismiss()
                            isCanFinish.value = true
                            queryDeviceOnline(smartBoxSn)
                            if (context != null) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        CourierPackageOverdueNewActivity::class.java
                                    )
                                        .putExtra("type", 2)
                                        .putExtra("deviceNo", smartBoxSn)
                                )
                            }
                        }

                        override fun onCancel() {

                        }
                    })
            }
        }
    }

    /**
     * 申请相机权限，通过后进入投递页面
     */
    fun requestCameraForDelivery(
        mContext: Context,
        smartBoxSn: String,
        ocrType: Int,
        list: List<Parcelable>?,
        boxState: BoxState?,
        boxStationId: String?
    ) {
        // Without a cell state, no delivery screen can be built, so the user is asked to pick a
        // green cell again.
        if (boxState == null) {
            ToastUtils.showToast("格口数据丢失，请重新选择需要投递的绿色格口")
            return
        }
        // mContext must really be a SmartBoxViewActivity, or this cast throws a
        // ClassCastException. The activity is also used later to start the screen for a result.
        val activity = mContext as SmartBoxViewActivity
        // Requests camera permission. The observer below receives the grant result as a Boolean in
        // onNext.
        val resultFlowable = RxPermissionsWithDialog(activity)
            .withPermissions(Manifest.permission.CAMERA)
        resultFlowable
            .subscribe(object : EmptyObserver<Boolean>() {
                fun startDeliverActivity(isPass: Boolean) {
                    if (isPass) {
                        val intent = Intent()
                        // The pad screen is used on PDA devices or when the phone-model setting is
                        // off. The phone screen is used only on a non-PDA device with that setting
                        // on.
                        if (isPdaDevice() || !SettingBean.getInstance(mContext).isPhoneModel) {
                            intent.setClass(mContext, SmartBoxPadDeliverActivity::class.java)
                        } else {
                            intent.setClass(mContext, SmartBoxPhoneDeliverActivity::class.java)
                        }
                        intent.putExtra("Entrance", 202)
                        intent.putExtra("deviceSn", smartBoxSn)
                        intent.putExtra("ocrType", ocrType)
                        intent.putExtra("boxStationId", boxStationId)
                        // The title markup combines the desk number, the desk box number and the
                        // box number, with larger font sizes for the numbers.
                        intent.putExtra(
                            "deskBoxInfoTitle",
                            "<p><myfont color='black' size='72px'>" + boxState?.deskNo + "</myfont><myfont color='black' size='50px'>号副柜-</myfont><myfont color='black' size='72px'>" + boxState?.deskBoxNo + "</myfont><myfont color='black' size='50px'>格口</myfont><myfont color='black' size='50px'>" + boxState.boxNumber + "</myfont></p>"
                        )
                        // cellHeightRate 1 to 4 maps to the size labels from small to extra large.
                        // Any other value, 0 included, keeps the extra-small default. For example,
                        // 3 gives the large label.
                        var boxTypeString = "超小格口"
                        when (boxState.cellHeightRate) {
                            4 -> boxTypeString = "超大格口"
                            3 -> boxTypeString = "大格口"
                            2 -> boxTypeString = "中格口"
                            1 -> boxTypeString = "小格口"
                        }
                        intent.putExtra("boxTypeString", boxTypeString)
                        intent.putExtra("boxType", boxState.cellHeightRate)
                        intent.putExtra("cellId", boxState.cellId)
                        // The photo list is attached only when it is non-empty.
                        if (list != null && list.size > 0) {
                            intent.putParcelableArrayListExtra(
                                SmartBoxScanDeliverActivity.photoUrlsExtra,
                                list as ArrayList<out Parcelable>
                            )
                        }
                        // isCanFinish is cleared before launching, and the result comes back to
                        // the activity under request code 400.
                        isCanFinish.value = false
                        activity.startActivityForResult(
                            intent,
                            400
                        )
                    } else {
                        // A denied permission shows a toast and starts nothing.
                        ToastUtils.showToast(mContext.getString(R.string.no_have_camera_permission))
                    }
                }

                // Each emitted grant result runs the helper once.
                override fun onNext(t: Boolean) {
                    startDeliverActivity(t)
                }

            })
    }

    /**
     * Only fills the texts and the close button flag, then shows the dialog. No click listener is
     * attached here.
     */
    fun showPriceTipDialog(
        priceTipDialog: PriceTipDialog,
        title: String,
        content: String,
        closeVisible: Boolean
    ) {
        priceTipDialog.setTitleText(title)
        priceTipDialog.setContentText(content)
        priceTipDialog.setShowClose(closeVisible)
        priceTipDialog.show()
    }

    /**
     * 显示快递公司弹窗
     * @param mContext SmartBoxViewActivity
     * @param view View
     * @param expressCompanyDialog ExpressCompanyDialog
     * @param list MutableList<CompanyBean>?
     * @param packageDetail PackageDetail?
     * @param boxInfoBean BoxInfoBean?
     */
    fun showExpressCompanyDialog(
        mContext: Context,
        view: View,
        expressCompanyDialog: ExpressCompanyDialog,
        list: MutableList<CompanyBean>?,
        packageDetail: BoxInfoBean.PackageDetail?,
        boxInfoBean: BoxInfoBean?
    ) {
        // A null or empty company list shows nothing at all.
        if (list != null) {
            if (list.size > 0) {
                // A dialog that is already open is dismissed, so it can be shown again with the
                // new list.
                if (expressCompanyDialog.isShowing) {
                    expressCompanyDialog.dismiss()
                }
                expressCompanyDialog.setCompanies(list)
                // Clipping is disabled and the dialog is placed at the bottom, lifted by the
                // navigation bar height so it does not sit under the bar. mContext must be a
                // SmartBoxViewActivity for this cast.
                expressCompanyDialog.isClippingEnabled = false
                expressCompanyDialog.showAtLocation(
                    view,
                    Gravity.BOTTOM,
                    0,
                    DisplayUtils.getNavigationBarHeight(mContext as SmartBoxViewActivity)
                )
                // The listener is attached after showAtLocation and replaces any earlier one.
                expressCompanyDialog.setOnQueryLinsenter(object :
                    ExpressCompanyDialog.QueryListener {
                    // model is sent as its decimal string, so 5 becomes "5". Nothing is updated
                    // when boxInfoBean is null, but packageDetail may be passed on as null.
                    override fun onQuery(model: Int, product: String) {
                        boxInfoBean?.let {
                            updateExpressCompany(it, packageDetail, product, "$model")
                        }
                    }

                    // Choosing a company and cancelling trigger no ViewModel action.
                    override fun onCompanyChoose() {}

                    override fun cancel() {}
                })
            }
        }
    }
}
