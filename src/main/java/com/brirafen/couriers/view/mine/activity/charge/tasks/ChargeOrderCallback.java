/*
 * Declares the callback that reports a created charge order, with one method per order kind: Wx,
 * Ali and Fy. Each method receives the chosen charge way, the order number, the amount as a
 * string, and that kind's own order object.
 */
package com.brirafen.couriers.view.mine.activity.charge.tasks;

import com.brirafen.courier.db.bean.AliResult;
import com.brirafen.courier.db.bean.ChargeWayBean;
import com.brirafen.courier.db.bean.FYOrderBean;
import com.brirafen.courier.db.bean.WXOrderBean;

public interface ChargeOrderCallback {
    void onWxOrder(ChargeWayBean chargeWay, String orderNo, String amount, WXOrderBean order);

    void onAliOrder(ChargeWayBean chargeWay, String orderNo,String amount,  AliResult order);

    void onFyOrder(ChargeWayBean chargeWay, String orderNo, String amount, FYOrderBean order);
}
