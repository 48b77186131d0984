/*
 * Sends the account-deletion request for the current user and reports back through two LiveData
 * fields: tipMessage carries every user-facing text, while unsubscribeResult is posted only with
 * true, when the server confirms.
 */
package com.brirafen.couriers.view.user.unsubscribe

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class UnSubscribeAccountViewModel : BaseViewModel() {
    val unsubscribeResult: MutableLiveData<Boolean> = MutableLiveData()
    val tipMessage: MutableLiveData<String> = MutableLiveData()
    fun unsubscribe() {
        val userInfo = MyApplication.getApplication().userInfo
        // With no user info, only a tip is posted and no request is made.
        if (userInfo == null) {
            tipMessage.postValue("用户信息错误")
        } else {
            // editUser gets false plus the account id and mobile; postValue works from any thread,
            // so the callbacks need not run on the main thread.
            HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().editUser(false,userInfo.accountId,userInfo.accountMobile))
                .subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
                    override fun onSuccess(t: ResponseBooleanBean) {
                        if (t.isExcuteResult) {
                            tipMessage.postValue("账户注销成功")
                            unsubscribeResult.postValue(true)
                        } else {
                            // A rejected request posts only the server's message, so the screen
                            // stays open.
                            tipMessage.postValue("无法注销:${t.excuteMsg}")
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        tipMessage.postValue("请求错误:${errorMsg}")
                    }
                })

        }
    }
}
