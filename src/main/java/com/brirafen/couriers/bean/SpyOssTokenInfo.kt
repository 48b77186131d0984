/*
 * Gson-mapped holder for object-storage upload credentials, plus the callback settings and custom
 * callback variables sent with an upload. Three nullable nested groups are filled from JSON, and
 * hasEmptyFields decides whether the set is complete enough to use.
 */
package com.brirafen.couriers.bean

import com.google.gson.annotations.SerializedName

data class SpyOssTokenInfo(
    var callback: Callback? = null,
    var callbackVar: CallbackVar? = null,
    var ossInfo: OssInfo? = null,
) {
    /**
     * True if any group is null or any OssInfo string except expiration is null or empty; for
     * example, an empty securityToken alone makes it true.
     */
    fun hasEmptyFields() =
        callback == null || callbackVar == null || ossInfo == null || ossInfo!!.bucketName.isNullOrEmpty() || ossInfo!!.endPoint.isNullOrEmpty() || ossInfo!!.filePath.isNullOrEmpty() || ossInfo!!.accessKeyId.isNullOrEmpty() || ossInfo!!.accessKeySecret.isNullOrEmpty() || ossInfo!!.securityToken.isNullOrEmpty()

    data class Callback(
        var callbackBody: String? = null,
        var callbackBodyType: String? = null,
        var callbackUrl: String? = null,
    )

    data class CallbackVar(
        @SerializedName("x:company")
        var company: String? = null,
        @SerializedName("x:sheetNo")
        var sheetNo: String? = null,
        @SerializedName("x:photoType")
        var photoType: String? = null,
        @SerializedName("x:userId")
        var userId: String? = null,
    )

    data class OssInfo(
        var accessKeyId: String? = null,
        var accessKeySecret: String? = null,
        var bucketName: String? = null,
        var endPoint: String? = null,
        var expiration: String? = null,
        var filePath: String? = null,
        var securityToken: String? = null,
    )
}
