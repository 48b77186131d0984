package com.brirafen.couriers.view.work.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.control.presenter.deliver.PreDeliverOrderHandler
import com.brirafen.couriers.control.presenter.deliver.interceptor.BarRuleInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.CheckOrderCourierBalanceInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.ChosePhoneInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.FillCompanyInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.OrderServerInfoInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.ServerInerceptor
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.expand.launchLifeScope
import com.brirafen.couriers.view.base.BasePdaScanActivity
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.brirafen.couriers.widget.dialog.ScanDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import contract.HttpDeliverView
import helper.DeliverHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class CourierHttpDeliverActivity : BasePdaScanActivity<ActivityHttpDeliverBinding, HttpDeliverView, HttpDeliverPresenter>(), HttpDeliverView, DeliverHelper.Callback {
    private var expressCompanyDialog: ExpressCompanyDialog? = null
    private var jdOutDialog: JdOutDialog? = null
    private var otherJdOutDialog: JdOutDialog? = null
    private var progressDialog: LoadingDialog? = null
    private var selectMobileDialog: SelectMobileDialog? = null
    private var forceInDialog: JdOutDialog? = null
    private var forcedMode: Boolean = false
    private var pageState: Int = 1
    private var orderCountI: Int = 0
    private var orderCountJ: Int = 0
    private var middleBoxEnabled: Int = 0
    private var bigBoxEnabled: Int = 0
    private var orderCountM: Int = 0
    private var gridOutBean: GridOutBean2? = null
    private var isAutoFill: Boolean = true
    private var boxType: Int = 4
    private var expressReady: Boolean = false
    private var isSmsSent: Boolean = false
    private var hasLoadedGrid: Boolean = false
    private var inputMode: Int = 1
    /**
     * The callbacks wrap their handlers in launchLifeScope(lifecycleScope) rather than calling
     * them directly.
     */
    private val orderEditInfo: OrderEditTextInfo = OrderEditTextInfo(
        onBarcodeReady = { _, _ ->
            launchLifeScope(lifecycleScope) { onOrderEditChanged() }
        },
        onTextChanged = { _, text ->
            launchLifeScope(lifecycleScope) { onOrderEditTextChanged(text) }
        },
        onNeedQuery = {
            launchLifeScope(lifecycleScope) { onOrderEditCompleted() }
        }
    )
    /**
     * Interceptors are registered in this order. Each callback moves its work into a coroutine on
     * lifecycleScope, so the work is tied to the activity's lifecycle.
     */
    private val preDeliverHandler: PreDeliverOrderHandler = PreDeliverOrderHandler.Builder().apply {
       addInterceptor(BarRuleInterceptor{ orderCode ->
           launchLifeScope(lifecycleScope) {
               onBarChecked(orderCode)
           }
       })
       addInterceptor(CheckOrderCourierBalanceInterceptor {
           // 快递员余额校验
           launchLifeScope(lifecycleScope) {
               onBalanceChecked()
           }
       })
       addInterceptor(OrderServerInfoInterceptor { orderCode, ocr ->
           // 后台接口查询订单信息
           getExpressInfo(orderCode, ocr)
       })
       addInterceptor(ServerInerceptor(
           {
               processExpressAndPhone(it)
               },{
           resetDeliverViewFrom(0, it, "haveIn")
           resetPendingState()
       },{
               handleServerFallback()
           }
       ))
       // isAutoFill is passed by value while the properties are being initialised, so this
       // interceptor only ever sees the value it had then (true, from its declaration above). A
       // later change to isAutoFill does not reach it, and moving that declaration below this line
       // would pass false.
       addInterceptor(FillCompanyInterceptor(
           isAutoFill,
           { company, unit ->
               onFillResult(company, unit)
           }, {
               fillExpressCompany()
           },
       )
       )
       addInterceptor(ChosePhoneInterceptor(
           { newPhone, smsType, sendFlag, isMiddleApi ->
               LogUtils3.debug("撞库返回的手机号:$newPhone")
               // The phone number returned by the lookup is written back with origin API, together
               // with the SMS type and send flags.
               orderEditInfo.updateOrder(newPhone, OrderInfoOrigin.API, smsType, sendFlag, isMiddleApi)
           },
           { shortNo, list ->
               LogUtils3.debug("显示选择手机号码弹出框,并且返回了手机号码："+shortNo)
               showMobileDialog(shortNo,list)
           })
       )
    }.build()
    private var isCancelling: Boolean = false
    private var appendCancelJob: Job? = null
    private var isBoxOpened: Boolean = false
    private var appendCount: Int = 0
    private var loadingDialog: SimpleMessageDialog? = null
    private var closeBoxState: Int = 0
    private var weightDialog: ConfirmDialog? = null
    private var ocrType: Int = 0
    private var orderId: String? = null
    private var canFinish: Boolean = false
    private var boxNo: String? = null
    private var deskBoxNo: String? = null
    private var scanDialog: ScanDialog? = null
    private var expressCompanyList: List<*>? = null
    private var companyCode: String = ""
    private val boxSn: String = "deliverPad"
    private var expressNumber: String? = null

    // 显示取消追投按钮
    private fun startAppendCancel() {
        // This throws if binding is null.
        binding!!.btAppendCancel.visibility = View.VISIBLE
        // INVISIBLE keeps the button's layout space, unlike GONE, so the layout does not shift.
        binding!!.openBoxCancel.visibility = View.INVISIBLE
        // The previous job is cancelled before a new one is stored, so an earlier body is not left
        // running untracked.
        appendCancelJob?.cancel()
        appendCancelJob = lifecycleScope.c {
            // appendCancelBtnStartBody is run on the main thread because it works with views.
            withContext(Dispatchers.Main) {
                appendCancelBtnStartBody()
            }
        }
    }

}
