/*
 * Collects a waybill number for one order, either typed in or scanned, and submits it after the
 * user confirms. A scan result arriving in onScanBar fills the field only when
 * InputValidator.isValidWaybillNo10 accepts it. The submit button checks the field with the same
 * validator before opening the confirmation dialog, and confirming calls
 * presenter.checkPostOrderExpNo. The outcome arrives in showPostOrderExpNoResult, which shows its
 * message and closes the screen only on success.
 */
package com.brirafen.couriers.view.work.activity

import com.brirafen.courier.databinding.ActivityCollectWaitingEditBinding
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.couriers.control.presenter.PostOrderExpNoPresenter
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseScanActivity
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog
import app.callback.PayloadView

class CollectWaitingEditActivity:BaseScanActivity<ActivityCollectWaitingEditBinding, PayloadView, PostOrderExpNoPresenter>(), PayloadView {

    companion object

    /**
     * Both values are read from the intent in initExtras; a missing extra becomes the text "null".
     */
    private var expressName: String = ""
    private var postOrderId: String = ""

    override fun createPresenter(): PostOrderExpNoPresenter {
        return PostOrderExpNoPresenter(activityContext);
    }

    override fun createContentBinding(): ActivityCollectWaitingEditBinding {
        return ActivityCollectWaitingEditBinding.inflate(layoutInflater)
    }

    override fun getTitleText(): String {
        return "填写运单号"
    }

    /**
     * A code that fails validation is dropped without a message, and the field keeps its earlier
     * text.
     */
    override fun onScanBar(expressNo: String?) {
        if (InputValidator.isValidWaybillNo10(expressNo)){
            contentBinding.tvExpressNo.setText(expressNo!!)
            // This puts the cursor after the inserted number so that further typing appends to it.
            contentBinding.tvExpressNo.setSelection(contentBinding.tvExpressNo.length())
        }
    }

    override fun initExtras() {
        postOrderId = intent.getStringExtra("PostOrderId").toString()
        expressName = intent.getStringExtra("ExpressName").toString()
        contentBinding.tvExpressName.text = expressName
        contentBinding.ivScan.setOnClickListener {
            requestCameraAndScan()
        }
        contentBinding.btnSubmit.setOnClickListener {
            // Typed input faces the same rule as scanned input, and the dialog opens only when
            // that rule passes.
            if (InputValidator.isValidWaybillNo10(contentBinding.tvExpressNo.text.toString())){
                showConfirmDialog()
            } else {
                ToastUtils.showToast("填写运单号规则不合法")
            }
        }
    }

    override fun getPostOrderExpNoParams(): MutableMap<String, String> {
        val params = RequestParams.getCommonHeaders(activityContext) as HashMap<String, String>
        params["PostOrderId"] = postOrderId
        // The field is read when this map is built, so the value sent is whatever the field holds
        // at that moment.
        params["ExpressNumber"] = contentBinding.tvExpressNo.text.toString()
        return params
    }

    private fun showConfirmDialog(){
        val confirmMessageDialog = ConfirmMessageDialog(activityContext)
        confirmMessageDialog.show();
        confirmMessageDialog
            .setTitleText("温馨提示").setContentText("请确认填写快递单号无误，提交后无法修改，请谨慎操作")
            .setCancelText("取消").setEnterText("确定")
            .setListener(object : ConfirmMessageDialog.ConfirmMessageListener {
                override fun onConfirm() {
                    // Only confirming sends the number; cancelling leaves the field and the screen
                    // as they are.
                    presenter.checkPostOrderExpNo()
                }

                override fun onCancel() {
                }
            })
    }

    override fun showPostOrderExpNoResult(t: ResponseBooleanBean) {
        // The message is shown for every result. Because only a successful result closes the
        // screen, a failed submit leaves the field in place for another attempt.
        ToastUtils.showToast(t.excuteMsg)
        if (t.isExcuteResult){
            finish()
        }
    }
}
