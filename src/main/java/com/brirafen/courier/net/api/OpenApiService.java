package com.brirafen.courier.net.api;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.bean.PackageCellStorageDetailBean;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 开放接口: 投递下单 (格口), 智能柜关注与租赁, 包柜订单. 请求体为签过名的 JSON.
 */
public interface OpenApiService {

    /** 获取可用格口 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/GetGridInfo")
    Observable<HttpResponse<GridOutBean2>> GetGridInfo(@Body RequestBody params);

    /** 获取可用格口 (微信下单) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/GetGridInfoForWx")
    Observable<HttpResponse<GridOutBean2>> GetGridInfoForWx(@Body RequestBody params);

    /** 投递下单 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/SendOrder")
    Observable<HttpResponse<SendOrderBean>> sendOrder(@Body RequestBody params);

    /** 确认投递 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/ConfirmSend")
    Observable<HttpResponse<ConfirmBean>> confirmSend(@Body RequestBody params);

    /** 取消投递 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/CancelSend")
    Observable<HttpResponse<CancelBean>> cancelSend(@Body RequestBody params);

    /** 退出投递 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/ExitSend")
    Observable<HttpResponse<ExitBean>> exitSend(@Body RequestBody params);

    /** 只开箱 (新) */
    @POST("V2/SendOrder/OnlyOpenBoxNew")
    Observable<HttpResponse<ResponseBooleanBean>> onlyOpenBoxNew(@Body Map<String, Object> params);

    /** 标记格口故障 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/SetBadStatus")
    Observable<HttpResponse<ResponseBooleanBean>> setBadStatus(@Body RequestBody params);

    /** 常用智能柜 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SmartBox/GetOftenSmartBox")
    Observable<HttpResponse<List<SmartBox>>> getOftenSmartBox(@Body RequestBody params);

    /** 关注的智能柜 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SmartBox/GetFollowSmartBox")
    Observable<HttpResponse<List<SmartBox>>> getFollowSmartBox(@Body RequestBody params);

    /** 搜索智能柜 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SmartBox/SearchSmartBoxList")
    Observable<HttpResponse<List<SmartBox>>> searchSmartBoxList(@Body RequestBody params);

    /** 关注/取消关注智能柜 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SmartBox/FollowDevice")
    Observable<HttpResponse<ResponseBooleanBean>> followDevice(@Body RequestBody params);

    /** 单个智能柜详情 (租赁) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("SmartBox/GetSingleSmartBox")
    Observable<HttpResponse<BoxDetailBean>> getSingleSmartBox(@Body RequestBody params);

    /** 提交租赁订单 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("LeaseOrder/SubmitLeaseOrder")
    Observable<HttpResponse<LeaseOrderInfo>> submitLeaseOrder(@Body RequestBody params);

    /** 取消租赁订单 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("LeaseOrder/CancelOrder")
    Observable<HttpResponse<LeaseOrderInfo>> cancelOrder(@Body RequestBody params);

    /** 租赁订单列表 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("LeaseOrder/GetLeaseOrderList")
    Observable<HttpResponse<List<LeaseOrderBean>>> getLeaseOrderList(@Body RequestBody params);

    /** 单个租赁订单 (回调拿整个外壳) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("LeaseOrder/GetSingleOrder")
    Observable<HttpResponse<LeaseOrderBean>> getSingleOrder(@Body RequestBody params);

    /** 支付租赁订单 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("LeaseOrder/GoPayment")
    Observable<HttpResponse<ResponseBooleanBean>> goPayment(@Body RequestBody params);

    /** 包柜: 单个智能柜详情 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("PactOrder/GetSinglePactSmartBox")
    Observable<HttpResponse<FollowDetailBean>> getSinglePactSmartBox(@Body RequestBody params);

    /** 包柜: 提交订单 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("PactOrder/SubmitPactOrder")
    Observable<HttpResponse<LeaseOrderInfo>> submitPactOrder(@Body RequestBody params);

    /** 包柜: 取消订单 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("PactOrder/CancelPactOrder")
    Observable<HttpResponse<ResponseBooleanBean>> cancelPactOrder(@Body RequestBody params);

    /** 包柜: 单个订单 (回调拿整个外壳) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("PactOrder/GetSinglePactOrder")
    Observable<HttpResponse<LeaseOrderBean>> getSinglePactOrder(@Body RequestBody params);

    /** 包柜: 确认 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("PactOrder/ConfirmPack")
    Observable<HttpResponse<ResponseBooleanBean>> confirmPack(@Body RequestBody params);

    /** 快递员回收订单 */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/CourierRecover")
    Observable<HttpResponse<ResponseBooleanBean>> courierRecover(@Body RequestBody params);

    /** 修改收件人手机号 (path inferred from the method name) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/UpdateOutMobile")
    Observable<HttpResponse<ResponseBooleanBean>> updateOutMobile(@Body RequestBody params);

    /** 修改快递公司 (path inferred from the method name) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/UpdateExpressId")
    Observable<HttpResponse<ResponseBooleanBean>> updateExpressId(@Body RequestBody params);

    /** 格口内订单 (path inferred from the method name) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SmartBox/GetCellPackageDetailNew")
    Observable<HttpResponse<List<PackageCellStorageDetailBean>>> getCellPackageDetailNew(@Body RequestBody params);

    /** 格口内订单, 旧版 (path inferred from the method name) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SmartBox/GetCellPackageDetail")
    Observable<HttpResponse<com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean>> getCellPackageDetail(@Body RequestBody params);

    /** 智能柜格口详情 (path inferred from the method name) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SmartBox/GetSmartBoxCellDetail")
    Observable<HttpResponse<com.brirafen.couriers.bean.smartInfoBean.SmartInfoBean>> getSmartBoxCellDetail(@Body RequestBody params);

    /** 格口费用 (path inferred from the method name) */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("V2/SendOrder/GetCellPrice")
    Observable<HttpResponse<GridOutBean2>> getCellPrice(@Body RequestBody params);
}
