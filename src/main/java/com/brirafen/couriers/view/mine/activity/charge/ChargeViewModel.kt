/*
 * Supplies the recharge screen's amounts, payment methods and balance through LiveData, and runs
 * the payment flow. loadCoupons builds fixed amount choices plus a custom-amount entry, marks
 * those that match a coupon, and posts the list even if the coupon request fails. loadPayWays
 * fetches the payment methods and takes out the courier-balance method. That method is added back,
 * labelled with the balance, only after loadWithdrawBalance finds a positive income balance. pay
 * runs the order-creation and pay-parameter tasks in series. The tasks end in onWxOrder,
 * onAliOrder or onFyOrder, which start WeChat Pay directly or post an event for the activity.
 */
package com.brirafen.couriers.view.mine.activity.charge

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.db.bean.AliResult
import com.brirafen.courier.db.bean.ChargeMoneyBeanV2
import com.brirafen.courier.db.bean.ChargeWayBean
import com.brirafen.courier.db.bean.FYOrderBean
import com.brirafen.courier.db.bean.WXOrderBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.MyCoupon
import com.brirafen.couriers.bean.WithdrawBean
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3 as LogUtils
import com.brirafen.couriers.utils.task.TaskChain
import com.brirafen.couriers.utils.task.TaskHandler
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.view.mine.activity.charge.tasks.ChargeOrderCallback
import com.brirafen.couriers.view.mine.activity.charge.tasks.CreateOrderTask
import com.brirafen.couriers.view.mine.activity.charge.tasks.CreatePayParamTask
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import pay.WxPayHelper

class ChargeViewModel:BaseViewModel() ,ChargeOrderCallback{
    /**
     * Built from taskBuilder on the first payment and reused by later ones.
     */
    private var taskHandler: TaskHandler?=null
    private val taskBuilder = TaskHandler.Builder()
    val chargeItemsLiveData:MutableLiveData<ArrayList<ChargeMoneyBeanV2>> = MutableLiveData()
    val payWayLiveData: MutableLiveData<ArrayList<ChargeWayBean>> = MutableLiveData()
    private val pendingLiveData: MutableLiveData<Any> = MutableLiveData();
    val errorLiveData: MutableLiveData<String> = MutableLiveData()
    val withdrawLiveData: MutableLiveData<WithdrawBean> = MutableLiveData()
    val aliPayLiveData: MutableLiveData<PayEvent> = MutableLiveData()
    val fyPayLiveData:MutableLiveData<PayEvent> = MutableLiveData()
    val loadingLiveData:MutableLiveData<Boolean> = MutableLiveData()
    init {
        // Order matters: the order is created first, then its payment parameters are made.
        // CreatePayParamTask receives this model, which implements ChargeOrderCallback.
        taskBuilder.addTask(CreateOrderTask())
        taskBuilder.addTask(CreatePayParamTask(this))
    }

    class CouponCallback(val items: ArrayList<ChargeMoneyBeanV2>,val model:ChargeViewModel): BaseHttpSubscriber<List<MyCoupon?>>()
    {
        fun applyCoupons(coupons:List<MyCoupon?>)
        {
            // Only fixed rows are matched, and the match is on text: a coupon's
            // rechargeAmount.toString() must equal the item's amount string exactly. A null coupon
            // yields "null" and never matches.
            coupons.forEach {
                items.forEach {item->
                    if(!item.isInput) {
                        if (it?.rechargeAmount.toString() == item.amount) {
                            item.showCoupon = true
                        }
                    }
                }
            }
            model.chargeItemsLiveData.postValue(items)
        }
        override fun onError(code: Int, e: String) {
            // On failure the list is still posted, just without coupon marks, so the screen always
            // receives its amounts.
            model.chargeItemsLiveData.postValue(items)
        }

        override fun onSuccess(t: List<MyCoupon?>?) {
            applyCoupons(t!!)
        }
    }

    fun loadCoupons()
    {
        // Reuses and empties the list that LiveData already holds, if there is one, so observers
        // may receive the same instance again.
        chargeItemsLiveData.value?.clear()
        var items = chargeItemsLiveData.value
        if(items==null)
        {
            items = ArrayList()
        }
        items.add(ChargeMoneyBeanV2("30元","30",false))
        items.add(ChargeMoneyBeanV2("50元","50",false))
        items.add(ChargeMoneyBeanV2("100元","100",false))
        items.add(ChargeMoneyBeanV2("300元","300",false))
        items.add(ChargeMoneyBeanV2("500元","500",false))
        items.add(ChargeMoneyBeanV2("其他金额","",true))
        // The list is published only from CouponCallback, once the coupon request ends.
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().requestRechargeTypeCoupon())
            .subscribe(CouponCallback(items,this))
    }

    fun loadPayWays()
    {
        payWayLiveData.value?.clear()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().payWayList)
            .subscribe(object : BaseHttpSubscriber<List<ChargeWayBean>>()
            {
                override fun onError(code: Int, e: String) {
                    errorLiveData.postValue(e)
                }

                override fun onSuccess(t: List<ChargeWayBean>?) {
                    if(t!=null) {
                        // Copied so the balance method can be removed without changing t.
                        val payways = ArrayList(t)
                        val len = payways.size
                        var withdrawPay:ChargeWayBean? = null
                        for(i in 0 until len)
                        {
                            if(payways[i].PaymentId == ChargeWayBean.TYPE_COURIER_MONEY)
                            {
                                withdrawPay = payways.removeAt(i)
                                break
                            }
                        }
                        // When a balance method was found, loadWithdrawBalance does the
                        // publishing. It posts the remaining methods whether or not the balance
                        // request succeeds.
                        if(withdrawPay!=null)//回去余额
                        {
                            loadWithdrawBalance(payways,withdrawPay)
                        }else {
                            payWayLiveData.postValue(ArrayList(t))
                        }
                    }else
                    {
                        // A null body is routed to onError with code 0, so the screen receives it
                        // through errorLiveData.
                        this.onError(0,"无受支持的支付方式")
                    }
                }

            })

    }

    override fun onWxOrder(
        payWay: ChargeWayBean,
        amount: String,
        orderid: String,
        wxparam: WXOrderBean
    ) {
        WxPayHelper(wxparam).pay()
    }

    override fun onAliOrder(
        payWay: ChargeWayBean,
        amount: String,
        orderid: String,
        aliparam: AliResult
    ) {
        LogUtils.debugTagged("pay","调用支付宝支付: $aliparam")
        // The event is posted only when the result payload is not blank; otherwise nothing is
        // emitted.
        if(InputValidator.isNotBlank(aliparam.excuteResult))
        {
            aliPayLiveData.postValue(PayEvent(payWay,amount,aliparam))
        }
    }

    override fun onFyOrder(
        payWay: ChargeWayBean,
        amount: String,
        orderid: String,
        orderBean: FYOrderBean
    ) {
        // The amount is copied onto the order bean so the observer gets it together with the
        // order.
        orderBean.amount = amount
        fyPayLiveData.postValue(PayEvent(payWay,amount,orderBean))
    }

    fun pay(context:AppCompatActivity,amount:String,payWayBean:ChargeWayBean)
    {
        if(taskHandler==null)
        {
            taskHandler = taskBuilder.build()
        }
        // Loading is switched on before the chain runs and switched off in both the success and
        // the failure callback.
        loadingLiveData.postValue(true)
        // The tasks read the amount and the pay way from the chain map under these keys.
        // handleBySerial is given the activity's lifecycleScope.
        taskHandler!!.handleBySerial(context.lifecycleScope,TaskChain().apply {
            map["amount"] = amount
            map["payway"] = payWayBean
        },{
            loadingLiveData.postValue(false)
            LogUtils.debugTagged("pay","支付成功")
        },{
            loadingLiveData.postValue(false)
            errorLiveData.postValue(it)
            LogUtils.debugTagged("pay","支付失败$it")
        })
    }

    /**
     * Both parameters default to null, so this can also be called alone to refresh
     * withdrawLiveData without touching the pay-way list.
     */
    fun loadWithdrawBalance(fillToPostPaydata:ArrayList<ChargeWayBean>?=null,withdrawWay:ChargeWayBean?=null)
    {
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().courierGetMoney)
            .subscribe(object :
                BaseHttpSubscriber<WithdrawBean>() {
                override fun onError(code: Int, e: String) {
                    errorLiveData.postValue(e)
                    fillToPostPaydata?.let {
                        payWayLiveData.postValue(it)
                    }
                }

                override fun onSuccess(t: WithdrawBean?) {
                    t?.let { bean->
                        withdrawLiveData.postValue(bean)
                        withdrawWay?.let {
                            // A zero or negative balance leaves the balance method out. E.g. with
                            // incomeFunds 12.5 the method is renamed to show 12.5元 and appended at
                            // the end of the list.
                            if(bean.incomeFunds > 0) {
                                it.PaymentName = "收益余额(${bean.incomeFunds}元)"
                                fillToPostPaydata?.add(it)
                            }
                        }
                    }
                    // Posted even when the body is null, so the pay-way list is published on every
                    // success.
                    fillToPostPaydata?.let {
                        payWayLiveData.postValue(it)
                    }

                }
            })
    }
}
