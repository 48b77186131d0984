/*
 * Runs account-related requests through a CourierModel and stores or reports their results.
 * checkAuthentication skips the request when the cached user already has status "1". Otherwise it
 * fetches the status, writes it into the cached user in memory and in UserInfoStore, and, when the
 * status is 1, chains loadCourierList and loadConfig. loadConfig saves two boolean flags to
 * preferences. submitVerification drives a loading, message and done sequence on the view. Errors
 * from the config, status and list requests are ignored.
 */
package app.presenter

import android.content.Context
import app.courier.account.CourierModel
import app.courier.contract.BaseRequestView
import app.courier.contract.SimpleActionView
import mvp.BasePresenter
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.CourierConfigBean
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.UserIsAuthenticationBean
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import express.ExpressCompanyHelper
import store.UserInfoStore

class CourierPresenter(context: Context?) : BasePresenter<Any, Any>(context) {

    override fun createModel(): CourierModel {
        return CourierModel(context)
    }

    //平台配置参数
    fun loadConfig() {
        (mModel as BaseRequestView?)?.fetchBanner(object : OnResultCallBack<CourierConfigBean> {
            // Both flags are overwritten on each success, so later readers see the latest platform
            // values.
            override fun onSuccess(t: CourierConfigBean) {
                PrefsUtils.putBoolean(
                    context,
                    "SP_IS_OPEN_ARRIVAL_INFO", t.isOpenArrivalInfo
                )
                PrefsUtils.putBoolean(
                    context,
                    "SP_IS_OPEN_ONLY_EXPRESS_OUT", t.isOpenOnlyExpressOut
                )
            }

            // On failure nothing is written, so earlier preference values stay in effect.
            override fun onError(ret: Int, errorMsg: String) {
            }
        })
    }

    //获取快递公司
    fun loadCourierList() {
        (mModel as BaseRequestView?)?.fetchNotice(CourierListCallback())
    }

    //判断是否审核通过
    fun checkAuthentication() {
        val userInfo = MyApplication.getInstance().userInfo
        if (userInfo != null && "1" == userInfo.accountStatus) return
        (mModel as BaseRequestView?)?.fetchToken(object : OnResultCallBack<UserIsAuthenticationBean> {
            override fun onSuccess(t: UserIsAuthenticationBean) {
                val userInfo1 = MyApplication.getInstance().userInfo
                // With no cached user the status is not stored, but an approved response still
                // triggers the follow-up loads.
                if (userInfo1 != null) {
                    userInfo1.accountStatus = t.accountStatus.toString()
                    userInfo1.setIDCardRealName(t.realName)
                    UserInfoStore.save(userInfo1)
                    MyApplication.getInstance().userInfo = userInfo1
                }
                if (t.accountStatus == 1) { // 审核通过
                    loadCourierList()
                    loadConfig()
                }
            }

            override fun onError(ret: Int, errorMsg: String) {}
        })
    }

    //认证成功上传本地
    fun submitVerification(verifyResult: String) {
        // The request carries the signed headers plus the success flag below, with the key spelled
        // as it stands.
        val params = RequestParams.createSignedHeaders()
        params["IsCertifacationSuccess"] = "true"
        (mView as SimpleActionView?)?.showLoading("")
        (mModel as BaseRequestView).fetchConfig(
            params,
            object : OnResultCallBack<ResponseBooleanBean> {
                // Loading is hidden first, then the message is shown, then onActionDone tells the
                // view the action has finished.
                override fun onSuccess(t: ResponseBooleanBean) {
                    (mView as SimpleActionView?)?.hideLoading()
                    (mView as SimpleActionView?)?.showMessage(0, "认证成功")
                    (mView as SimpleActionView?)?.onActionDone()
                }

                // On error the view gets the server message but not onActionDone, so it stays on
                // the current step.
                override fun onError(ret: Int, errorMsg: String) {
                    (mView as SimpleActionView?)?.hideLoading()
                    (mView as SimpleActionView?)?.showMessage(0, errorMsg)
                }
            })
    }

    class CourierListCallback internal constructor() : OnResultCallBack<List<*>> {
        override fun onSuccess(t: List<*>) {
            // An empty list is not saved, so a previously saved company list is kept.
            if (t.isNotEmpty()) {
                ExpressCompanyHelper.saveList(t)
            }
        }

        override fun onError(ret: Int, errorMsg: String) {}
    }
}
