/*
 * Holds two nullable counts, a total and an effective total.
 */
package com.brirafen.couriers.bean

data class MealCountBean constructor(
    var Total: Int?,
    var EffectTotal: Int?
)
