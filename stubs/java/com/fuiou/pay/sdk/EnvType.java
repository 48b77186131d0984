// Stand-in for com.fuiou.pay.sdk.EnvType (Fuiou payment SDK, not published in any registry): the payment environment.
package com.fuiou.pay.sdk;

public enum EnvType {
    PRO
}
