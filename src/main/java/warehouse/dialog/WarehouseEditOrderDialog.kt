/*
 * A dialog for editing an order's receiver phone, pickup number and express company. bindOrder
 * must run before the dialog is used, because the confirm handler and the phone watcher both read
 * the lateinit order and viewModel. On confirm, the phone must be a valid number or a masked one.
 * A visible pickup-number row must not be empty. viewModel.checkExpressCompany must accept the
 * company name. Only then does onConfirm receive the values and the dialog close itself. Tapping
 * the company field closes the dialog and reports onCancel. A company chosen elsewhere comes back
 * through setExpressCompany.
 */
package warehouse.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import callback.VoidCallback
import com.brirafen.courier.databinding.DialogWarehouseIntoEditOrderBinding
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel
import com.brirafen.couriers.widget.dialog.JdOutDialog
import orderinfo.OrderInfo2

class WarehouseEditOrderDialog(context: Context) : JdOutDialog(context) {
    /**
     * 弹出框返回结果
     */
    interface OnOperateListener {
        /**
         * 确认点击事件
         *
         * @param outOrderDialog dialog
         * @param expressCompany 快递公司
         * @param phone          手机号
         * @param shelfNumber    提货号
         */
        fun onConfirm(
            outOrderDialog: WarehouseEditOrderDialog,
            expressCompany: ExpressCompany?,
            phone: String,
            shelfNumber: String
        )

        /**
         * 点击快递公司（弹框关闭后回调）
         */
        fun onCancel()
    }//end

    // 弹框视图

    lateinit var binding: DialogWarehouseIntoEditOrderBinding

    // 快递公司
    private var expressCompany: ExpressCompany? = null

    // 运单信息
    private lateinit var order: OrderInfo2

    // 结果回调
    private var onOperateListener: OnOperateListener? = null

    // 地址点击回调
    private var onAddressClick: VoidCallback? = null

    // viewModel
    private lateinit var viewModel: OrderViewModel

    init {
        binding = DialogWarehouseIntoEditOrderBinding.inflate(LayoutInflater.from(context))
        setCustomView(binding.root, true)
        setTitleText("修改信息")
        binding.tvExpressCompany?.setOnClickListener { view ->
            onExpressCompanyClick(view)
        }
        binding.llAddress?.setOnClickListener { view ->
            onAddressLayoutClick(view)
        }
        // Auto-dismiss is off, so a failed check leaves the dialog open with what was typed, and
        // each success path calls dismiss itself.
        setAutoDismiss(false)
        setOnOutClickListener(object : JdOutDialog.OutClickListener {
            override fun onConfirm() {
                val phone =
                    binding.etPhone?.text?.toString()?.trim() ?: ""
                // A masked value, such as an unedited masked receiverMobile from bindOrder, passes
                // here even though it is not a well-formed number.
                if (!InputValidator.isPhoneNumber(phone) && !InputValidator.isMasked(phone)) {
                    ToastUtils.showToast("手机号不正确")
                    return
                }
                if (checkDuplicatePhone(phone)) {
                    return
                }

                var shelfNumber =
                    binding.etShelfNumber?.text?.toString()?.trim() ?: ""
                // The pickup number is checked only when its row is shown. bindOrder hides the row
                // when the order has no shelf number, and then whatever the hidden field holds is
                // passed on unchecked.
                if (binding.llShelfnumber?.visibility == View.VISIBLE) {
                    if (shelfNumber.isEmpty()) {
                        ToastUtils.showToast("请输入提货号")
                        return
                    } else if (shelfNumber != order.shelfNumber) {
                        // 修改提货号
                        if (order.orderType == 201) {
                            // For orderType 201, a changed pickup number clears shelf area and
                            // position on the bound order itself. This happens before the company
                            // check, so it persists even if that check then returns early.
                            order.setShelfArea("")
                            order.setShelfPosition("")
                        }
                    }
                }
                // If setExpressCompany was never called, checkExpressCompany receives an empty
                // name and onConfirm receives a null company.
                val companyName =
                    expressCompany?.expressName ?: ""
                if (!viewModel.checkExpressCompany(companyName)) {
                    LogUtils3.debugTagged("order", "快递公司没余额")
                    return
                }
                onOperateListener?.onConfirm(this@WarehouseEditOrderDialog, expressCompany, phone, shelfNumber)
                dismiss()
            }

            override fun onCancel() {
                dismiss()
            }
        })
        setCancelText("取消")
        setEnterText("确认修改")
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                Log.i("TAG", "onTextChanged: $charSequence  $start  $count")
                val text = binding.etPhone?.text?.toString()
                val isMask = InputValidator.isMasked(text)
                // 脱敏手机号被修改时清空输入，并恢复快递公司可选；其余情况只重置状态
                if ((!isMask || count == 11) && !(binding.tvExpressCompany?.isEnabled == false && before == 11 && start == 0 && count == 0)) {
                    // Both branches overwrite the order's mobile status fields. Any edit resets
                    // them, including the setText in bindOrder.
                    order.setMobileStatus(0)
                    order.setMobileStatusCode("30000")
                    return
                }
                order.setMobileStatus(0)
                order.setMobileStatusCode("30000")
                binding.etPhone?.text?.clear()
                updateExpressCompanyEnabled("")
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        // The company field starts disabled; bindOrder later enables it unless the receiver mobile
        // is masked.
        binding.tvExpressCompany?.isEnabled = false
    }

    /**
     * 根据手机号状态更新快递公司可用性
     *
     * @param phone 手机号
     */
    private fun updateExpressCompanyEnabled(phone: String) {
        binding.tvExpressCompany?.isEnabled = !(InputValidator.isMasked(phone))
    }

    /**
     * 快递公司点击事件
     *
     * @param view view
     */
    private fun onExpressCompanyClick(view: View) {
        // The dialog closes before onCancel is reported. Here onCancel means the company field was
        // tapped; the cancel button only dismisses.
        dismiss()
        onOperateListener?.onCancel()
    }

    /**
     * 地址点击事件
     *
     * @param view view
     */
    private fun onAddressLayoutClick(view: View) {
        onAddressClick?.invoke()
    }

    fun setOnOperateListener(onOperateListener: OnOperateListener) {
        this.onOperateListener = onOperateListener
    }

    /**
     * 获取收件人名称
     */
    fun getUserName(): String? {
        return binding.etUserName?.text?.toString()?.trim()
    }

    /**
     * 绑定原运单信息
     */
    fun bindOrder(oldOrder: OrderInfo2, viewModel: OrderViewModel) {
        // order and viewModel are assigned before the setText calls below, because setting the
        // phone text fires the watcher, which writes to order.
        order = oldOrder
        this.viewModel = viewModel
        binding.tvExpressNo?.text = order.expressNo
        binding.tvExpressCompany?.text = order.expressCompanyName
        binding.etPhone?.setText(order.receiverMobile)
        val shelfNumber = order.shelfNumber
        if (shelfNumber.isNullOrEmpty()) {
            binding.llShelfnumber?.visibility = View.GONE
        } else {
            // For orderType 211 the pickup number is shown but cannot be edited.
            if (order.orderType == 211) {
                binding.etShelfNumber?.isEnabled = false
            }
            binding.etShelfNumber?.setText(order.shelfNumber ?: "")
        }
        // The address row is shown only for orderType 212 with a non-empty deliveryAddressId;
        // tapping it invokes onAddressClick.
        if (order.orderType == 212 && order.deliveryAddressId?.isNotEmpty() == true) {
            binding.llAddress?.visibility = View.VISIBLE
            binding.tvDeliveryAddress?.text = order.deliveryAddress
        } else {
            binding.llAddress?.visibility = View.GONE
        }
        updateExpressCompanyEnabled(order.receiverMobile)
        binding.etUserName?.setText(oldOrder.receiverName ?: "")
    }

    /**
     * 更新快递公司
     */
    fun setExpressCompany(expressCompany: ExpressCompany) {
        // The stored company is what the confirm handler checks and sends to onConfirm.
        this.expressCompany = expressCompany
        binding.tvExpressCompany?.text = expressCompany.expressName
    }

    private fun checkDuplicatePhone(phone: String): Boolean = false
}
