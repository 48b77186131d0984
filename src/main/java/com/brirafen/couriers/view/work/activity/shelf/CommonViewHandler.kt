/*
 * Drives the pop-up dialogs of an order-entry screen and feeds button presses back into an
 * OrderViewModel. Each show method builds its dialog once, reuses it, and resets its text and
 * listeners on every call. Dialogs that might overlap go through a queue keyed by an integer type:
 * enqueueOrShow runs a show call at once when none of the intercept, company, mobile or
 * empty-phone dialogs is visible, and stores it otherwise. Dismiss listeners then call
 * dismissDialog, which runs the lowest queued type. bind or bindWithAdapter must run first,
 * because the context, view model and input fields are lateinit.
 */
package com.brirafen.couriers.view.work.activity.shelf

import android.app.Activity
import android.content.Context
import com.brirafen.couriers.view.work.activity.deliver.boxNoCallback
import android.text.Html
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.courier.db.bean.deliver.ExpressInterceptInfo
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.hideKeyboard
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel
import com.brirafen.couriers.widget.adapter.QuickAdapter
import com.brirafen.couriers.widget.dialog.CommonBottomSheetDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog as ConfirmDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog
import warehouse.dialog.ExpressCompanySelector
import warehouse.dialog.WarehouseEditOrderDialog
import app.data.PhotoUploadManager
import orderinfo.OrderInfo2

class CommonViewHandler : TextView.OnEditorActionListener {

    private lateinit var context: Context
    /**
     * Set only by bindWithAdapter. The delete and edit dialogs read it, so they need that bind
     * variant rather than plain bind.
     */
    private lateinit var adapter: QuickAdapter<OrderInfo2, *>
    /**
     * Forced with !! when the company selector, mobile dialog or end-delivery dialog is first
     * built, so those calls need a non-null activity at bind time.
     */
    private var activity: Activity? = null
    private var editOrderDialog: WarehouseEditOrderDialog? = null
    private var deleteDialog: ConfirmDialog? = null
    private lateinit var viewModel: OrderViewModel
    /**
     * Read from the sound-mode setting only when bind or bindWithAdapter runs. A later change to
     * the setting is not seen until the handler is bound again.
     */
    private var soundEnabled = false
    private var stationDialog: CommonBottomSheetDialog? = null
    private var companySelector: ExpressCompanySelector? = null
    /**
     * Set when the edit dialog's cancel action opens the company selector. onCompanySelected then
     * returns the chosen company to the edit dialog instead of applying it to the view model.
     */
    private var returnToEditDialog = false
    private var mobileDialog: SelectMobileDialog? = null
    private var emptyPhoneDialog: ConfirmDialog? = null
    private lateinit var etPhone: EditText
    private lateinit var etExpressNumber: EditText
    private var endDeliveryDialog: ConfirmDialog? = null
    private var interceptDialog: ConfirmDialog? = null
    private var forceWarehouseDialog: ConfirmDialog? = null

    /**
     * Maps dialog type to its deferred show call, guarded by synchronized on the map itself. Each
     * type has a single slot, so a second request of the same type replaces the earlier one. Types
     * used here are 0 company, 1 intercept, 2 empty phone, 3 mobile and 5 force warehouse.
     */
    private val dialogWaitingQueue by lazy { hashMapOf<Int, () -> Unit>() }
    /**
     * Holds the edit dialog's commit step. When a shelf-number change is handed to
     * onShelfNoChanged, the caller must invoke this later to apply the edit.
     */
    var pendingEditCommit: (() -> Unit)? = null

    private fun submitPhoneInput() {
        viewModel.submit()
    }

    /**
     * Covers the end-delivery, station and force-warehouse dialogs that enqueueOrShow does not
     * check. It does not cover the delete or edit dialogs.
     */
    val hasActiveDialog: Boolean
        get() =
            endDeliveryDialog?.isShowing == true
                    || stationDialog?.isShowing == true
                    || interceptDialog?.isShowing == true
                    || companySelector?.isShowing() == true
                    || mobileDialog?.isShowing == true
                    || emptyPhoneDialog?.isShowing == true
                    || forceWarehouseDialog?.isShowing == true

    /**
     * Only this method creates the selector, so showSelectExpressCompanyDialog shows nothing until
     * it has run once. Later calls just replace the company list.
     */
    fun showExpressCompanySelector(expressCompanyList: List<ExpressCompany>) {
        if (companySelector == null) {
            companySelector = ExpressCompanySelector(activity!!)
            companySelector?.setOnClickSelectListener(object :

                ExpressCompanySelector.OnClickSelectListener {
                override fun onOptionsSelected(item: Any) {
                    // While the phone is still being verified, dialogs queued behind the selector
                    // are dropped rather than shown.
                    if (viewModel.orderEditTextInfo.isPhoneVerifying()) {
                        clearWaitingDialogs()
                    }
                    viewModel.refreshAfterPhoneClear()
                    returnToEditDialog = false
                    val cellCode = viewModel.orderEditTextInfo.getCellCode()
                    // Focus moves to the phone field only when both the cell code and the bar code
                    // are filled.
                    if (!cellCode.isNullOrEmpty() && !viewModel.orderEditTextInfo.getBarCode().isNullOrEmpty()) {
                        etPhone.requestFocus()
                    }
                }

                override fun onCompanySelected(expressCompany: ExpressCompany, position: Int) {
                    if (returnToEditDialog) {
                        returnToEditDialog = false
                        editOrderDialog?.show()
                        editOrderDialog?.setExpressCompany(expressCompany)
                    } else {
                        viewModel.setExpressCompany(expressCompany)
                        viewModel.orderEditTextInfo.setPhoneWithOrigin(
                            expressCompany.expressName,
                            OrderInfoOrigin.INPUT
                        )
                        val expressIds = viewModel.expressAndPhone?.expressCompanyIds
                        if (!expressIds.isNullOrEmpty()) {
                            // Compares the last entry of expressCompanyIds as a string with the
                            // chosen id. For example, with ids [101, 205] and "101" chosen, 205
                            // differs and the warning sound plays.
                            if (expressIds.last().toString() != expressCompany.expressId) {
                                SoundPlayer.getInstance().playThrottled(R.raw.warningexpress)
                            }
                        }
                    }
                    viewModel.orderEditTextInfo.setPhoneVerifying(false)
                    // Releases the next queued dialog, since the selector's own close does not go
                    // through dismissDialog here.
                    dismissDialog(2)
                }
            })
        }
        companySelector?.setExpressCompanyList(expressCompanyList.toMutableList())
    }

    fun showDeleteOrderDialog(position: Int, order: OrderInfo2, call: () -> Unit) {
        // A stale position, such as a row already removed, just refreshes the list and opens no
        // dialog.
        if (position >= adapter.getItems().size) {
            adapter.notifyDataSetChanged()
            return
        }
        if (deleteDialog == null) {
            deleteDialog = ConfirmDialog(context)
            deleteDialog?.show()
            deleteDialog?.hideCloth()
            deleteDialog?.setCancelText("取消")
            deleteDialog?.setEnterText("确定")
        }
        deleteDialog?.setContentText("确定删除单号:" + order.expressNo)
        deleteDialog?.setOnOutClickListener(object : ConfirmDialog.OutClickListener {
            override fun onConfirm() {
                // Checked again on confirm, because the list can shrink while the dialog is open.
                if (position < adapter.getItems().size) {
                    adapter.removeItem(position)
                    viewModel.onOrderDelete(position, order)
                    PhotoUploadManager.updateStatusByPhoto(order.expressNo, viewModel.pictureType)
                    call.invoke()
                }
            }

            override fun onCancel() {}
        })
        deleteDialog?.show()
    }

    fun enqueueOrShow(type: Int, showCall: () -> Unit) {
        // Only these four dialogs block a show. An open force-warehouse, station or end-delivery
        // dialog does not, so a new dialog can appear over it.
        if (interceptDialog?.isShowing ?: false || companySelector?.isShowing() ?: false || mobileDialog?.isShowing ?: false || emptyPhoneDialog?.isShowing ?: false) {
            LogUtils3.debugTagged("dialog", "有对话框显示${interceptDialog?.isShowing},${companySelector?.isShowing()},${mobileDialog?.isShowing} , 入队列: $type")
            synchronized(dialogWaitingQueue) {
                dialogWaitingQueue[type] = showCall
            }
        } else {
            LogUtils3.debugTagged("dialog", "无对话框显示 $type")
            showCall.invoke()
        }
    }

    /**
     * The dismiss listener is replaced before the position check, so even a call with a stale
     * position rebinds dismissCallback.
     */
    fun showEditOrderDialog(position: Int, onShelfNoChanged: ((String) -> Unit)?, dismissCallback: () -> Unit) {
        if (editOrderDialog == null) {
            editOrderDialog = WarehouseEditOrderDialog(context)
        }
        editOrderDialog?.setOnDismissListener {
            dismissCallback.invoke()
        }
        if (position >= adapter.getItems().size) {
            adapter.notifyDataSetChanged()
            return
        }
        val order: OrderInfo2 = adapter.getItems()[position] as OrderInfo2
        editOrderDialog?.setOnOperateListener(object : WarehouseEditOrderDialog.OnOperateListener {
            override fun onConfirm(
                dialog: WarehouseEditOrderDialog,
                expressCompany: ExpressCompany?,
                phone: String,
                newShelfNo: String
            ) {
                // The commit mutates the adapter's own order object, closes the dialog and redraws
                // only that row.
                pendingEditCommit = {
                    val changeShelfNo = order.shelfNo == newShelfNo
                    if (!changeShelfNo && viewModel.settingBean?.isPrintInput == true) {
                    }
                    expressCompany?.let { company ->
                        order.expressId = company.expressId
                        order.expressName = company.expressName
                        order.expressCompanyName = company.expressName
                    }
                    order.shelfNo = newShelfNo
                    order.phone = phone
                    order.userName = editOrderDialog!!.getUserName()
                    editOrderDialog?.dismiss()
                    adapter.getItems()[position] = order
                    adapter.notifyItemChanged(position)
                }
                // A changed shelf number with a handler present defers the commit to the caller.
                // Otherwise the edit is applied at once.
                if (onShelfNoChanged != null && newShelfNo != order.shelfNo) {
                    onShelfNoChanged.invoke(newShelfNo ?: "")
                } else pendingEditCommit?.invoke()
            }

            // The dialog's cancel action opens the company selector. onCompanySelected then
            // reopens this dialog with the picked company.
            override fun onCancel() {
                returnToEditDialog = true
                showSelectExpressCompanyDialog()
            }
        })
        editOrderDialog?.bindOrder(adapter.getItems()[position] as OrderInfo2, viewModel)
        editOrderDialog?.show()
    }

    /**
     * Type 2. Its dismiss listener releases the next queued dialog.
     */
    fun showEmptyPhoneDialog() {
        if (emptyPhoneDialog == null) {
            emptyPhoneDialog = ConfirmDialog(context)
            emptyPhoneDialog?.setTitleText("提示")
            emptyPhoneDialog?.setOnDismissListener { dismissDialog(2) }
        }
        emptyPhoneDialog!!.setContentText("该包裹平台不支持代发，请确认扫描运单数据是否准确，建议重新扫描确认")
        emptyPhoneDialog!!.setEnterText("暂不录入")
        emptyPhoneDialog!!.setCancelText("继续录入")
        emptyPhoneDialog!!.setOnOutClickListener(object : ConfirmDialog.OutClickListener {
            // "暂不录入" abandons the parcel: queued dialogs are dropped and the order input is reset.
            override fun onConfirm() {
                clearWaitingDialogs()
                viewModel.resetOrderInput()
            }

            // "继续录入" carries on: the receiver-mobile flag and pending scan are cleared before the
            // phone input is submitted.
            override fun onCancel() {
                viewModel.clearReceiverMobileFlag()
                viewModel.clearPendingScan()
                submitPhoneInput()
            }
        })

        enqueueOrShow(2) {
            emptyPhoneDialog!!.show()
            if (soundEnabled) {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_confirm)
            }
        }
    }

    /**
     * Not routed through the queue, so it shows immediately even over another dialog. Its only
     * button closes it.
     */
    fun showStationDialog(expressCompanyName: String) {
        if (stationDialog == null) {
            val dialog = CommonBottomSheetDialog(context)
            dialog.setPositiveButton("好的", object : CommonBottomSheetDialog.OnPositiveClickListener {
                override fun onClick(dialog: CommonBottomSheetDialog) {
                    dialog.dismiss()
                }
            })
            stationDialog = dialog
        }
        stationDialog?.setMessage(expressCompanyName
                + "，未报备【驿站代收】功能，点击右上角设置-派件快递设置-报备驿站代收")
        stationDialog?.show()
    }

    /**
     * Type 1, the lowest queued type after the company selector.
     */
    fun showInterceptDialog(expressInterceptInfo: ExpressInterceptInfo) {
        if (interceptDialog == null) {
            interceptDialog = ConfirmDialog(context)
            interceptDialog?.setTitleText("温馨提示")
            interceptDialog?.setOnDismissListener { dismissDialog(1) }
        }
        interceptDialog?.setContentText(expressInterceptInfo.message)
        interceptDialog?.setCancelText(expressInterceptInfo.getInputButtonText())
        interceptDialog?.setEnterText("暂不录入")
        interceptDialog?.setOnOutClickListener(object : ConfirmDialog.OutClickListener {
            override fun onConfirm() {
                clearWaitingDialogs()
                viewModel.resetOrderInput()
            }

            // Continuing stores the intercept code on the current order before submitting, so the
            // submission carries it.
            override fun onCancel() {
                viewModel.clearPendingScan()
                viewModel.currentOrder.setInterceptCode(expressInterceptInfo.interceptCode)
                submitPhoneInput()
            }
        })
        enqueueOrShow(1) {
            // The confirm sound depends on sound mode, while the intercept sound plays on every
            // show, throttled by SoundPlayer.
            if (soundEnabled) {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_confirm)
            }
            SoundPlayer.getInstance().playThrottled(R.raw.express_number_intercepted)
            interceptDialog?.show()
        }
    }

    fun showMobileDialog(mobileInfoList: List<OCRValidData>) {
        // An empty list with the dialog open counts as "no phone chosen": the flag is cleared,
        // input is submitted and the dialog closes. With the dialog closed, nothing happens.
        if (mobileInfoList.isEmpty()) {
            if (mobileDialog?.isShowing ?: false) {
                viewModel.clearOcrPhoneFlag()
                submitPhoneInput()
                mobileDialog?.dismiss()
            }
            return
        }
        if (mobileDialog == null) {
            mobileDialog = SelectMobileDialog(activity!!)
            // Closing the dialog by any route releases the next queued dialog and clears the
            // OCR-phone flag.
            mobileDialog?.setOnDismissListener {
                dismissDialog(3)
                viewModel.clearOcrPhoneFlag()
            }
        }
        mobileDialog?.setOnClickSelectListener(object : SelectMobileDialog.OnClickSelectListener {
            override fun onViewClick(item: Any?) {
                viewModel.clearOcrPhoneFlag()
                submitPhoneInput()
            }

            override fun onItemSelected(mobileInfo: OCRValidData, position: Int) {
                viewModel.clearOcrPhoneFlag()
                viewModel.orderEditTextInfo.setReadStatus(0)
                // Only an explicit true marks the phone as an OCR choice. A null or false value is
                // recorded with origin PRIVACY.
                if (mobileInfo.isOCR == true) {
                    viewModel.orderEditTextInfo.setPhoneWithSourceType(
                        mobileInfo.phone,
                        OrderInfoOrigin.SELECT_OCR_MOBILE,
                        receiverName = mobileInfo.userName
                    )
                } else {
                    viewModel.orderEditTextInfo.setPhoneWithSourceType(
                        mobileInfo.phone,
                        OrderInfoOrigin.PRIVACY,
                        receiverName = mobileInfo.userName
                    )
                }
            }
        })

        // The list is set before queuing, so a deferred show displays whatever list the latest
        // call supplied.
        mobileDialog?.setMobileInfoList(mobileInfoList)
        enqueueOrShow(3) {
            LogUtils3.debugTagged("order", "显示选择手机对话框")
            mobileDialog?.show()
        }
    }

    fun showEndDeliveryDialog(count: Int, cancelCallback: () -> Unit, commitCallback: () -> Unit) {
        // Not queued. Each call refreshes the count and callbacks, but show() runs only when the
        // dialog is not already visible.
        if (endDeliveryDialog == null) endDeliveryDialog = ConfirmDialog(activity!!)
        endDeliveryDialog?.run {
            setEnterText("结束投递")
            setTitleText("是否结束投递并返回首页？")
            // The count is inserted into HTML, so it is rendered in the given colour.
            setSpannedContent(Html.fromHtml("本次共投递<font color = #3f88f1>$count</font>件包裹"))
            setCancelText("继续投递")
            setOnOutClickListener(object : ConfirmDialog.OutClickListener {
                override fun onConfirm() {
                    commitCallback.invoke()
                }

                override fun onCancel() {
                    cancelCallback.invoke()
                }
            })
        }
        if (endDeliveryDialog?.isShowing != true) {
            endDeliveryDialog?.show()
        }
    }

    /**
     * Type 5, the highest queued type, so any other waiting dialog is shown before it.
     */
    fun showForceWarehouseDialog(message: String, call: (Boolean) -> Unit) {
        if (forceWarehouseDialog == null) {
            forceWarehouseDialog = ConfirmDialog(context)
            forceWarehouseDialog?.setTitleText("提示")
            forceWarehouseDialog?.setEnterText("暂不入库")
            forceWarehouseDialog?.setCancelText("强制入库")
        }
        forceWarehouseDialog!!.setContentText(message)
        forceWarehouseDialog!!.setOnDismissListener { dismissDialog(5) }
        forceWarehouseDialog!!.setOnOutClickListener(object : ConfirmDialog.OutClickListener {
            // The enter button ("暂不入库") reports false and the cancel button ("强制入库") reports true.
            override fun onConfirm() {
                call.invoke(false)
            }

            override fun onCancel() {
                call.invoke(true)
            }
        })

        enqueueOrShow(5) {
            LogUtils3.debugTagged("order", "显示疑似外送话框")
            forceWarehouseDialog!!.show()
        }
    }

    /** 收件号码提醒 (疑似外送): 与强制入库同一对话框, true 为仍然投递 */
    fun showReminderMobile(message: String, call: (Boolean) -> Unit) = showForceWarehouseDialog(message, call)

    /**
     * Maps the boolean result onto boxNoCallback: true calls boxNoChange(null) and false calls
     * reset().
     */
    fun showReminderMobile(message: String, callback: boxNoCallback) {
        showForceWarehouseDialog(message) { force -> if (force) callback.boxNoChange(null) else callback.reset() }
    }

    /**
     * Hides the keyboard at once, but the selector, with its prompt sound, may wait in the queue
     * as type 0.
     */
    fun showSelectExpressCompanyDialog() {
        (activity as BaseManyMVVMActivity<*, *>?)?.hideKeyboard()
        enqueueOrShow(0) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.pleasechosecompany)
            companySelector?.show()
        }
    }

    /**
     * Only the "next" IME action submits and consumes the event. Other actions return false so
     * default handling still runs.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                submitPhoneInput()
                true
            }
            else -> false
        }
    }

    /**
     * Does not set the adapter, so after this bind alone the delete and edit dialogs cannot be
     * used.
     */
    fun bind(
        activity: Activity?,
        mContext: Context,
        viewModel: OrderViewModel,
        etPhone: EditText,
        etExpressNumber: EditText
    ) {
        soundEnabled = AgreementUrls.isSoundModeOn()
        this.activity = activity
        this.context = mContext
        this.viewModel = viewModel
        this.etPhone = etPhone
        this.etExpressNumber = etExpressNumber

        // Registers this handler, so the keyboard's next action on the phone field submits the
        // input.
        this.etPhone.setOnEditorActionListener(this)
    }

    fun bindWithAdapter(
        activity: Activity?,
        mContext: Context,
        viewModel: OrderViewModel,
        adapter: QuickAdapter<OrderInfo2, *>,
        etPhone: EditText,
        etExpressNumber: EditText
    ) {
        soundEnabled = AgreementUrls.isSoundModeOn()
        this.activity = activity
        this.context = mContext
        this.viewModel = viewModel
        this.adapter = adapter
        this.etPhone = etPhone
        this.etExpressNumber = etExpressNumber

        this.etPhone.setOnEditorActionListener(this)
    }

    // Shows the waiting dialog with the lowest type, if any.
    fun dismissDialog(type: Int, hideCall: () -> Unit = {}) {
        // The type argument is not consulted. For example, with types 3 and 5 queued, closing any
        // dialog runs the type 3 call and leaves 5 waiting.
        hideCall.invoke()
        if (dialogWaitingQueue.isNotEmpty()) {
            val keys = dialogWaitingQueue.keys
            val sortedList = ArrayList(keys)
            sortedList.sort()
            if (sortedList.isNotEmpty()) {
                LogUtils3.debugTagged("dialog", "对话框关闭, 显示预定的对话框 ${sortedList[0]}")
                synchronized(dialogWaitingQueue) {
                    // The stored call shows its dialog directly, without passing back through
                    // enqueueOrShow's visibility check.
                    val showCall = dialogWaitingQueue.remove(sortedList[0])
                    showCall?.invoke()
                }
            }
        }
    }

    /** 提示信息 (如运单号重复) */
    fun handleNotice(text: String?) {
        // Null or empty text shows no toast.
        if (text.isNullOrEmpty()) return
        ToastUtils.showToast(text)
    }

    /** 录入被重置后清空单号和手机号输入框 */
    fun clearInput() {
        etExpressNumber.setText("")
        etPhone.setText("")
    }

    /**
     * Drops only pending show calls. Dialogs already on screen stay open.
     */
    fun clearWaitingDialogs() {
        synchronized(dialogWaitingQueue) {
            dialogWaitingQueue.clear()
        }
    }
}
