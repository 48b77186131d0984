// Stand-in for com.fuiou.pay.sdk.FUPayType (Fuiou payment SDK, not published in any registry): the payment channel.
package com.fuiou.pay.sdk;

public enum FUPayType {
    ALIPAYJL, WX_MINI_PROGRAM, ALL_PAY
}
