package com.brirafen.dynetlib.http.constants

/**
 * 网络库常量
 */
object Constants {
    /**
     * 证书校验用的服务器公钥证书 (PEM). 快照里没有这张证书; 所有客户端都以 isCheckTrusted=false 创建,
     * 走系统证书校验, 不会读它.
     */
    const val PUB_KEY = ""

    /** 是否开启 OkHttp 磁盘缓存 */
    const val isCache = false
}
