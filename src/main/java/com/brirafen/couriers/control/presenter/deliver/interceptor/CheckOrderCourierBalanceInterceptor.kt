/*
 * Asks the server whether the logged-in courier's account is allowed to deliver before the chain
 * continues. The request adds the account type and company ID to the base user parameters, then
 * hands the call to ApiCallHelper.executeCall with success and error lambdas. A non-null response
 * whose balanceType is not 1 throws an OrderException with a NOMONEY result, and so does any
 * request error, so callers must catch it. Otherwise the same chain is returned.
 */
package com.brirafen.couriers.control.presenter.deliver.interceptor

import com.brirafen.courier.MyApplication
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.ApiCallHelper
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.CheckAccessEnum
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception.OrderException
import request.RequestBodyBuilder

class CheckOrderCourierBalanceInterceptor(var onOrderCheckFail: (String) -> Unit) : DeliverInterceptor() {

    override suspend fun intercept(chain: Chain): Chain? {

        val data = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication())

        // Concatenating with an empty string turns the value into text for the parameter map.
        data["AccountType"] = "" + MyApplication.getApplication().userInfo.accountType

        data["BelongCompanyId"] = "" + MyApplication.getApplication().userInfo.belongCompanyId

        val body = RequestBodyBuilder.build(data, RequestParams.getAppChannel())

        val call = HttpApiHelper.getInstance().getAppApiService()
                .getVerificationAvailableForCall(body)

        ApiCallHelper.executeCall(call,{ verificationBean->

            if (verificationBean != null&&verificationBean.balanceType!=1) {
                // The callback receives an empty message; the server's tip travels inside the
                // exception instead.
                onOrderCheckFail("")
                throw OrderException(PreHandlerExpressOrderResult(false, CheckAccessEnum.NOMONEY,verificationBean.messageTip,0,null))
            }
        },{errorCode,errorMsg->
            throw OrderException(PreHandlerExpressOrderResult(false, CheckAccessEnum.NOMONEY,errorMsg,errorCode,null))

        })

        return chain
    }
}
