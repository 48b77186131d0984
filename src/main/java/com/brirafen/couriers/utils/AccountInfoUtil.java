/*
 * Reads the logged-in account from the application's stored UserInfo. A missing application, user
 * or id all yield an empty string, so callers never see null.
 */
package com.brirafen.couriers.utils;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.entity.UserInfo;

/**
 * 当前登录账号的信息。
 */
public abstract class AccountInfoUtil {

    /** 当前账号 ID, 未登录时为空串 */
    public static String getAccountId() {
        MyApplication app = MyApplication.getInstance();
        UserInfo userInfo = app == null ? null : app.getUserInfo();
        if (userInfo == null || userInfo.getAccountId() == null) {
            return "";
        }
        return userInfo.getAccountId();
    }
}
