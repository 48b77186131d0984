package com.brirafen.courier.net.api;

import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 第三方识别服务 (运单号识别快递公司, 面单图片上传)
 */
public interface OtherThreeApiService {

    /** 运单号查快递公司 (请求体为签过名的参数) */
    @POST("SendOrder/QueryExpressCompanyByExpressNoV2")
    Observable<HttpResponse<ExpressAndPhoneBean>> QueryExpressCompanyByExpressNo1(@Body Map<String, Object> params);

    /** 上传面单图片: 每个参数一个文本 part, 图片为 ImageFile */
    @Multipart
    @POST("AlipayOcr/UploadWaybill")
    Observable<HttpResponse<ResponseBooleanBean>> uploadWaybillWithFile(@PartMap Map<String, RequestBody> params,
                                                                     @Part MultipartBody.Part file);
}
