/*
 * Holds a longitude/latitude pair with an optional address, empty by default.
 */
package com.brirafen.couriers.bean

data class LocationInfo constructor(
    var lng: Double,
    var lat: Double,
    var address: String = ""
)
