/*
 * Holds the fields of one order being entered (package code, phone, cell code and receiver, plus
 * where the phone and code came from) and decides when the entry is complete. Setters that can
 * complete the order call checkCanEnter. checkCanEnter does nothing until setReady(true), and then
 * fires onOrderRead once a code, an 11-character phone and a cell code are present. Changing the
 * package code clears the phone, the receiver, the OCR phone and the verification flags, and it
 * also clears ready, so setReady(true) must be called again. Bound views learn of changes through
 * notifyPropertyChanged with numeric ids.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import android.text.TextUtils
import androidx.databinding.BaseObservable
import com.brirafen.couriers.control.presenter.deliver.DeliverConstants
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3

class OrderEditTextInfo : BaseObservable() {
        /**
         * 扫描的包裹码
         */
        private var barCode: String? = null

        /**
         * 手机号码
         */
        private var phone: String? = null


        /**
         * 格口编码
         */
        private var cellCode: String? = null

        /**
         * 取件人
         */
        private var receiverName: String? = null

        /**
         * Free text. setRemark re-runs checkCanEnter once the text is longer than one character.
         */
        private var remark: String? = null

        /**
         * 箱格类型名
         */
        private var cellTypeName: String? = null

        /**
         * 请求是否完成, 完成后才检测是否可以录入
         */
        private var ready = false

        /**
         * 包裹手机号码是否正在校验
         */
        private var phoneVerifying = false

        /**
         * 包裹姓名是否正在校验
         */
        private var nameVerifying = false

        /**
         * Read only by isVerifying, together with the other verifying flags.
         */
        private var mobileVerifying = false

        private var addressVerifying = false

        /**
         * 是否跳过校验
         */
        private var skipVerify = false

        /**
         * 手机号是否变更
         */
        private var phoneChanged = false

        /**
         * 包裹手机号码是否来自OCR
         */
        private var phoneFromOcr = false

        /**
         * 校验结果码
         */
        private var resultCode = -1

        /**
         * Each listener slot holds one listener, and a later set call replaces it.
         */
        private var barListener: OnBarChangeListener? = null

        private var phoneListener: OnPhoneChangeListener? = null

        private var readCompleteListener: OnOrderReadCompleteListener? = null


        /**
         * 手机号码录入来源
         */
        private var phoneOrigin: Int = OrderInfoOrigin.OCR.origin

        /**
         * 运单号录入来源
         */
        private var barOrigin: Int = OrderInfoOrigin.OCR.origin

        /**
         * 格口编码录入来源
         */
        private var sourceOrigin: Int = OrderInfoOrigin.OCR.origin

        /**
         * 手机号来源编码
         */
        private var phoneSource = DeliverConstants.getDefaultCode()

        private var readStatus = 0

        /**
         * Phone read by OCR, kept apart from phone. setOcrPhone copies it into phone only while no
         * phone is set.
         */
        private var ocrPhone: String? = null

        fun getBarCode(): String? {
            return barCode
        }

        fun getPhone(): String? {
            return phone
        }


        fun getCellCode(): String? {
            return cellCode
        }

        fun getReceiverName(): String? {
            return receiverName
        }

        fun setRemark(remark: String?) {
            this.remark = remark
            notifyPropertyChanged(5)
            if (remark?.length ?: 0 > 1)
                checkCanEnter()
        }

        fun setPhoneWithOrigin(phone: String?, originEnum: OrderInfoOrigin) {
            setCellCode(phone)
            sourceOrigin = originEnum.origin
        }

        /**
         * checkCanEnter runs only for a value longer than one character, so a one-character cell
         * code never completes the order.
         */
        fun setCellCode(cellCode: String?) {
            this.cellCode = cellCode
            notifyPropertyChanged(7)
            phoneVerifying = false
            if (cellCode?.length ?: 0 > 1)
                checkCanEnter()
        }

        fun setResultCode(resultCode: Int) {
            this.resultCode = resultCode
        }

        /**
         * Setting false only stores the flag. Setting true checks at once, so fields filled before
         * the request finished can complete the order at that point.
         */
        fun setReady(ready: Boolean) {
            this.ready = ready
            if (ready) {
                checkCanEnter()
            }
        }


        fun setPhoneChanged(phoneChanged: Boolean) {
            this.phoneChanged = phoneChanged
        }

        fun setReceiverName(receiverName: String?) {
            this.receiverName = receiverName
            LogUtils3.debugTagged("outname", "设置取件人:$receiverName")
        }

        fun setPhone(phone: String?) {
            // A one-character value is taken as the start of typing, so the phone is marked as
            // input with source 30000.
            if (phone?.length == 1) {
                phoneOrigin = OrderInfoOrigin.INPUT.ordinal
                setPhoneSource("30000")
            }
            System.currentTimeMillis()
            // phoneChanged is cleared whenever the value differs, so setPhoneChanged(true) only
            // lasts if it is called after setPhone.
            if (this.phone != phone) {
                phoneChanged = false
            }
            // Without a package code the phone is stored as empty, whatever was passed. The
            // listener, the log and the validity check below still receive the argument itself.
            this.phone = if (barCode.isNullOrEmpty()) "" else phone

            LogUtils3.debugTagged("outname", "设置手机号:$phone")
            // An empty stored phone always resets the source to 30000, replacing any source set
            // just before by setPhoneWithSourceType.
            if (TextUtils.isEmpty(this.phone)) {
                setPhoneSource("30000")
            }
            phoneListener?.onPhoneChanged(phone)
            notifyPropertyChanged(11)
            // checkCanEnter runs only for a value that InputValidator accepts as a phone number or
            // a masked number, and checkCanEnter itself still requires exactly 11 characters.
            if (InputValidator.isPhoneNumber(phone) || InputValidator.isMasked(phone)) {
                checkCanEnter()
            }
        }

        fun setPhoneWithSource(
            phone: String?,
            originEnum: OrderInfoOrigin,
            integer: Int?,
            source: String? = null
        ) {
            // integer is turned into the source string, empty when null. The source argument of
            // this method is passed on in the receiverName position of setPhoneWithSourceType.
            setPhoneWithSourceType(phone, originEnum, "${integer ?: ""}", source)
            LogUtils3.debugTagged("setPhone", "source:$integer->$source")
        }

        fun setPhoneWithSourceType(
            phone: String?,
            originEnum: OrderInfoOrigin,
            source: String? = null,
            receiverName: String? = null
        ) {
            LogUtils3.debugTagged("order", "setPhone 执行")
            // Maps the origin to a source code. API uses the given source or the default code, the
            // other listed origins each get a fixed code, and any other origin gets the default.
            // For example, OCR gives 10000.
            val phoneSource: String = if (originEnum.origin == OrderInfoOrigin.API.origin) {
                source ?: DeliverConstants.getDefaultCode()
            } else if (originEnum.origin == OrderInfoOrigin.PRIVACY.origin) {
                "20001"
            } else if (originEnum.origin == OrderInfoOrigin.INPUT.origin) {
                "30000"
            } else if (originEnum.origin == OrderInfoOrigin.OCR.origin) {
                "10000"
            } else if (originEnum.origin == OrderInfoOrigin.SELECT_OCR_MOBILE.origin) {
                "20003"
            } else {
                DeliverConstants.getDefaultCode()
            }
            // Source and origin are set before setPhone, whose own rules can overwrite the source
            // again: a one-character value or an empty stored phone both set 30000.
            setPhoneSource(phoneSource)
            phoneOrigin = originEnum.origin
            // receiverName is always written, so a call without it clears the earlier receiver.
            setReceiverName(receiverName)
            setPhone(phone)
        }

        fun setPhoneOrigin(phoneOrigin: Int) {
            this.phoneOrigin = phoneOrigin
        }

        fun setPhoneSource(phoneSource: String) {
            this.phoneSource = phoneSource
            LogUtils3.debugTagged("phonesource", "配置了: $phoneSource")
        }

        fun setPhoneFromOcr(phoneFromOcr: Boolean) {
            this.phoneFromOcr = phoneFromOcr
        }

        fun setCellTypeName(cellTypeName: String?) {
            this.cellTypeName = cellTypeName
            notifyPropertyChanged(17)
        }

        fun checkCanEnter() {
            LogUtils3.debugTagged(
                "order", "检测是否可以录入, 是否请求完成:" + isReady() +
                        "  单号:" + barCode + "  手机号码:" + phone
            );
            if (!isReady()) {
                return
            }
            // The order is complete when the code is non-empty, the phone has exactly 11
            // characters and the cell code is non-empty. For result codes 201 and 211 a cell type
            // name is also needed. For example, resultCode 201 with an empty cellTypeName fails,
            // while resultCode -1 passes without one.
            val canEnter = !barCode.isNullOrEmpty() && (!phone.isNullOrEmpty()
                    && phone?.length == 11)
                    && !cellCode.isNullOrEmpty() && (resultCode != 201 && resultCode != 211
                    || !cellTypeName.isNullOrEmpty())
            if (!canEnter) {
                LogUtils3.debugTagged("order", "检测是否可以录入, 不可以")
                return
            }
            // Fires on every passing check, so several setters called in a row can report the same
            // order more than once.
            readCompleteListener?.onOrderRead()
        }

        fun setPhoneVerifying(phoneVerifying: Boolean) {
            this.phoneVerifying = phoneVerifying
        }

        fun setNameVerifying(nameVerifying: Boolean) {
            this.nameVerifying = nameVerifying
        }

        fun setMobileVerifying(mobileVerifying: Boolean) {
            this.mobileVerifying = mobileVerifying
        }

        fun setAddressVerifying(addressVerifying: Boolean) {
            this.addressVerifying = addressVerifying
        }


        fun getPhoneSource(): String {
            return phoneSource
        }

        fun getPhoneOrigin(): Int {
            return phoneOrigin
        }

        fun getCellTypeName(): String? {
            return cellTypeName
        }

        fun setSkipVerify(skipVerify: Boolean) {
            this.skipVerify = skipVerify
        }

        fun getReadStatus(): Int {
            return readStatus
        }

        fun setReadStatus(readStatus: Int) {
            this.readStatus = readStatus
        }

        fun getOcrPhone(): String? {
            return ocrPhone
        }

        fun setOcrPhone(ocrPhone: String?) {
            this.ocrPhone = ocrPhone
            // Copies the OCR phone into phone, with OCR origin, only when ready is set, no phone
            // is set yet, verification is not skipped and the value is non-empty. Otherwise the
            // value is only stored.
            if (isReady() && phone.isNullOrEmpty() && !skipVerify && !ocrPhone.isNullOrEmpty()) {
                setPhoneWithSourceType(ocrPhone, OrderInfoOrigin.OCR)
            }
        }

        fun isVerifying(): Boolean {
            LogUtils3.debugTagged(
                "order",
                "验证对话框: $nameVerifying  $phoneVerifying $skipVerify  $mobileVerifying  $addressVerifying"
            )
            // skipVerify counts as verifying, so any one of the five flags being true makes this
            // true.
            return nameVerifying || phoneVerifying || skipVerify || mobileVerifying || addressVerifying
        }

        fun isReady(): Boolean {
            return ready
        }

        fun isPhoneChanged(): Boolean {
            return phoneChanged
        }

        fun isPhoneFromOcr(): Boolean {
            return phoneFromOcr
        }

        fun isPhoneVerifying(): Boolean {
            return phoneVerifying
        }

        fun setOnBarChangeListener(listener: OnBarChangeListener) {
            barListener = listener
        }

        fun setOnPhoneChangeListener(listener: OnPhoneChangeListener) {
            phoneListener = listener
        }

        fun setOnOrderReadCompleteListener(listener: OnOrderReadCompleteListener) {
            readCompleteListener = listener
        }

        fun isNameVerifying(): Boolean {
            return nameVerifying;
        }

        fun isSkipVerify(): Boolean {
            return skipVerify;
        }

        fun setBarCode(barCode: String?) {
            // The one-character rule runs before the equality check, so it applies even when the
            // code is unchanged.
            if (barCode?.length == 1) {
                barOrigin = OrderInfoOrigin.INPUT.ordinal
            }
            // An unchanged code returns here and keeps the phone and all flags.
            if (barCode == this.barCode) {
                return
            }
            LogUtils3.debugTagged(
                "phonesource",
                "修改bar: ${this.barCode} -> $barCode"
            );
            this.barCode = barCode

            // ready is cleared first, so every check triggered during this reset, and the one at
            // the end, returns at once.
            setReady(false)
            phoneVerifying = false
            nameVerifying = false
            skipVerify = false
            // Runs with the new code already stored. It clears the phone, resets its source to
            // 30000 and tells the phone listener about the empty value.
            setPhone("")
            // Assigned directly rather than through setOcrPhone, so no OCR phone is copied into
            // phone.
            ocrPhone = ""
            setReceiverName(null)
            phoneChanged = false
            phoneFromOcr = false

            // The bar listener hears the new code only after the earlier order's data has been
            // cleared.
            barListener?.onBarChanged(barCode)
            notifyPropertyChanged(2)
            if (barCode?.length ?: 0 > 1)
                checkCanEnter()
        }

        fun setBarCodeWithOrigin(barCode: String?, originEnum: OrderInfoOrigin) {
            // barOrigin is set after setBarCode, so it replaces the one-character input marking.
            // It is set even when the code is unchanged.
            setBarCode(barCode)
            barOrigin = originEnum.origin
        }

        fun setBarOrigin(barOrigin: Int) {
            this.barOrigin = barOrigin
        }

        fun setOnShelfChangeListener(listener: OnShelfChangeListener) {

        }

        interface OnShelfChangeListener {

        }

        interface OnBarChangeListener {
            fun onBarChanged(barCode: String?)
        }

        interface OnPhoneChangeListener {
            fun onPhoneChanged(phone: String?)
        }

        interface OnOrderReadCompleteListener{
            fun onOrderRead()
        }

    }
