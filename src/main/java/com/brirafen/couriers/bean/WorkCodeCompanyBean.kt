/*
 * Describes one express company with its work codes and logo, and is Serializable so it can be
 * passed whole.
 */
package com.brirafen.couriers.bean

import java.io.Serializable

/**
 * Codes and LogoURL may be null.
 */
data class WorkCodeCompanyBean(
        var Codes: MutableList<WorkCodeParams>?,
        var ExpressId: String, var ExpressNameExt: String,
        var LogoURL: String?
) : Serializable
