/*
 * Declares Retrofit endpoints for parcel lookup by bag, status and shelf, waybill and phone-tail
 * checks, and courier outbound settings. Methods returning Call send nothing until the caller
 * executes or enqueues them; the others return Observable. RequestBody arguments are sent as the
 * caller built them, while map bodies are serialized by the configured converter. Relative paths
 * resolve under the base URL's path, but the leading slash on the SearchOrder path makes Retrofit
 * resolve it from the host root.
 */
package com.brirafen.courier.net.api;

import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo;
import com.brirafen.couriers.bean.multidivider.BagInformationBean;
import com.brirafen.couriers.bean.multidivider.IsExpressInBean;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * QueryExpressCompanyByExpressNoV2 is reachable through two methods here: one returns an
 * Observable for a HashMap body, the other a Call for a Map body with JSON headers.
 * ShortApiServiceJava reaches the same path through three more.
 */
public interface ShortApiService {

    /**
     * 获取包裹信息
     */
    @POST("V2/SendOrder/Baginformation")
    Call<HttpResponse<BagInformationBean>> getPackageInformation(@Body RequestBody postData);

    /**
     * 获取新包裹信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/NewBaginformation")
    Call<HttpResponse<BagInformationBean>> getNewBagInformation(@Body RequestBody postData);

    /**
     * 校验 手机尾号，运单号
     */
    @POST("SendOrder/QueryExpressCompanyByExpressNoV2")
    Observable<HttpResponse<ExpressAndPhoneBean>> getExpressCompanyByExpressNo1(@Body HashMap<String, Object> mExpressNoMap);

    /**
     * 校验 手机尾号，运单号
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SendOrder/QueryExpressCompanyByExpressNoV2")
    Call<HttpResponse<ExpressAndPhoneBean>> getExpressCompanyByExpressNo(@Body Map<String, ?> mExpressNoMap);

    /**
     * 查询快递状态
     */
    @POST("V2/SendOrder/Status")
    Call<HttpResponse<IsExpressInBean>> getStatus(@Body RequestBody postData);

    /**
     * 搜索多快递
     */
    @POST("/V2/SendOrder/SearchOrder")
    Observable<HttpResponse<List<MultiplePackagesInfo>>> getMultiplePackagesByShelf(@Body RequestBody postData);

    /**
     * 设置是否开启仅出仓
     */
    @POST("User/EditIsOpenOnlyExpressOut")
    Observable<HttpResponse<ResponseBooleanBean>> editIsOpenOnlyExpressOut(@Body RequestBody postData);

    /**
     * 设置是否进行“到件信息录入”
     */
    @POST("User/EditIsOpenArrivalInfo")
    Observable<HttpResponse<ResponseBooleanBean>> editIsOpenArrivalInfo(@Body RequestBody postData);

    /**
     * 编辑快递员出仓的类型，或者单个包裹出仓类型
     */
    @POST("V2/SendOrder/EditOnlyOutType")
    Observable<HttpResponse<Object>> editOnlyOutType(@Body HashMap<String, Object> parmValue);

}
