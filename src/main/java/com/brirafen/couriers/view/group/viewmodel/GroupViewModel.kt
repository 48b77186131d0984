/*
 * Sends courier-team requests for the team screens and hands the results back to the UI. Each
 * method builds a parameter map, usually from RequestParams.createSignedHeaders plus
 * request-specific keys. It wraps that map with RequestBodyBuilder and the app channel, submits it
 * through HttpApiHelper, and handles the outcome in a BaseHttpSubscriber. Results reach callers
 * either through callback lambdas or through three LiveData pairs, each a private mutable holder
 * behind a read-only public view. Most methods bracket the request with showLoading/hideLoading
 * and show server or error text through sendMessage; setOtherPackagesHandling and disbandTeam
 * never touch the loading indicator. loadProvinces also replaces the locally stored province, city
 * and area tables through AreaDbQuery.
 */
package com.brirafen.couriers.view.group.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.entity.Areas
import com.brirafen.courier.db.entity.Citys
import com.brirafen.courier.db.entity.Province
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.CreateTeamResultBean
import com.brirafen.couriers.bean.GroupTeamBeanInfo
import com.brirafen.couriers.bean.GroupTeamQueryBean
import com.brirafen.couriers.bean.QueryTeamCouriersBean
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import database.AreaDbQuery
import request.RequestBodyBuilder

/**
 * Observers get state only through the read-only LiveData views; the mutable holders are written
 * only from the subscriber callbacks below.
 */
class GroupViewModel : BaseViewModel() {

    /**
     * Posted only by loadTeamCouriers on success; a failed request leaves the previous value in
     * place, so observers see no update on error.
     */
    private val teamCouriersData: MutableLiveData<QueryTeamCouriersBean> = MutableLiveData()
    val teamCouriersLive: LiveData<QueryTeamCouriersBean> = teamCouriersData

    /**
     * Posted only by createTeam on success; the request parameters for it come entirely from the
     * caller.
     */
    private val createTeamData: MutableLiveData<CreateTeamResultBean> = MutableLiveData()
    val createTeamLive: LiveData<CreateTeamResultBean> = createTeamData

    /**
     * Posted only by loadTeamInfo on success; like the others, it is never cleared or reset.
     */
    private val teamQueryData: MutableLiveData<GroupTeamQueryBean> = MutableLiveData()
    val teamQueryLive: LiveData<GroupTeamQueryBean> = teamQueryData


    /**
     * 获取团队信息
     */
    fun fetchTeamInfo(teamId: String, callback: (GroupTeamBeanInfo?) -> Unit) {
        // AccountId is filled by copying whatever the signed base map already holds under
        // AccountID, so both spellings of the key travel in the same request.
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("TeamId", teamId)
            put("AccountId", get("AccountID"))
        }
        // Here loading is shown before the body is built; both subscriber paths hide it again.
        showLoading()
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest<GroupTeamBeanInfo>(
            HttpApiHelper.getInstance().appApiService.getTeamInfo(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<GroupTeamBeanInfo>() {
            override fun onSuccess(o: GroupTeamBeanInfo) {
                hideLoading()
                // The caller receives the parsed response object as is, with no message shown on
                // success.
                callback.invoke(o)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
                // Null signals failure to the caller, after the error text has already been shown.
                callback.invoke(null)
            }
        })
    }

    /**
     *  邀请成员
     */
    fun inviteCourier(mobile: String, teamId: String, callback: (Boolean) -> Unit) {
        // Only the mobile number identifies the invitee; no account or courier id is added beyond
        // the signed base headers.
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("Mobile", mobile)
            put("TeamId", teamId)
        }
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())

        showLoading()
        HttpApiHelper.commitHttpRequest<ResponseBooleanBean>(
            HttpApiHelper.getInstance().appApiService.invitedCourier(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(t: ResponseBooleanBean) {
                hideLoading()
                // The server's message is shown whether or not the invitation succeeded; the
                // callback gets only the result flag.
                sendMessage(t.excuteMsg)
                callback.invoke(t.isExcuteResult)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
                callback.invoke(false)
            }
        })
    }

    /**
     * 加载省市区
     */
    fun loadProvinces(callback: (Boolean) -> Unit) {
        showLoading()
        // Unlike the team calls, this request starts from the base parameters with user info
        // rather than from signed headers.
        val paramsMaps = RequestParams.getBaseParamsHaveUserInfo()
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())

        // The response list is declared with nullable elements, and the subscriber also accepts a
        // null list, which the onSuccess check below handles.
        HttpApiHelper.commitHttpRequest<MutableList<Province?>>(
            HttpApiHelper.getInstance().appApiService.getProvince(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<MutableList<Province?>?>() {
            // A null or empty list invokes the callback with false and leaves the stored tables
            // untouched.
            override fun onSuccess(t: MutableList<Province?>?) {
                hideLoading()
                if (t != null && t.size > 0) {
                    // The province, city and area tables are wiped on every non-empty response,
                    // before any filtering or saving.
                    AreaDbQuery.clearAll()
                    // The list is filtered in place. After a removal, i stays put so the element
                    // that shifted into slot i is checked next. For example, with [A, X, B] and
                    // only X matching, i=1 removes X, and then B is checked at index 1. Matching
                    // provinces are those whose names contain any of the three listed substrings.
                    var i = 0
                    while (i < t.size) {
                        if (t[i]!!.getName().contains("香港") || t[i]!!.getName().contains("澳门") || t[i]!!.getName().contains("台湾")) {
                            t.removeAt(i)
                        } else {
                            i++
                        }
                    }
                    // Only the kept provinces are saved, and cities and areas are gathered from
                    // them alone, so children of removed provinces are never stored.
                    AreaDbQuery.saveProvinces(t)
                    var citys: ArrayList<Citys> = ArrayList<Citys>()
                    var areas: ArrayList<Areas> = ArrayList<Areas>()
                    var j = 0
                    // Cities and areas are flattened into two lists: every city of each kept
                    // province, then every area of each of those cities. For example, two
                    // provinces with 3 and 4 cities, each city holding 2 areas, yield 7 city rows
                    // and 14 area rows.
                    val size1 = t.size
                    while (j < size1) {
                        citys.addAll(t[j]!!.getCity())
                        var k = 0
                        val size2 = t[j]!!.getCity().size
                        while (k < size2) {
                            areas.addAll(t[j]!!.getCity().get(k).getArea())
                            k++
                        }
                        j++
                    }
                    // Cities and areas are each saved as one list after the provinces.
                    AreaDbQuery.saveCitys(citys)
                    AreaDbQuery.saveAreas(areas)
                    // True is reported only after all three saves have run.
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
                callback.invoke(false)
            }
        })
    }

    /**
     * 查询团队成员
     */
    fun loadTeamCouriers(mTeamId: String) {
        // Members are queried by team id alone on top of the signed base headers.
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("TeamId", mTeamId)
        }
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())
        showLoading()
        HttpApiHelper.commitHttpRequest<QueryTeamCouriersBean>(
            HttpApiHelper.getInstance().appApiService.queryTeamCouriers(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<QueryTeamCouriersBean>() {
            override fun onSuccess(t: QueryTeamCouriersBean) {
                hideLoading()
                // postValue hands the result to the main thread; if several posts land before
                // dispatch, only the last reaches observers.
                teamCouriersData.postValue(t)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
            }
        })
    }

    /**
     * 查询团队信息
     */
    fun loadTeamInfo() {
        // No team id is sent here; the lookup is keyed only by the copied account id, unlike
        // fetchTeamInfo, which sends both.
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("AccountId", get("AccountID"))
        }
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())
        showLoading()
        HttpApiHelper.commitHttpRequest<GroupTeamQueryBean>(
            HttpApiHelper.getInstance().appApiService.queryTeamInfo(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<GroupTeamQueryBean>() {
            override fun onSuccess(t: GroupTeamQueryBean) {
                hideLoading()
                // Observers of teamQueryLive receive the result instead of a callback, so the
                // caller must already be observing or rely on LiveData replaying the latest value.
                teamQueryData.postValue(t)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
            }
        })
    }

    /**
     * 设置是否处理他人包裹
     */
    fun setOtherPackagesHandling(teamId: String, handling: Int) {
        // The handling flag is sent as its decimal text; for example, 1 becomes "1".
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("CanHandleOtherPackages", handling.toString())
            put("TeamId", teamId)
        }
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())


        // There is no loading indicator and no callback here, so the caller learns the outcome
        // only from the message shown.
        HttpApiHelper.commitHttpRequest<ResponseBooleanBean>(
            HttpApiHelper.getInstance().appApiService.setHandleOtherPackages(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(t: ResponseBooleanBean) {
                sendMessage(t.excuteMsg)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                sendMessage(errorMsg)
            }
        })
    }

    /**
     * 更新团队状态
     */
    fun updateTeamStatus(teamId: String, isStop: String, callback: (Boolean) -> Unit) {
        // isStop is forwarded unchanged as text; any conversion from a boolean or number happens
        // in the caller.
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("TeamId", teamId)
            put("IsStop", isStop)
        }
        showLoading()
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())

        HttpApiHelper.commitHttpRequest<ResponseBooleanBean>(
            HttpApiHelper.getInstance().appApiService.setTeamStatus(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(t: ResponseBooleanBean) {
                hideLoading()
                // The server message is shown before the callback runs, so UI reacting to the flag
                // follows the message.
                sendMessage(t.excuteMsg)
                callback.invoke(t.isExcuteResult)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
                callback.invoke(false)
            }
        })
    }

    /**
     *  邀请返回
     */
    fun respondInvitation(
        teamId: String,
        courierMobile: String,
        accept: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("CourierMobile", courierMobile)
            put("TeamId", teamId)
            // The boolean is sent as Kotlin's toString text, "true" or "false".
            put("IsAccepInvitation", accept.toString())
        }
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())
        showLoading()
        HttpApiHelper.commitHttpRequest<ResponseBooleanBean>(
            HttpApiHelper.getInstance().appApiService.acceptInvitation(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(t: ResponseBooleanBean) {
                hideLoading()
                sendMessage(t.excuteMsg)
                callback.invoke(t.isExcuteResult)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
                callback.invoke(false)
            }
        })
    }

    /**
     *绑定派件公司
     */
    fun bindExpresses(teamId: String, expressIds: String, callback: (Boolean) -> Unit) {
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("TeamId", teamId)
            // expressIds is sent as a single string exactly as the caller formatted it; no
            // splitting or joining happens here.
            put("ExpressIds", expressIds)
        }
        showLoading()

        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest<ResponseBooleanBean>(
            HttpApiHelper.getInstance().appApiService.bindTeamExpress(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(t: ResponseBooleanBean) {
                hideLoading()
                sendMessage(t.excuteMsg)
                callback.invoke(t.isExcuteResult)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
                callback.invoke(false)
            }
        })
    }

    /**
     * 创建团队
     */
    fun createTeam(params: HashMap<String, String>) {
        // The caller's map goes straight to the body builder; this method adds no signed headers
        // or other keys of its own.
        val body = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
        showLoading()

        HttpApiHelper.commitHttpRequest<CreateTeamResultBean>(
            HttpApiHelper.getInstance().appApiService.createCourierTeam(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<CreateTeamResultBean>() {
            override fun onSuccess(t: CreateTeamResultBean) {
                hideLoading()
                // Errors post nothing here, so observers of createTeamLive see only successful
                // results.
                createTeamData.postValue(t)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
            }
        })
    }

    /**
     *  移除成员
     */
    fun removeCourier(teamId: String, courierId: String, callback: (Boolean) -> Unit) {
        // The member is identified by courier id, not by mobile number as in inviteCourier.
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("CourierId", courierId)
            put("TeamId", teamId)
        }
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())
        showLoading()
        HttpApiHelper.commitHttpRequest<ResponseBooleanBean>(
            HttpApiHelper.getInstance().appApiService.removeTeamCourier(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(t: ResponseBooleanBean) {
                hideLoading()
                sendMessage(t.excuteMsg)
                callback.invoke(t.isExcuteResult)
            }

            // On failure the error message is shown and the callback receives false.
            override fun onError(errorCode: Int, errorMsg: String) {
                hideLoading()
                sendMessage(errorMsg)
                callback.invoke(false)
            }
        })
    }

    /**
     *  解散团队
     */
    fun disbandTeam(teamId: String, callback: (Boolean) -> Unit) {
        val paramsMaps = RequestParams.createSignedHeaders().apply {
            put("TeamId", teamId)
        }
        val body = RequestBodyBuilder.build(paramsMaps, RequestParams.getAppChannel())
        // There is no loading indicator and no success message here; only errors are shown to the
        // user.
        HttpApiHelper.commitHttpRequest<ResponseBooleanBean>(
            HttpApiHelper.getInstance().appApiService.disCourierTeam(
                body
            )
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            // The callback receives the server's result flag from the response body.
            override fun onSuccess(t: ResponseBooleanBean) {
                callback.invoke(t.isExcuteResult)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                sendMessage(errorMsg)
                callback.invoke(false)
            }
        })
    }
}
