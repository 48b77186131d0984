/*
 * Holds one order entry on the delivery screen as a data-binding observable: order number,
 * receiver phone and name, remark, SMS type and the phone's origin. Changing the order number
 * wipes the fields that depend on it. The phone only sticks once an order number exists, so
 * callers must set the order number first. updateOrder merges phones from OCR, server or privacy
 * lookups without overwriting a matching phone. When the completion flag is set and order number,
 * valid phone and name are all present, the completion callback receives this object.
 */
package com.brirafen.couriers.control.presenter.deliver

import android.text.TextUtils
import androidx.databinding.BaseObservable
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3

/**
 * The change listeners default to no-ops and the completion listener defaults to null, in which
 * case completion is simply not reported.
 */
class OrderEditTextInfo(
    onBarChangedListener: (OrderEditTextInfo, String?) -> Unit = { _, _ -> },
    onPhoneChangedListener: (OrderEditTextInfo, String?) -> Unit = { _, _ -> },
    onCompleteListener: ((OrderEditTextInfo) -> Unit)? = null
) : BaseObservable() {

    private var hasFocus = false
    private var editable = false

    // 订单条码
    private var orderNo: String? = null

    private var locked: Boolean = false

    // 收件人姓名
    private var receiverName: String? = null

    // 收件人手机号
    private var phone: String? = null

    private var remark: String? = null

    // 当前手机号的来源，取值为 OrderInfoOrigin.origin
    private var origin = 0

    // 订单号的来源
    private var lastOrigin = 0

    // 来源对应的编码
    private var originCode = 0

    // 默认来源，默认为OCR
    private var defaultOrigin = 0

    // forceSms changes only through setForceSms; neither clear nor an order number change resets
    // it.
    private var forceSms = false

    // 手机号是否被修改了
    private var phoneChanged = false

    // 短信通知方式
    private var smsType = ""

    // 是否填写完成
    private var fillComplete = false

    private var count = 0

    // position is reset to 0 on every order number change, while count is never reset here.
    private var position = 0

    // 格口类型及名称 (set by the delivery screen's size tabs)
    var boxSize = 0
    var boxSizeName: String? = null

    // 订单号变化时的回调
    private var onBarChangedListener: (OrderEditTextInfo, String?) -> Unit = onBarChangedListener

    // 手机号变化时的回调
    private var onPhoneChangedListener: (OrderEditTextInfo, String?) -> Unit = onPhoneChangedListener

    // 订单信息填写完成后的回调
    private var onCompleteListener: ((OrderEditTextInfo) -> Unit)? = onCompleteListener

    // All three origin fields start at the OCR origin, but originCode stays 0 until setOrigin is
    // first called.
    init {
        origin = OrderInfoOrigin.OCR.origin
        lastOrigin = OrderInfoOrigin.OCR.origin
        defaultOrigin = OrderInfoOrigin.OCR.origin
    }

    fun getOrderNo(): String? {
        return orderNo
    }

    fun getPosition(): Int {
        return position
    }

    // updateOrderNo("") returns early when the order number is already empty. In that case
    // receiver name, position and originCode are not reset, although the explicit resets below
    // still run.
    fun clear() {
        updateOrderNo("")
        updatePhone("")
        remark = ""
        lastOrigin = OrderInfoOrigin.OCR.origin
        setOrigin(OrderInfoOrigin.OCR.origin)
        setSmsType("0")
        locked = false
        setFillComplete(false)
        hasFocus = false
        editable = false
    }

    fun getReceiverName(): String? {
        return receiverName
    }

    fun isForceSms(): Boolean {
        return forceSms
    }

    fun isLocked(): Boolean {
        return locked
    }

    fun getRemark(): String? {
        return remark
    }

    fun getPhone(): String? {
        return phone
    }

    fun getOrigin(): Int {
        return origin
    }

    fun getOriginCode(): Int {
        return originCode
    }

    fun getSmsType(): String {
        return smsType
    }

    fun getCount(): Int {
        return count
    }

    fun isFillComplete(): Boolean {
        return fillComplete
    }

    fun isHasFocus(): Boolean {
        return hasFocus
    }

    fun isEditable(): Boolean {
        return editable
    }

    // 订单号、手机号、姓名都已填写时通知回调
    private fun checkFillComplete() {
        // While the flag is false, filling in the last missing field does nothing;
        // setFillComplete(true) re-runs this check later.
        if (!fillComplete) {
            return
        }
        // Example: with order "A1", a valid phone and name "", nothing fires.
        // setReceiverName("Li") then calls this check and invokes the callback if the flag is set.
        if (orderNo.isNullOrEmpty() || !InputValidator.isPhoneNumber(phone) || receiverName.isNullOrEmpty()) {
            return
        }
        LogUtils3.debugTagged("newOrder_fill", "订单填充完毕, 调用投柜")
        onCompleteListener?.invoke(this)
    }

    /**
     * @param fillComplete 是否填充完毕：订单号、手机号、姓名
     */
    fun setFillComplete(fillComplete: Boolean) {
        this.fillComplete = fillComplete
        if (fillComplete) {
            checkFillComplete()
        }
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun setRemark(remark: String?) {
        this.remark = remark
    }

    fun updatePhone(newPhoneNumber: String?) {
        // 判断是否手动输入
        if (newPhoneNumber?.length == 1) {
            setOrigin(OrderInfoOrigin.INPUT.ordinal)
        }

        // Without an order number any phone is dropped to "", so the listener and the binding see
        // an empty phone.
        if (orderNo.isNullOrEmpty()) {
            phone = ""
        } else {
            phone = newPhoneNumber?.trim { it <= ' ' }
        }
        // The listener gets the stored value, which may be "" or trimmed, not the raw argument.
        onPhoneChangedListener.invoke(this, this.phone)
        notifyPropertyChanged(11)
        if (InputValidator.isPhoneNumber(phone)) {
            // 只有在手机号满足时才检测填充完毕
            checkFillComplete()
        }
    }

    fun setOrigin(origin: Int) {
        this.origin = origin
        // Example: the OCR origin yields 10000 and an unlisted origin yields 0. A caller wanting
        // another code must override originCode after this call, as updateOrder does with
        // servicePrice.
        originCode = when (origin) {
            OrderInfoOrigin.OCR.origin -> 10000
            OrderInfoOrigin.API.origin -> 20000
            OrderInfoOrigin.INPUT.origin -> 30000
            OrderInfoOrigin.PRIVACY.origin -> 20001
            OrderInfoOrigin.SELECT_OCR_MOBILE.origin -> 20003
            else -> 0
        }
    }

    fun setOriginCode(originCode: Int) {
        this.originCode = originCode
    }

    fun setHasFocus(hasFocus: Boolean) {
        this.hasFocus = hasFocus
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setSmsType(value: String) {
        LogUtils3.debugTagged("sms_force", "设置smstype:  $value")
        smsType = value
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun updateOrderNo(newNo: String?) {
        // The nullable equals treats two nulls as equal. It compares the untrimmed input with the
        // trimmed stored value, so " A1" against a stored "A1" still goes on to reset everything.
        if (newNo.equals(orderNo)) {
            // 订单号未变化时不做处理
            return
        }
        if (newNo?.length == 1) {
            lastOrigin = OrderInfoOrigin.INPUT.ordinal
        }
        orderNo = newNo?.trim { it <= ' ' }
        // 订单号变更后清空已填写的信息
        setFillComplete(false)
        // The completion flag is cleared first so the phone and name resets cannot fire the
        // callback. updatePhone runs after orderNo is stored, so it reads the new number.
        updatePhone("")
        originCode = 0
        position = 0
        setReceiverName("")
        phoneChanged = false
        setSmsType("0")
        remark = ""
        // The listener receives the untrimmed argument, while the field holds the trimmed one.
        onBarChangedListener.invoke(this, newNo)
        notifyPropertyChanged(2)
        val length = newNo?.length ?: 0
        if (length > 1) {
            checkFillComplete()
        }
    }

    fun setPosition(newPosition: Int) {
        position = newPosition
    }

    /**
     *
     * @param newName 收件人姓名
     */
    fun setReceiverName(newName: String?) {
        receiverName = newName
        notifyPropertyChanged(7)
        // A one-character name does not trigger the completion check; two or more characters do.
        val length = newName?.length ?: 0
        if (length > 1) {
            checkFillComplete()
        }
    }

    fun setForceSms(value: Boolean) {
        LogUtils3.debugTagged("sms_force", "设置force:  $value")
        forceSms = value
    }

    /**
     * 修改来源
     */
    fun updateOrder(
        phone: String?,
        originEnum: OrderInfoOrigin,
        smsType: String? = null,
        servicePrice: Int? = null,
        remark: String? = null
    ) {
        // Both a stored order number and a non-empty new phone are required; otherwise origin,
        // remark and phone all stay unchanged.
        if (TextUtils.isEmpty(this.orderNo) || TextUtils.isEmpty(phone)) {
            LogUtils3.debugTagged("", "postPhone 不往下执行,$orderNo  $phone")
            return
        }
        when (originEnum) {
            OrderInfoOrigin.PRIVACY -> {
                setSmsType("0")

                LogUtils3.debugTagged(
                    "newOrder_fill",
                    "隐私单碰库选择手机号: $phone->$smsType"
                )
            }
            OrderInfoOrigin.API -> {
                if (TextUtils.isEmpty(phone)) {
                    return
                }
                // A valid current phone with the same suffix as the server's phone is kept as is,
                // together with its origin, remark and SMS type.
                if (InputValidator.isPhoneNumber(this.phone) && InputValidator.isSamePhoneSuffix(
                        this.phone,
                        phone
                    )
                ) {
                    return
                }
                // 设置短信模板
                if (smsType != null) {
                    // A null smsType leaves the current SMS type in place.
                    setSmsType(smsType)
                }
                LogUtils3.debugTagged(
                    "newOrder_fill",
                    "配置服务端返回的手机号: $phone->$smsType"
                )
            }
            OrderInfoOrigin.OCR -> {
                // 走到这里只有两种可能，一种是手机号为空，另一种是手机号与ocr相同
                val oldPhone = this.phone
                LogUtils3.debugTagged("newOrder_fill", "ocr 扫描到手机号:$oldPhone;$phone")
                // With no current phone the scanned one is accepted directly. With one, it is
                // accepted only if it is valid and shares the suffix, and then the SMS type goes
                // back to "0".
                if (!TextUtils.isEmpty(this.phone)) {
                    if (!(InputValidator.isPhoneNumber(phone) && InputValidator.isSamePhoneSuffix(
                            phone,
                            oldPhone
                        ))
                    ) {
                        // 手机号不匹配， 不做任何改动
                        LogUtils3.debugTagged(
                            "newOrder_fill",
                            "ocr手机号与当前已存在手机号不匹配:$oldPhone;$phone"
                        )
                        return
                    } else {
                        setSmsType("0")
                    }
                }
                LogUtils3.debugTagged(
                    "newOrder_fill",
                    "ocr返回手机号匹配结束: $phone->$smsType"
                )
            }
            else -> {
            }
        }
        // Origin is set first so that a non-null servicePrice can override the code setOrigin
        // derived. A null remark becomes "".
        setOrigin(originEnum.origin)
        this.remark = remark ?: ""
        servicePrice?.run { originCode = servicePrice }
        // The phone is applied last, so its listener and the completion check already see the
        // final origin, remark and code.
        updatePhone(phone)
        LogUtils3.debugTagged(
            "newOrder_fill",
            "修改手机号结果: ${this.phone}->${this.smsType} 修改类型: ${this.origin}"
        )
    }

}
