/*
 * Builds the fixed list of home-screen menu entries, each holding an integer key, a title, an icon
 * resource id, a visibility flag, an unread count and a placement type. The companion constants
 * supply the key and type values, and getDefaultMenuList creates one bean per entry in display
 * order. A stored preference sets the visibility of the two postal entries, and the caller's
 * showIntercept flag decides the last entry. All fields stay mutable, so callers can change
 * visibility or unread counts on the returned beans later.
 */
package com.brirafen.couriers.bean

import android.content.Context
import com.brirafen.courier.R
import com.brirafen.couriers.utils.PrefsUtils

class HomeMenuBean {
    /**
     * Holds one of the companion key constants; the key, not the list position, identifies the
     * entry, because the default list is not in key order.
     */
    var key: Int = 0
    var icon = 0
    /**
     * Whether the entry is shown; false for EXPRESS_ENTRY and SCAN_RECORD in the default list, and
     * set from a preference for the two postal entries.
     */
    var isShowMenu = false
    var unReadCount: Int = 0
    var title: String = ""
    /**
     * Either TYPE_HOME or TYPE_MORE; defaults to TYPE_HOME, and only the intercept entry in the
     * default list is built with TYPE_MORE.
     */
    var type: Int = 0

    constructor(
        key: Int,
        title: String,
        icon: Int,
        isShowMenu: Boolean,
        unReadCount: Int,
        type: Int = 0
    ) {
        this.key = key
        this.title = title
        this.icon = icon
        this.isShowMenu = isShowMenu
        this.unReadCount = unReadCount
        this.type = type
    }

    companion object {
        const val TYPE_HOME = 0//首页
        const val TYPE_MORE = 1//更多

        /**
         * Keys run from 0 to 18 with no gaps, each naming one menu entry wherever it appears in
         * the list.
         */
        const val LEASEHOLD = 0//自营柜租柜
        const val EXPRESS_ENTRY = 1//入件
        const val PARCEL_CABINETS = 2//快递代存
        const val REPEAT_SEND_MESSAGE = 3//重复短信
        const val DATA_CENTER = 4
        const val CHARGE_MONEY = 5//我的收入
        const val PACKAGE_IN = 6//揽件
        const val SCAN_LOGIN_BOX = 7//扫码登柜
        const val STATION_MANAGER = 8//站点管理
        const val WORKCODE = 9//员工工号
        const val FAVORABLE = 10//套餐购买
        const val SCAN_RECORD = 11//面单扫描记录
        const val SIGN_ORDER = 12//上门接收
        const val GROUP_SERVICE = 13//组团派件
        const val EMS_SERVICE = 14//邮政服务
        const val EMS_SERVICE_LIST = 15//报刊记录
        const val INTERCEPT_EXPRESS_LIST = 16//拦截列表
        const val MORE = 17//更多
        const val APPLY_CABINET = 18//装机申请

        /**
         * Returns a new list on each call with 17 entries: 16 fixed ones followed by either the
         * intercept entry or the MORE entry, all starting with an unread count of 0.
         */
        fun getDefaultMenuList(
            context: Context,
            showIntercept: Boolean = false
        ): MutableList<HomeMenuBean> {
            // Read once per call, so a change to this preference shows only after the list is
            // rebuilt; when the preference is absent it is false and both postal entries are
            // hidden.
            val isOpenLetter = PrefsUtils.getBoolean(context, "SP_IS_OPEN_LETTER", false)
            val menuList = mutableListOf<HomeMenuBean>()
            menuList.add(
                HomeMenuBean(
                    LEASEHOLD,
                    context.getString(R.string.lease_box),
                    R.drawable.zuling,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    EXPRESS_ENTRY,
                    context.getString(R.string.express_entry),
                    R.drawable.entry,
                    false,
                    0
                )
            )
            // DATA_CENTER (4) is inserted before PARCEL_CABINETS (2), so list index and key
            // differ, e.g. index 2 holds key 4.
            menuList.add(
                HomeMenuBean(
                    DATA_CENTER,
                    context.getString(R.string.delivery_list),
                    R.drawable.recording,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    PARCEL_CABINETS,
                    context.getString(R.string.package_delivery),
                    R.drawable.counter,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    REPEAT_SEND_MESSAGE,
                    context.getString(R.string.resend_message),
                    R.drawable.message3,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    STATION_MANAGER,
                    context.getString(R.string.station_manager),
                    R.drawable.icon_station_manager,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    PACKAGE_IN,
                    context.getString(R.string.collect_list),
                    R.drawable.icon_lanjian,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    SCAN_LOGIN_BOX,
                    context.getString(R.string.qrcode_login),
                    R.drawable.icon_login_qrcode,
                    true,
                    0
                )
            )
            // From here on titles are literal strings rather than string resources, so they are
            // not localized.
            menuList.add(HomeMenuBean(WORKCODE, "工号管理", R.drawable.icon_menu_examine, true, 0))

            menuList.add(HomeMenuBean(FAVORABLE, "套餐购买", R.drawable.icon_menu_meal, true, 0))
            menuList.add(
                HomeMenuBean(
                    SCAN_RECORD,
                    "面单扫描记录",
                    R.mipmap.icon_scan_record,
                    false,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    SIGN_ORDER,
                    "上门件签收",
                    R.drawable.icon_work_item_yiqianshou,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    GROUP_SERVICE,
                    "组团派件",
                    R.drawable.icon_group_team,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    APPLY_CABINET,
                    "装机申请",
                    R.drawable.icon_cabinet_apply,
                    true,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    EMS_SERVICE,
                    "普邮投递",
                    R.drawable.icon_ems_in,
                    isOpenLetter,
                    0
                )
            )
            menuList.add(
                HomeMenuBean(
                    EMS_SERVICE_LIST,
                    "报刊记录",
                    R.drawable.icon_ems_record,
                    isOpenLetter,
                    0
                )
            )
            // Only one of these fills the final slot: with showIntercept true the intercept entry,
            // marked TYPE_MORE, is added and MORE is not; otherwise MORE is added.
            if (showIntercept) {
                menuList.add(
                    HomeMenuBean(
                        INTERCEPT_EXPRESS_LIST,
                        "拦截列表",
                        R.drawable.icon_function_intercept,
                        true,
                        0,
                        TYPE_MORE
                    )
                )
            } else {
                menuList.add(HomeMenuBean(MORE, "更多", R.drawable.icon_function_more, true, 0))
            }
            return menuList
        }
    }
}
