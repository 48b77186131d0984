/*
 * Pairs an optional company phone with a mutable list of station meals.
 */
package com.brirafen.couriers.bean

data class StationMealPackageBean(var CompanyPhone: String?,var Data:MutableList<StationMealBean>)
