package com.brirafen.courier.net.api;

import com.brirafen.courier.db.bean.AliResult;
import com.brirafen.courier.db.bean.ChargeWayBean;
import com.brirafen.courier.db.bean.FYOrderBean;
import com.brirafen.courier.db.bean.MultiplePackagesInfo;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.WXOrderBean;
import com.brirafen.couriers.bean.MealCountBean;
import com.brirafen.couriers.bean.MealScopeBean;
import com.brirafen.couriers.bean.MyMealPackageBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.StationMealPackageBean;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.bean.WithdrawConfigBean;
import com.brirafen.couriers.bean.WorkCodeCompanyResult;
import com.brirafen.couriers.bean.WorkCodeInfo;
import com.brirafen.couriers.bean.WorkCodeListBean;
import com.brirafen.couriers.bean.WorkCodeListDataBean;
import com.brirafen.couriers.bean.mqttbean.MQTTServiceBox;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 第二版接口 (请求头 ApiVersion: 2): 参数直接以表单字段提交, 账号由 token 确定
 */
public interface AppApiServiceV2 {

    /** 按运单号/手机号查可投递的包裹 */
    @FormUrlEncoded
    @POST("V2/SendOrder/SearchOrder")
    Observable<HttpResponse<List<MultiplePackagesInfo>>> searchOrder(@Field("Mobile") String mobile,
                                                                    @Field("SmartBoxSn") String smartBoxSn);

    /** 注销/修改账号 */
    @FormUrlEncoded
    @POST("V2/User/EditUser")
    Observable<HttpResponse<ResponseBooleanBean>> editUser(@Field("IsEnable") boolean isEnable,
                                                          @Field("AccountId") String accountId,
                                                          @Field("AccountMobile") String accountMobile);

    /** 支付方式列表 */
    @POST("V2/User/PayWayList")
    Observable<HttpResponse<List<ChargeWayBean>>> getPayWayList();

    /** 可提现金额 */
    @POST("V2/CourierUser/CourierGetMoney")
    Observable<HttpResponse<WithdrawBean>> getCourierGetMoney();

    /** 充值送券 */
    @POST("V2/User/RechargeTypeCoupon")
    Observable<HttpResponse<List<MyCoupon>>> requestRechargeTypeCoupon();

    /** 创建充值订单 */
    @FormUrlEncoded
    @POST("V2/User/CreateRechargeOrder")
    Observable<HttpResponse<ResponseBooleanBean>> createRechargeOrder(@Field("Amount") String amount);

    /** 支付宝支付参数 */
    @FormUrlEncoded
    @POST("V2/User/RechargeOrderAliAppPayParameter")
    Observable<HttpResponse<AliResult>> getRechargeOrderAliAppPayParameter(@Field("OrderId") String orderId);

    /** 微信支付参数 */
    @FormUrlEncoded
    @POST("V2/User/CourierRechargeOrderWxAppPayParameter")
    Observable<HttpResponse<WXOrderBean>> getRechargeOrderWxAppPayParameter(@Field("OrderId") String orderId);

    /** 富友支付参数 */
    @FormUrlEncoded
    @POST("V2/User/RechargeOrderFYParameter")
    Observable<HttpResponse<FYOrderBean>> getRechargeOrderFYParameter(@Field("OrderId") String orderId);

    /** 提现配置 */
    @POST("V2/User/GetWithdrawConfig")
    Observable<HttpResponse<WithdrawConfigBean>> getWithdrawConfig();

    /** 提现 (富友) */
    @FormUrlEncoded
    @POST("V2/User/WithdrawMoneyForFY")
    Observable<HttpResponse<ResponseBooleanBean>> withdrawMoneyForFY(@Field("Money") String money,
                                                                    @Field("PayType") String payType);

    /** 套餐列表 */
    @FormUrlEncoded
    @POST("V2/Package/QueryPackage")
    Observable<HttpResponse<List<MyMealPackageBean>>> queryPackage(@Field("Status") String status, @Field("Page") int page);

    /** 套餐数量 */
    @POST("V2/Package/QueryPackageCount")
    Observable<HttpResponse<MealCountBean>> queryPackageCount();

    /** 套餐适用范围 */
    @FormUrlEncoded
    @POST("V2/Package/GetPackageScopes")
    Observable<HttpResponse<List<MealScopeBean>>> getPackageScopes(@Field("PackageId") String packageId,
                                                                  @Field("Page") int page);

    /** 站点套餐 */
    @FormUrlEncoded
    @POST("V2/Package/GetStationPackage")
    Observable<HttpResponse<StationMealPackageBean>> getStationPackage(@Field("StationId") String stationId);

    /** 购买套餐 */
    @FormUrlEncoded
    @POST("V2/Package/PayForPackage")
    Observable<HttpResponse<ResponseBooleanBean>> payForPackage(@Field("PackageStationId") String packageStationId,
                                                               @Field("PackageId") String packageId,
                                                               @Field("CheckCode") String checkCode);

    /** 获取验证码 */
    @FormUrlEncoded
    @POST("V2/User/GetCheckCode")
    Observable<HttpResponse<ResponseBooleanBean>> requestCheckCode(@Field("Mobile") String mobile,
                                                                  @Field("CodeType") int codeType);

    /** 到件码列表 */
    @FormUrlEncoded
    @POST("V2/Arrival/GetArrivalList")
    Observable<HttpResponse<WorkCodeListBean>> requestArrivalList(@Field("Page") int page);

    /** 到件码列表 (签收用) */
    @FormUrlEncoded
    @POST("V2/Arrival/GetArrivalList")
    Observable<HttpResponse<WorkCodeListDataBean>> requestArrivalList2(@Field("Page") int page);

    /** 到件码的快递公司 */
    @FormUrlEncoded
    @POST("V2/Arrival/GetArrivalExpressList")
    Observable<HttpResponse<WorkCodeCompanyResult>> requestArrivalExpressList(@Field("Page") int page);

    /** 到件码详情 */
    @FormUrlEncoded
    @POST("V2/Arrival/QueryArrivalExpress")
    Observable<HttpResponse<WorkCodeInfo>> queryArrivalExpress(@Field("Id") String id, @Field("Page") int page);

    /** 删除到件码 */
    @FormUrlEncoded
    @POST("V2/Arrival/DeleteArrivalExpress")
    Observable<HttpResponse<ResponseBooleanBean>> deleteArrivalExpress(@Field("Id") String id);

    /** 多柜: 格口列表与锁定状态 */
    @FormUrlEncoded
    @POST("V2/SendOrder/GetDeskBoxListAndBoxLocked")
    Observable<HttpResponse<List<MQTTServiceBox>>> getDeskBoxListAndBoxLocked(@Field("DeviceId") String deviceId,
                                                                            @Field("DeskNo") String deskNo,
                                                                            @Field("StationId") String stationId);

    /** 多柜: 下一个副柜 */
    @FormUrlEncoded
    @POST("V2/SendOrder/GetNextMultiDesk")
    Observable<HttpResponse<String>> getNextMultiDesk(@Field("DeviceId") String deviceId,
                                                     @Field("DeskNo") String deskNo);
}
