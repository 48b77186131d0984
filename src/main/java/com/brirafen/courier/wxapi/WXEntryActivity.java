/*
 * Activity that reuses the payment library's WXPayEntryActivity unchanged.
 */
package com.brirafen.courier.wxapi;

public class WXEntryActivity extends com.fuiou.pay.lib.bank.activity.payresult.WXPayEntryActivity {
}
