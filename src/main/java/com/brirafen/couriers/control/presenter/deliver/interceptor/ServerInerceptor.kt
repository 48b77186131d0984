/*
 * Checks the shipment bean stored in the chain's map under "expressInfo" before locker delivery,
 * and stops delivery by throwing an exception. The checks run in a fixed order: already delivered,
 * over the reinsert limit, a forced intercept, intercept-code prompts, then a missing-phone
 * prompt. Both dialog callbacks run on the main dispatcher, and a true result from either one
 * throws. If every check passes, the same chain is returned unchanged.
 */
package com.brirafen.couriers.control.presenter.deliver.interceptor

import android.text.TextUtils
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.SoundPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerInerceptor(
    val showInterceptorCallback: suspend (ExpressAndPhoneBean) -> Boolean,
    private val messageCallback: ((String) -> Unit)?,
    val showEmptyPhoneDialogCallabck: suspend (ExpressAndPhoneBean) -> Boolean
) :
    DeliverInterceptor() {


    /**
     * A missing or null "expressInfo" entry throws at once, and every stop below is also signalled
     * by an exception, never by the return value.
     */
    override suspend fun intercept(chain: Chain): Chain {
        val bean = chain.map["expressInfo"] as ExpressAndPhoneBean?
            ?: throw Exception("运单信息获取失败")

        //投递成功不允许重复投递
        if ("true" == bean!!.isExpressIn) {
            messageCallback?.invoke("该运单号已投递成功，请勿重复投递!如您需要重新投递，请在【派件订单列表】查看该订单并操作退柜重新投递")
            throw Exception("")
        }

        //是否超过最大重投数量
        if (bean!!.isOverReInCounts) {
            messageCallback?.invoke("该单号投柜次数已超过站点限制，无法继续投柜，请联系站点管理员")
            throw Exception("")
        }

        //是否需要拦截
        if (bean!!.isShouldIntercept) {
            messageCallback?.invoke(bean!!.interceptReason)
            throw Exception("")
        }

        //判断投递拦截相关
        val interceptCode = bean!!.isInterceptCode
        // Only codes 1, 2 and 4 prompt the user; for example, code 3 or 0 goes straight on to the
        // phone check.
        if (interceptCode == 1 || interceptCode == 2 || interceptCode == 4) {
            SoundPlayer.getInstance().playThrottled(R.raw.express_number_intercepted)
            val interceptBack =
                withContext(Dispatchers.Main) {
                    return@withContext showInterceptorCallback(bean)
                }
            if (interceptBack) {
                throw Exception("取消拦截件投柜")
            }
        }


        // The phone check stays on unless the "sp_phone_check" preference is stored as false.
        val empeTyCheck = PrefsUtils.getBoolean(
            MyApplication.getInstance(),
            "sp_phone_check",
            true
        )
        // The check prompts only when the mobile is null or empty and there are no OCR numbers; an
        // empty mobile with one OCR entry passes.
        if (empeTyCheck && TextUtils.isEmpty(bean.receiverMobile) && bean.ocrValidDatas.isEmpty()) {
            //无手机号运单判断没手机号且无ocr手机号提示
            val phoneBack =
                withContext(Dispatchers.Main) {
                    return@withContext showEmptyPhoneDialogCallabck(bean)
                }

            if (phoneBack) {
                throw Exception("取消无法代发运单")
            }
        }

        return chain
    }


}
