/*
 * Retrofit JSON POSTs that upload monitor events to two endpoints. /Report/Transport returns its
 * result wrapped in HttpResponse, while /Trace/Report returns a StarMonitorResult directly.
 */
package com.brirafen.dynetlib.monitor.api;

import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.bean.result.MonitorEventResult;
import com.brirafen.dynetlib.bean.result.StarMonitorResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MonitorApiService {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segment in the base URL.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Report/Transport")
    Observable<HttpResponse<MonitorEventResult>> uploadMonitorEvents(@Body RequestBody route);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Trace/Report")
    Observable<StarMonitorResult> uploadMonitorEventsToStar(@Body RequestBody route);
}
