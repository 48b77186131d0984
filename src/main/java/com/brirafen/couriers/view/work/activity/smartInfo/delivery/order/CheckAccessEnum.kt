/*
 * Lists the intake check steps, each with a numeric code from 1 to 10 and a Chinese description of
 * what it checks.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

enum class CheckAccessEnum(var code: Int, var desc: String) {
    EXPRESS_NUMBER(1, "检查单号是否合法"),
    INTERCEPT(2, "检查单号是否拦截"),
    REPEAT_IN_WAREHOUSE(3, "检查是否重复入库"),
    EXPRESS_COMPANY(4, "获取快递公司信息"),
    JD_MULTI_PACKAGE(5, "检查京东多包裹是否能录当前模式"),
    REPEAT_INPUT(6, "检查是否重复录入"),
    REPEAT_ARRIVAL(7, "检查是否重复到站"),
    MOVE(8, "检查是否可以移库"),
    NOMONEY(9, "快递员余额不足"),
    BOXNUM(10, "无可用格口"),
}
