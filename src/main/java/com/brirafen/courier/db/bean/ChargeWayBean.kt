/*
 * Describes one payment option by name, numeric id and URL; the companion holds integer payment
 * type codes 1 to 6, and payData holds an untyped payload.
 */
package com.brirafen.courier.db.bean

class ChargeWayBean {
    companion object {
        val TYPE_WECHAR = 1
        val TYPE_ALPAY = 2
        val TYPE_COURIER_MONEY = 3
        val TYPE_FUYOU_MULTI = 4

        //富友微信支付
        val TYPE_FUYOU_WECHAR = 5

        //富友支付宝支付
        val TYPE_FUYOU_ALPAY = 6
    }


    var PaymentName = "";
    var PaymentId = 0;
    var PaymentUrl = "";

    var payData: Any? = null
}
