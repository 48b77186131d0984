/*
 * Asks the server whether the courier's account may proceed, sending the base user parameters plus
 * account type and company id. A refusal or a request error is turned into an OrderException with
 * a NOMONEY result. The request goes through ApiCallHelper.executeCall with success and error
 * callbacks, and the chain is returned unchanged.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor

import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.VerificationBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.ApiCallHelper
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.CheckAccessEnum
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception.OrderException

import request.RequestBodyBuilder

/**
 * Description:当前是否有余额
 */
class CourierBalanceInterceptor : OrderInterceptor {
    override fun intercept(chain: Chain): Chain {

        val headers = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication())
        // Prefixing an empty string sends each value as text, whatever its type.
        headers["AccountType"] = "" + MyApplication.getApplication().userInfo.accountType
        headers["BelongCompanyId"] = "" + MyApplication.getApplication().userInfo.belongCompanyId

        val body = RequestBodyBuilder.create(headers, RequestParams.getAppChannel())
        val call = HttpApiHelper.instance.getAppApiService()
            .getVerificationAvailableForCall(body)
        ApiCallHelper.executeCall(call,
            onSuccess = { verificationBean: VerificationBean? ->
                if (verificationBean != null) {
                    // Only a non-null bean whose balanceType differs from 1 is rejected, and the
                    // server's messageTip becomes the error message. A null bean passes.
                    if (verificationBean.balanceType != 1) {
                        throw  OrderException(
                            PreHandlerExpressOrderResult(
                                false, CheckAccessEnum.NOMONEY, verificationBean.messageTip, 0, null
                            )
                        )

                    }
                }
            },
            onError = { errorCode, errorMsg ->
                throw  OrderException(
                    PreHandlerExpressOrderResult(
                        false, CheckAccessEnum.NOMONEY, errorMsg, errorCode, null
                    )
                )
            })
        return chain
    }
}
