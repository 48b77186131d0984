/*
 * Static hook that takes a query listener and ignores it entirely.
 */
package com.brirafen.couriers.widget.dialog;

public abstract class ExpressCompanyDialogUtil {

    // 不做任何处理
    public static void bindCallback(ExpressCompanyDialog.QueryListener callbackListener) {
    }

}
