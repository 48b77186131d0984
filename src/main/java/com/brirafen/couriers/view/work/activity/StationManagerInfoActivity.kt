/*
 * Shows one station's details and its express companies, and lets the user set a company's
 * delivery fee or end the partnership. The station and tenant ids from the intent go into the
 * presenter's request parameters, and the company list arrives through setItems. Picking a state 3
 * company, or adding one through StationExCompanyActivity, opens the edit panel. Picking a state 2
 * company asks for unlink confirmation instead. Both paths fill the shared expressId, expressName,
 * sendFee, unlinked and applyId fields, which getExpressFeeParams reads when the presenter builds
 * its request. A successful showBool reloads the details and clears those fields.
 */
package com.brirafen.couriers.view.work.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityStationManagerInfoBinding
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.StationDetailBean
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.adapter.StationManagerCompanyAdpater
import com.brirafen.couriers.control.presenter.StationInfoPresenter
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog
import app.callback.StationListView

/**
 * @title 驿站信息详情页
 */
class StationManagerInfoActivity : BaseManyActivity<ActivityStationManagerInfoBinding, StationListView, StationInfoPresenter>(),
    StationListView, View.OnClickListener {

    companion object {
        /**
         * onActivityResult checks this value so that only results from the company picker are
         * used.
         */
        const val requestCode = 8245
    }

    /**
     * Set in initExtras from the intent. Because of toString, a missing extra becomes the text
     * "null" rather than a Kotlin null.
     */
    private var stationId: String = ""
    private var tenantId: String = ""
    /**
     * These fields hold the company being edited. onCompanySelected and onActivityResult write
     * them, and updateEditPanel(false) clears them.
     */
    private var expressId: String = ""
    private var expressName: String = ""
    private var sendFee: String = ""
    /**
     * "0" and blank both mean no apply id; getExpressFeeParams then omits ApplyId. Other paths reset it to
     * "", which is also omitted.
     */
    private var applyId: String = "0"
    /**
     * Sent as IsUnLink. Only the state 2 unlink path sets it to true.
     */
    private var unlinked: Boolean = false
    private val companies = ArrayList<ExpressCompany>()
    private lateinit var companyAdapter: StationManagerCompanyAdpater
    private var selectedPosition: Int = 0 /// 将被选中的快递
    override fun createPresenter(): StationInfoPresenter {
        return StationInfoPresenter(activityContext)
    }

    /**
     * Refills the list the adapter was built on in place, so notifying the adapter is enough to
     * redraw it.
     */
    override fun setItems(list: List<ExpressCompany>) {
        companies.clear()
        companies.addAll(list)
        companyAdapter.notifyDataSetChanged()
    }

    override fun createContentBinding(): ActivityStationManagerInfoBinding {
        return ActivityStationManagerInfoBinding.inflate(layoutInflater)
    }

    override fun showBool(result: ResponseBooleanBean) {
        // Only a successful result reloads the station and hides the panel. The message toast is
        // shown in both cases.
        if (result.isExcuteResult) {
            presenter.refreshStationDetail()
            updateEditPanel(false, "")
        }
        ToastUtils.showText(result.excuteMsg)
    }

    override fun getTitleText(): String {
        return ""
    }

    override fun getExpressFeeParams(): MutableMap<String, String> {
        val params = RequestParams.getCommonHeaders(activityContext) as HashMap<String, String>
        params["ExpressId"] = expressId
        // The fee comes from the input field at request time, not from sendFee, so whatever the
        // user typed in the panel is what gets sent.
        params["SendFee"] = contentBinding.etEditExPrice.text.toString()
        if (applyId != "0" && InputValidator.isNotBlank(applyId)) {
            params["ApplyId"] = applyId
        }
        params["StationId"] = stationId
        params["IsUnLink"] = unlinked.toString()
        return params
    }

    override fun getStationInfoListParams(): MutableMap<String, String> {
        val params = RequestParams.getCommonHeaders(activityContext) as HashMap<String, String>
        params["StationId"] = stationId
        return params
    }

    override fun initExtras() {
        setStatusBarColor("#0081EB")
        // Both ids must be in place before the first refreshStationDetail at the end of this
        // method, because getStationDetailParams reads them.
        stationId = intent.getStringExtra("station_id").toString()
        tenantId = intent.getStringExtra("tenantId").toString()
        companyAdapter = StationManagerCompanyAdpater(activityContext, companies, true)
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(activityContext)
        contentBinding.recyclerView.adapter = companyAdapter
        contentBinding.llAdd.setOnClickListener(this)
        contentBinding.btnEditSubmit.setOnClickListener(this)
        contentBinding.ivBackIn.setOnClickListener(this)
        companyAdapter.setListener { pos: Int, company: ExpressCompany -> onCompanySelected(pos, company) }

        contentBinding.etEditExPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val priceValid = InputValidator.isValidAmount(s.toString())
                // 输入不合法时撤销最后一个字符
                if (s != null && s.isNotEmpty() && !priceValid) {
                    // Removes only the last character, then setText runs afterTextChanged again.
                    // The text keeps getting trimmed from the end until it is valid or empty,
                    // which also covers a pasted string.
                    contentBinding.etEditExPrice.setText(s.subSequence(0, s.length - 1).toString())
                    // setText moves the cursor, so it is put back at the end.
                    contentBinding.etEditExPrice.setSelection(contentBinding.etEditExPrice.length())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        presenter.refreshStationDetail()
    }

    override fun getStationDetailParams(): MutableMap<String, String>? {
        val param = RequestParams.getCommonHeaders(activityContext) as HashMap<String, String>
        param["QrcodeStationId"] = stationId
        param["QrcodeTenantID"] = tenantId
        return param
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns null data, and any result without express_id is ignored.
        if (requestCode == Companion.requestCode && data != null && data.hasExtra("express_id")) {
            expressId = data.getStringExtra("express_id").toString()
            expressName = data.getStringExtra("express_name").toString()
            sendFee = data.getStringExtra("express_price").toString()
            unlinked = false
            // A newly added company is never an unlink and has no apply id, so an empty applyId
            // keeps ApplyId out of the fee parameters.
            applyId = ""
            updateEditPanel(true, expressName)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_add -> {
                val intent = Intent(activityContext, StationExCompanyActivity::class.java)
                intent.putExtra("station_id", stationId)
                startActivityForResult(intent, requestCode)
            }
            R.id.btn_edit_submit -> {
                val price = contentBinding.etEditExPrice.text.toString()
                //合法性验证
                try {
                    // A price passes only if it is not blank and parses as a float from 0 to 10
                    // inclusive. For example, "10" passes, while "10.5", "-1" and "abc" all show
                    // the same error.
                    if (InputValidator.isNotBlank(price)) {
                        val f = price.toFloat()
                        if (f < 0 || f > 10) {
                            ToastUtils.showText("输入的价格不合法")
                            return
                        }
                    } else {
                        ToastUtils.showText("输入的价格不合法")
                        return
                    }
                } catch (e: NumberFormatException) {
                    ToastUtils.showText("输入的价格不合法")
                    return
                }
                // Uses the same checkStationStatus call as the unlink confirmation. The unlinked
                // flag tells the two requests apart in the parameters.
                presenter.checkStationStatus()
            }
            R.id.iv_back_in -> {
                finish()
            }
        }
    }

    private fun onCompanySelected(position: Int, company: ExpressCompany) {
        selectedPosition = position
        // State 2 leads to an unlink confirmation and state 3 to fee editing. Any other state
        // changes no fields.
        if (company.state == 2) {
            expressId = company.expressId
            expressName = company.expressName
            sendFee = company.sendFee.toString()
            unlinked = true
            applyId = company.applyId.toString()
            confirmUnlink()
        } else if (company.state == 3) {
            expressId = company.expressId
            expressName = company.expressName
            sendFee = company.sendFee.toString()
            unlinked = false
            applyId = company.applyId.toString()
            updateEditPanel(true, expressName)
        }
    }

    /**
     * When shown, the panel takes its text from the fields the caller has just set, so those
     * fields must be filled before this call.
     */
    private fun updateEditPanel(visible: Boolean, name: String) {
        if (visible) {
            companyAdapter.notifyDataSetChanged()
            contentBinding.llEdit.visibility = View.VISIBLE
            contentBinding.tvEditExName.text = expressName
            contentBinding.etEditExPrice.setText(sendFee)
            contentBinding.etEditExPrice.setSelection(contentBinding.etEditExPrice.length())
        } else {
            contentBinding.llEdit.visibility = View.GONE
            // Hiding the panel also resets the selection, so a stale company is not sent with the
            // next request.
            expressId = ""
            expressName = ""
            sendFee = ""
            unlinked = false
            applyId = ""
        }
    }

    private fun confirmUnlink() {
        val dialog = ConfirmMessageDialog(activityContext)
        dialog.show()
        dialog.setContentText("确认解除合作后,${expressName}快递将无法与驿站进行线上结算")
            .setCancelText("取消")
            .setEnterText("确定")
            .setTitleText("温馨提示")
            .setListener(object : ConfirmMessageDialog.ConfirmMessageListener {
                override fun onConfirm() {
                    // Sends the unlink using the fields set in onCompanySelected. Cancelling
                    // leaves those fields set until the next selection or a successful result
                    // clears them.
                    presenter.checkStationStatus()
                }

                override fun onCancel() {
                }

            })
    }

    override fun showStation(station: StationDetailBean) {
        // Fills the header text views from the station detail.
        contentBinding.tvStationName.text = station.stationName
        contentBinding.tvStationAddress.text = station.address
        contentBinding.tvStationPeople.text = station.contactName
        contentBinding.tvStationPhone.text = station.contactMobile
    }
}
