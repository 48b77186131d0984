/*
 * Declares three Retrofit methods that all post to SendOrder/QueryExpressCompanyByExpressNoV2 with
 * JSON headers. They differ only in return style and body type: a Call with a Map body, an
 * Observable with a prebuilt RequestBody, and an Observable with a Map body.
 */
package com.brirafen.courier.net.api;

import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ShortApiServiceJava {


    /**
     * Returns a Call, so the lookup runs only once the caller executes or enqueues it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SendOrder/QueryExpressCompanyByExpressNoV2")
    Call<HttpResponse<ExpressAndPhoneBean>> QueryExpressCompanyByExpressNo2(@Body Map<String,Object> mExpressNoMap);

    /**
     * 校验 手机尾号，运单号
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SendOrder/QueryExpressCompanyByExpressNoV2")
    Observable<HttpResponse<ExpressAndPhoneBean>> QueryExpressCompanyByExpressNo(@Body RequestBody  mExpressNoMap);

    /**
     * 校验 手机尾号，运单号
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SendOrder/QueryExpressCompanyByExpressNoV2")
    Observable<HttpResponse<ExpressAndPhoneBean>> QueryExpressCompanyByExpressNo1(@Body Map<String,Object> mExpressNoMap);


}
