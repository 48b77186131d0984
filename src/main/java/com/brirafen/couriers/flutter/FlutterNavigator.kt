/*
 * Opens Flutter pages by starting DyFlutterActivity with a route string in the "route" extra. Each
 * helper builds the route path and its query parameters.
 */
package com.brirafen.couriers.flutter

import android.content.Context
import android.content.Intent
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.ToastUtils

object FlutterNavigator {

    fun openApplyCabinet(context: Context){
        val currentLocation = ScanCodeToAliPayManager.currentLocation
        // Without a current location the apply-cabinet page is not opened, and a toast is shown
        // instead.
        if (currentLocation == null) {
            ToastUtils.displayToast(context, "定位失败，请稍后重试")
            return
        }
        openOrderPage(context, "/apply_cabinet_main?latitude=${currentLocation.lat}&longitude=${currentLocation.lng}")
    }




    /**
     * 打开邮政投递页面
     */
    fun openEmsHomePage(context: Context, smartBoxSn: String, deviceType: String) {
        // The values go into the query string exactly as given, without URL encoding.
        openOrderPage(context, "/postal_delivery?smartBoxSn=$smartBoxSn&deviceType=$deviceType")
    }

    /**
     * 打开报纸投递页面
     */
    fun openNewspaperRecorde(context: Context) {
        openOrderPage(context, "/newspaper_record")
    }

    fun openOrderPage(context: Context, page: String) {
        val intent = Intent(context, DyFlutterActivity::class.java)
        intent.putExtra("route", page)
        context.startActivity(intent)
    }
}
