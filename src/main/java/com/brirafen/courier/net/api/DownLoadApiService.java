/*
 * Fetches a file from a caller-given full URL; @Streaming leaves the body unbuffered, so the
 * subscriber must read and close it.
 */
package com.brirafen.courier.net.api;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载 (安装包): 按完整地址流式下载
 */
public interface DownLoadApiService {

    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);
}
