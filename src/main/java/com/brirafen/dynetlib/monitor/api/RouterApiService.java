/*
 * Fetches the service list from /Services in two ways, a JSON POST body or a GET with query
 * parameters. Both return RouterResponse<ServiceModel>.
 */
package com.brirafen.dynetlib.monitor.api;

import com.brirafen.dynetlib.bean.router.RouterResponse;
import com.brirafen.dynetlib.bean.router.ServiceModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RouterApiService {
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("/Services")
  Observable<RouterResponse<ServiceModel>> getRealmNameList(@Body RequestBody route);

  /**
   * Retrofit puts appId, Station, User, Version and Channel in the query string and leaves out any
   * parameter passed as null.
   */
  @GET("/Services")
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  Observable<RouterResponse<ServiceModel>> getRealmNameList(@Query("appId") String appId,
                                                            @Query("Station") String station,
                                                            @Query("User") String user,
                                                            @Query("Version") String version,
                                                            @Query("Channel") String channel);
}
