/*
 * Fills in the courier company for the waybill stored under "expressInfo". It builds the company
 * from the waybill's id and name, or looks it up by id when only the id is set. A company with a
 * name is sent to showCompanyInfo and the chain goes on. Otherwise a prompt sound plays and the
 * company picker's result decides whether the chain stops.
 */
package com.brirafen.couriers.control.presenter.deliver.interceptor

import com.brirafen.courier.R
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.utils.SoundPlayer

import express.ExpressCompanyHelper as ExpressCompanyDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FillCompanyInterceptor(
    private val fillEnabled: Boolean,
    private val showCompanyInfo: suspend (Int, String) -> Unit,
    val showChoseCompany: suspend () -> Boolean
) : DeliverInterceptor() {
    override suspend fun intercept(chain: Chain): Chain? {
        val expressInfo =
            chain.map["expressInfo"] as ExpressAndPhoneBean? ?: throw Exception("运单信息获取失败")
        // The waybill check above still throws when filling is disabled.
        if (!fillEnabled) return chain
        var expressCompany: ExpressCompany? = null
        val firstExpressCompanyId = expressInfo.firstExpressCompanyId
        val firstExpressCompanyName = expressInfo.firstExpressCompanyName
        // An id of 0 means no company. In that case expressCompany stays null and the picker
        // opens.
        if (firstExpressCompanyId != 0 && !firstExpressCompanyName.isNullOrEmpty()) {
            expressCompany = ExpressCompany()
            expressCompany.expressId = "" + firstExpressCompanyId
            expressCompany.expressName = firstExpressCompanyName
        } else if (firstExpressCompanyId != 0) {
            expressCompany = ExpressCompanyDao.findByExpressId("" + firstExpressCompanyId)
        }
        if (null == expressCompany
            || expressCompany.expressName.isNullOrEmpty()) {
            return withContext(Dispatchers.Main) {
                SoundPlayer.instance.playWithDelayRules(R.raw.pleasechosecompany)
                // A true result from the company picker stops the chain
                if (showChoseCompany.invoke()) {
                    null
                } else chain
            }
        } else {
            // Runs on the caller's dispatcher. toInt throws if a looked-up expressId is not
            // numeric.
            showCompanyInfo.invoke(expressCompany.expressId.toInt(), expressCompany.expressName)
            return chain
        }
    }
}
