package com.brirafen.dynetlib.bean.request

/**
 * The newest app version the update server knows: its version code and where to download it.
 */
class AppUpdateBean {
    var versionCode: Int = 0
    var downloadUrl: String? = null
}
