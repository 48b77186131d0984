/*
 * A Retrofit GET of a full file URL; @Streaming returns the body unbuffered, so large files can be
 * read incrementally.
 */
package com.brirafen.dynetlib.appupdate;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @Description: 下载
 */

public interface AppDownloadService {

    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);
}
