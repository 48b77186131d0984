/*
 * Serializable field descriptor with a request flag, a key name and a nullable Value that has a
 * default.
 */
package com.brirafen.couriers.bean

import java.io.Serializable

data class WorkCodeParams(
    var IsRequest: Boolean,
    var KeyName: String,
    var Name: String,  // 名称
    var Type: String, // 类型
    var Value: String? = ""
) : Serializable
