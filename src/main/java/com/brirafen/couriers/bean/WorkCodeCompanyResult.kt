/*
 * Wraps a nullable list of express companies together with an optional service phone number.
 */
package com.brirafen.couriers.bean

data class WorkCodeCompanyResult(var ExpressInfos: MutableList<WorkCodeCompanyBean>?, var ServicePhone: String?)
