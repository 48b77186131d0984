/*
 * Wraps the shelf stock-in requests, all sent through one lazily created ExpressRequests. Stock-in
 * and the merge search pass their callback straight through. Shelf lighting keeps litShelfNo, so
 * each shelf is lit only once until an error or a reset clears the record.
 */
package com.brirafen.couriers.view.work.activity.shelf

import callback.ExpressCallback
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.ExpressRequests
import orderinfo.OrderInfo2

/**
 * 货架入库的请求仓库: 入库、按手机号查询可合并包裹、点亮货架。请求本身由 ExpressRequests 发出。
 */
class WarehouseIntoRepository {

    private val requests by lazy { ExpressRequests() }

    //已点亮的货架号
    private var litShelfNo: String? = null

    /**
     * 入库 V2/SendOrder/ExpressIn
     */
    fun insertOrder(selectStationId: String, order: OrderInfo2, callback: ExpressCallback?) {
        requests.expressIn(selectStationId, order, callback)
    }

    /**
     * 按收件手机号查询可合并的包裹 /V2/SendOrder/SearchOrder
     */
    fun queryMultiplePackageList(
        mobile: String,
        type: Int,
        stationId: String?,
        smartBoxSn: String,
        callback: ExpressCallback
    ) {
        requests.queryMultiplePackagesBySmartBox(mobile, type, stationId, smartBoxSn, callback)
    }

    /**
     * 扫描到新货架号: 点亮该货架 Station/OpenSmartShelf
     */
    fun queryExpressCompany(shelfNo: String, selectStationId: String) {
        // Repeat scans of the lit shelf send nothing; the number is recorded before the request,
        // so quick repeats are skipped as well.
        if (shelfNo == litShelfNo) return
        litShelfNo = shelfNo
        requests.showShelfLight(shelfNo, selectStationId, object : ExpressCallback {
            override fun onSuccess(result: Any?) {
                LogUtils3.debugTagged("shelf", "点亮货架 $shelfNo")
            }

            override fun onError(code: Int, msg: String?) {
                // 点亮失败下次同一货架号再试
                litShelfNo = null
                LogUtils3.debugTagged("shelf", "点亮货架失败 $shelfNo $msg")
            }
        })
    }

    /**
     * 一单完成: 清除已点亮记录, 货架号变化时重新点亮
     */
    fun reset(shelfNo: String?) {
        // The record is kept only when the same shelf is passed in; for example, with A1 lit,
        // reset(B2) clears it and reset(A1) keeps it.
        if (shelfNo != litShelfNo) {
            litShelfNo = null
        }
    }
}
