/*
 * A Retrofit streaming GET of a full URL that returns the raw body for download.
 */
package com.brirafen.dynetlib.http.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseApiService {

    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);
}
