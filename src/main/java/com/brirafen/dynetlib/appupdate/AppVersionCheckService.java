/*
 * A Retrofit POST that asks for the app's update status and returns the answer wrapped as
 * HttpResponse<AppUpdateBean>.
 */
package com.brirafen.dynetlib.appupdate;

import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.bean.request.AppUpdateBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AppVersionCheckService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<HttpResponse<AppUpdateBean>> getAppVersionStatus(@Url String url,
                                                                @Body RequestBody route);
}
