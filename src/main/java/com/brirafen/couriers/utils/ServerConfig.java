/*
 * Resolves the socket host once, at class load, from the host part of ServerHost.get(); a null or
 * unparsable URL falls back to a fixed default host, and the port is the same in both cases.
 */
package com.brirafen.couriers.utils;

import com.brirafen.dynetlib.http.retrofit.ServerHost;

import okhttp3.HttpUrl;

/**
 * 柜机 socket 服务的地址. 设置了服务器地址 (ServerHost, 系统属性 courier.server) 时连到同一台主机.
 */
public class ServerConfig {
    public static String host = socketHost();
    public static int port = 9000;

    private static String socketHost() {
        String server = ServerHost.get();
        HttpUrl url = server == null ? null : HttpUrl.parse(server);
        return url == null ? "socket.courier.example" : url.host();
    }
}
