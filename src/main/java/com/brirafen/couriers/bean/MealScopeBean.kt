/*
 * Pairs company and station ids with nullable names and a nullable Id.
 */
package com.brirafen.couriers.bean

data class MealScopeBean constructor(
    var CompanyId: String,
    var CompanyName: String?,
    var Id: String?,
    var StationId: String,
    var StationName: String?
)
