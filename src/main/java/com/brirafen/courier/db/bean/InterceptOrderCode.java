/*
 * Names four intercept codes, 1 to 4, as plain unchecked ints.
 */
package com.brirafen.courier.db.bean;

/**
 * 拦截订单代码
 */

public class   InterceptOrderCode {
    public static final int JD = 1;
    public static final int NORMAL = 2;
    public static final int REJECT = 3;

    public static final int SOFT = 4;

}
