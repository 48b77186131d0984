/*
 * Lets one system property send every hard-coded server address to a single host. resolve rewrites
 * HTTP URLs, resolveHost rewrites other URIs such as MQTT ones, and interceptor applies resolve to
 * each OkHttp request. Each method reads the property on every call, so setting or clearing it
 * takes effect on the next request.
 */
package com.brirafen.dynetlib.http.retrofit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * 服务器地址的唯一开关: 系统属性 "courier.server" (如 http://127.0.0.1:8080) 有值时,
 * 应用里写死的每个主机 (接口、支付中心、上传、下载) 都改连到这个地址, 路径不变.
 * 没有设置时原样使用写死的地址.
 */
public final class ServerHost {
    public static final String PROPERTY = "courier.server";

    private ServerHost() {
    }

    /** 设置的服务器地址, 没有设置时为 null */
    public static String get() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** 把 url 的协议、主机、端口换成设置的服务器, 保留路径和参数 */
    public static String resolve(String url) {
        String server = get();
        if (server == null || url == null) {
            return url;
        }
        // Both must parse as HTTP URLs; a value without http or https gives null and the url is
        // left unchanged.
        HttpUrl original = HttpUrl.parse(url);
        HttpUrl target = HttpUrl.parse(server);
        if (original == null || target == null) {
            return url;
        }
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** 非 HTTP 的写死地址 (如 MQTT 的 tcp://主机:端口): 设置了服务器时只换成它的主机, 协议和端口不变 */
    public static String resolveHost(String uri) {
        String server = get();
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target == null || uri == null) {
            return uri;
        }
        // URI.create throws IllegalArgumentException on a malformed uri, and nothing here catches
        // it.
        java.net.URI original = java.net.URI.create(uri);
        return original.getScheme() + "://" + target.host() + (original.getPort() < 0 ? "" : ":" + original.getPort());
    }

    /** 每个请求发出前按设置改写主机; 放在 OkHttp 客户端的第一个拦截器 */
    public static Interceptor interceptor() {
        return chain -> {
            okhttp3.Request request = chain.request();
            String server = get();
            // With nothing set, the request goes on untouched and no parsing is done.
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl url = HttpUrl.parse(resolve(request.url().toString()));
            // If the rewritten string does not parse back, the request is sent to its original
            // URL.
            return chain.proceed(url == null ? request : request.newBuilder().url(url).build());
        };
    }
}
