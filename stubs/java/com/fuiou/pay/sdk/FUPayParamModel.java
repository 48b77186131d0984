// Stand-in for com.fuiou.pay.sdk.FUPayParamModel (Fuiou payment SDK, not published in any registry): the order a payment is made for.
package com.fuiou.pay.sdk;

public class FUPayParamModel {
    public String mchntCd;
    public String subMchntCd;
    public String orderDate;
    public String orderTmStart;
    public String orderTmEnd;
    public long orderAmt;
    public String orderId;
    public String order_token;
    public String backNotifyUrl;
    public String goodsName;
    public String goodsDetail;
    public String userId;
    public String topTitleName;
    public String miniprogramType;
    public int supportBankCardType;
    public boolean isBankH5PayEnable;
    public boolean isHideQueryDialog;
}
