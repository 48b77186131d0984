/*
 * Lists four order dialog kinds; declaration order fixes each constant's ordinal().
 */
package com.brirafen.couriers.bean.orderdialog;

public enum OrderDialogType
{
    TYPE_INTERCEPTION_ORDER,
    TYPE_PROXY_ORDER,
    TYPE_SELECT_COMPANY,
    TYPE_SELECT_PHONE,
    ;
}
