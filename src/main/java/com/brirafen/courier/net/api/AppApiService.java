/*
 * Declares the Retrofit contract between the courier app and its backend. Each abstract method
 * maps to one HTTP POST whose path comes from @POST, whose single @Body is either an OkHttp
 * RequestBody built by the caller or a Map serialized by the Retrofit instance's converter, and
 * whose JSON reply is decoded into HttpResponse<T> with the declared bean as T. Retrofit generates
 * the implementation at runtime, so the interface keeps no state. Callers build the body and then
 * either subscribe to the returned RxJava 2 Observable, which needs an RxJava 2 call adapter on
 * the Retrofit instance, or run the returned Call. The endpoints span announcements and messages,
 * registration and login, wallet and recharge, store authorization, courier teams, parcel arrival
 * and pickup, and posted orders. Several server paths are bound more than once with different
 * payload types or return wrappers, so the same reply can be read into whichever model a call site
 * needs.
 */
package com.brirafen.courier.net.api;

import android.accounts.Account;

import com.brirafen.courier.db.bean.AdvertisementBean;
import com.brirafen.courier.db.bean.AliResult;
import com.brirafen.courier.db.bean.AppendOrderResultBean;
import com.brirafen.courier.db.bean.AuthorizationInfoBean;
import com.brirafen.courier.db.bean.ConfirmTeBean;
import com.brirafen.courier.db.bean.CourierConfigBean;
import com.brirafen.courier.db.bean.DHCameraInfo;
import com.brirafen.courier.db.bean.DHCameraRecordInfo;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.bean.ExpressOrderBean;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.courier.db.bean.MessageBean;
import com.brirafen.courier.db.bean.OrderArriveFailBean;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.StationDetailBean;
import com.brirafen.courier.db.bean.SystemNoticeBean;
import com.brirafen.courier.db.bean.UpdateHeadImgResult;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.db.bean.VersionBean;
import com.brirafen.courier.db.bean.WXOrderBean;
import com.brirafen.courier.db.bean.WalletTradeHistoryBean;
import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.courier.db.bean.WalletTradeMoneyBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.courier.db.entity.Province;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.AliPayAuthSchemeBean;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.AuthorizationBean;
import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.CollectStationBean;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.CourierSendReportBean;
import com.brirafen.couriers.bean.CreateTeamResultBean;
import com.brirafen.couriers.bean.DelayBean;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.GroupTeamBeanInfo;
import com.brirafen.couriers.bean.GroupTeamQueryBean;
import com.brirafen.couriers.bean.HeadDataBean;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.InterceptExpressItem;
import com.brirafen.couriers.bean.JiJianOrder;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.MyCoupon1;
import com.brirafen.couriers.bean.MyRule;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.bean.OrderOutFailBean;
import com.brirafen.couriers.bean.QueryTeamCouriersBean;
import com.brirafen.couriers.bean.RealNameDetailsBean;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.bean.SignOutTypeBean;
import com.brirafen.couriers.bean.SpyOssTokenInfo;
import com.brirafen.couriers.bean.StationBean;
import com.brirafen.couriers.bean.StationStatBean;
import com.brirafen.couriers.bean.StopSelfTypeBean;
import com.brirafen.couriers.bean.TenantDetailBean;
import com.brirafen.couriers.bean.WithDrawInfoBean;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.bean.WithdrawInfoDetailBean;
import com.brirafen.couriers.bean.mqttbean.MQTTUploadOrderResult;
import com.brirafen.couriers.bean.multidivider.CustomerBean;
import com.brirafen.couriers.bean.multidivider.IsExpressInBean;
import com.brirafen.couriers.bean.multidivider.LabelParentBean;
import com.brirafen.couriers.bean.multidivider.OrderInfo;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit checks each method's annotations and converters lazily, on the method's first
 * invocation unless eager validation is enabled. A bad path, or a payload type no converter
 * accepts, therefore shows up as an IllegalArgumentException at that call, not at startup. Most
 * methods carry the JSON Content-Type and Accept header pair. register and courierRegister decode
 * their payload into android.accounts.Account. getAllExpressCompany and getExpressCompany are
 * bound to the same BasicInfo/GetExpressCompany path and the same payload type.
 */
public interface AppApiService {

    /**
     * 应用接口， 资讯，消息等接口
     */

    /**
     * 获取App轮播图广告
     *
     * @return
     */
    @POST("APP/GetCourierAppAdverList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<AdvertisementBean>>> getAppAdverList(@Body RequestBody params);


    /**
     * 获取所有公告
     *
     * @return
     */
    @POST("APP/GetAnnouncementList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<AnnouncementBean>>> getAnnouncementList(@Body RequestBody params);

    /**
     * 根据公告Id更新公告状态
     *
     * @param params
     * @return
     */
    @POST("APP/UpdateAnnouncementStatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> updateAnnouncementStatus(@Body RequestBody params);

    /**
     * 获取所有系统消息
     *
     * @return
     */
    @POST("APP/GetSystemMsgAndAnnounceList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ServerMsgsBean>> getSystemMsgList(@Body RequestBody params);

    /**
     * 获取最新系统消息
     *
     * @param params
     * @return
     */
    @POST("APP/SystemNotice")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<SystemNoticeBean>> getSystemNotice(@Body RequestBody params);

    /**
     * 根据系统消息Id更新消息状态
     *
     * @param params
     * @return
     */
    @POST("APP/UpdateSystemStatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> updateSystemStatus(@Body RequestBody params);

    /**
     * 提交意见反馈
     *
     * @return
     */
    @POST("APP/UploadSuggest")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> uploadSuggest(@Body RequestBody params);

    /**
     * 获取版本更新信息
     */
    @POST("APP/GetCourierVersion")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<VersionBean>> getAppVersion(@Body RequestBody params);

    /**
     * 获取应用中所有版本历史信息
     *
     * @param params
     * @return
     */
    @POST("APP/GetCourierAppVersionList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<VersionBean>>> getAppVersionHistory(@Body RequestBody params);

    /**
     * 查询用户所有优惠券
     *
     * @param params
     * @return
     */
    @POST("APP/GetCouponList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<MyCoupon>>> getCouponList(@Body RequestBody params);

    /**
     * 智能柜端校验账号信息是否可用
     *
     * @param params
     * @return
     */
    @POST("User/VerificationAvailableBySmart")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<VerificationBean>> verificationAvailableBySmart(@Body RequestBody params);

    /**
     * 获取用户协议
     *
     * @param params
     * @return
     */
    @POST("APP/GetAgreementUrl")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<MyRule>> getAgreementUrl(@Body RequestBody params);

    /**
     * 获取站点已选快递公司
     *
     * @param params
     * @return
     */
    @POST("/Station/SelectedExpress")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<ExpressCompany>>> getSelectedExpress(@Body RequestBody params);

    /**
     * 添加运单号拍照
     *
     * @param params
     * @return
     */
    @POST("SendOrder/AddExpressOutPhoto")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> addExpressOutPhoto(@Body RequestBody params);

    /**
     * 基础信息相关接口
     */

    /**
     * 修改客户信息
     *
     * @param params
     * @return
     */
    @POST("Station/CustomerModifyByStation")
    Observable<HttpResponse<ResponseBooleanBean>> editCustomerInfo(@Body Map<String, Object> params);


    @POST("/Station/GetCustomerLables")
    Observable<HttpResponse<LabelParentBean>> getCustomerLables(@Body RequestBody params);

    /**
     * 获取快递公司编码
     *
     * @param params
     * @return
     */
    @POST("BasicInfo/GetExpressCompany")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<ExpressCompany>>> getAllExpressCompany(@Body RequestBody params);

    /**
     * 获取快递公司列表
     *
     * @return
     */
    @POST("BasicInfo/GetExpressCompany")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<ExpressCompany>>> getExpressCompany(@Body RequestBody params);

    /**
     * 获取全国省份名称
     *
     * @param params
     * @return
     */
    @POST("BasicInfo/GetProvinceList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<Province>>> getProvince(@Body RequestBody params);

    /**
     * 获取快递小图标
     *
     * @param params
     * @return
     */
    @POST("BasicInfo/GetIconList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<IconBean>>> getIconList(@Body RequestBody params);

    /**
     * 获取七牛上传凭证
     *
     * @param params
     * @return
     */
    @POST("BasicInfo/GetQiniuToken")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<QiniuBean>> getQiniuToken(@Body RequestBody params);


    /**
     * 基础用户信息相关开发口
     */

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @POST("User/GetCheckCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> getCheckCode(@Body RequestBody params);

    /**
     * 邮箱 手机号 用户名 是否可以注册
     *
     * @param params
     * @return
     */
    @POST("User/VerificationAvailable")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<VerificationBean>> getVerificationAvailable(@Body RequestBody params);

    /**
     * Uses the same endpoint and payload type as getVerificationAvailable, but returns a plain
     * Retrofit Call instead of an Observable. The caller can then run it synchronously with
     * execute() on a background thread, or asynchronously with enqueue(). A Call instance runs
     * only once and a second execute() throws IllegalStateException, so a repeat needs clone().
     */
    @POST("User/VerificationAvailable")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<HttpResponse<VerificationBean>> getVerificationAvailableForCall(@Body RequestBody params);

    /**
     * 用户注册
     *
     * @param params
     * @return
     */
    @POST("User/Register")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<Account>> register(@Body RequestBody params);

    /**
     * 快递员注册
     *
     * @param params
     * @return
     */
    @POST("CourierUser/CourierRegister")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<Account>> courierRegister(@Body RequestBody params);

    /**
     * 重置密码
     *
     * @param params
     * @return
     */
    @POST("User/ForgetPassword")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> forgetPassword(@Body RequestBody params);

    /**
     * 修改密码
     *
     * @param params
     * @return
     */
    @POST("User/ChangePassword")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> changePassword(@Body RequestBody params);

    /**
     * 用户登录
     *
     * @param params
     * @return
     */
    @POST("User/Login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<UserInfo>> userLogin(@Body RequestBody params);

    /**
     * 修改头像
     *
     * @param params
     * @return
     */
    @POST("User/UploadHeadImg")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<UpdateHeadImgResult>> uploadHeadImg(@Body RequestBody params);

    /**
     * 实名认证
     *
     * @param params
     * @return
     */
    @POST("User/ImgCertification")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> imgCertification(@Body RequestBody params);

    /**
     * 查询用户信息
     *
     * @param params
     * @return
     */
    @POST("User/QueryUserInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<UserIsAuthenticationBean>> queryUserIsAuthentication(@Body RequestBody params);

    /**
     * 快递员钱包交易记录
     *
     * @param params
     * @return
     */
    @POST("User/WalletTradeHistory")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<WalletTradeHistoryBean>>> walletTradeHistory(@Body RequestBody params);

    /**
     * 快递员钱包交易信息
     *
     * @param params
     * @return
     */
    @POST("CourierUser/CourierWalletTradeInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<WalletTradeInfoBean>> getWalletTradeInfo(@Body RequestBody params);

    /**
     * 快递员提交提现申请
     *
     * @param params
     * @return
     */
    @POST("User/ApplyWithdrawMoney")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> withdrawMoney(@Body RequestBody params);

    /**
     * 快递员提现
     *
     * @param params
     * @return
     */
    @POST("CourierUser/CourierGetMoney")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<WithdrawBean>> getCourierGetMoney(@Body RequestBody params);

    /**
     * 提现记录列表
     *
     * @param params
     * @return
     */
    @POST("/User/WithdrawalRecordList")
    Observable<HttpResponse<List<WithDrawInfoBean>>> withdrawalRecordList(@Body RequestBody params);

    /**
     * 提现记录详情
     *
     * @param params
     * @return
     */
    @POST("/User/GetWithdrawalRecordDetail")
    Observable<HttpResponse<WithdrawInfoDetailBean>> getWithdrawalRecordDetail(@Body RequestBody params);

    /**
     * 创建充值订单
     *
     * @param params
     * @return
     */
    @POST("User/CreateRechargeOrder")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> createRechargeOrder(@Body RequestBody params);

    /**
     * 账户充值
     *
     * @param params
     * @return
     */
    @POST("CourierUser/AccountRecharge")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> accountRecharge(@Body RequestBody params);

    /**
     * 获取充值类型优惠券
     *
     * @param params
     * @return
     */
    @POST("CourierUser/GetRechargeTypeCoupon")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<MyCoupon>>> getRechargeTypeCoupon(@Body RequestBody params);

    /**
     * 我的优惠券
     *
     * @param params
     * @return
     */
    @POST("CourierUser/MyCoupon")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<MyCoupon1>> myCoupon(@Body RequestBody params);

    /**
     * 查询钱包账户金额
     *
     * @param params
     * @return
     */
    @POST("User/WalletTradeMoney")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<WalletTradeMoneyBean>> walletTradeMoney(@Body RequestBody params);

    /**
     * 微信支付收银台
     *
     * @param params
     * @return
     */
    @POST("User/CourierRechargeOrderWxAppPayParameter")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<WXOrderBean>> getRechargeOrderWxAppPayParameter(@Body RequestBody params);

    /**
     * 支付宝收银台
     *
     * @param params
     * @return
     */
    @POST("User/RechargeOrderAliAppPayParameter")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<AliResult>> getRechargeOrderAliAppPayParameter(@Body RequestBody params);

    @POST("/User/alipayface/faceRecognition")
    Observable<HttpResponse<ResponseBooleanBean>> alipayAuthResult(@Body RequestBody params);


    /**
     * 验证门店授权
     *
     * @param params
     * @return
     */
    @POST("User/ConfirmAuthorizedToOtherTenant")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ConfirmTeBean>> confirmAuthorizedToOtherTenant(@Body RequestBody params);

    /**
     * 确认授权
     *
     * @param params
     * @return
     */
    @POST("User/ConfirmCertification")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> confirmCertification(@Body RequestBody params);

    /**
     * 账户绑定
     *
     * @param params
     * @return
     */
    @POST("CourierUser/AccountBinding")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> accountBinding(@Body RequestBody params);

    /**
     * 禁止快递员登录新的门店
     *
     * @param params
     * @return
     */
    @POST("User/DisableAuthorizeTenant")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> disableAuthorizeTenant(@Body RequestBody params);

    /**
     * 查询已经授权的门店
     *
     * @param params
     * @return
     */
    @POST("User/ListAuthorizedTenantData")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<AuthorizationBean>>> listAuthorizedTenantData(@Body RequestBody params);

    /**
     * 授权登录的门店详情
     *
     * @param params
     * @return
     */
    @POST("User/GetAuthorizedTenantDetail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<AuthorizationInfoBean>> getAuthorizedTenantDetail(@Body RequestBody params);

    /**
     * 授权登录的门店详情
     *
     * @param params
     * @return
     */
    @POST("User/GetAuthorizedAccountTenantDetail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<TenantDetailBean>> getAuthorizedAccountTenantDetail(@Body RequestBody params);

    /**
     * 删除授权的门店
     *
     * @param params
     * @return
     */
    @POST("User/DeleteAuthorizeTenantData")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> deleteAuthorizeTenantData(@Body RequestBody params);

    /**
     * 查询是否开通派单权限
     *
     * @param params
     * @return
     */
    @POST("CourierUser/IsDelivery")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> isDelivery(@Body RequestBody params);

    /**
     * 添加派件快递公司
     *
     * @param params
     * @return
     */
    @POST("CourierUser/AddDispatchCourierExpressCompany")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> addDispatchCourierExpressCompany(@Body RequestBody params);

    /**
     * 移除派件快递公司
     *
     * @param params
     * @return
     */
    @POST("CourierUser/RemoveDispatchCourierExpressCompany")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> removeDispatchCourierExpressCompany(@Body RequestBody params);

    /**
     * 设置门店地址
     *
     * @param params
     * @return
     */
    @POST("Station/SetAddress")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> setAddress(@Body RequestBody params);

    /**
     * Reads the station's fee applications as a list of StationBean. The leading slash makes the
     * path resolve from the host root, like the other fee-application endpoints except the next
     * one.
     */
    @POST("/Station/GetStationFeeApply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<StationBean>>> getStationFeeApply(@Body RequestBody params);

    @POST("Station/GetStationSendFeeNewList")
    Observable<HttpResponse<List<ExpressCompany>>> getStationCompanySendFeeList(@Body RequestBody params);

    /**
     * Returns the send-fee application details as a list of ExpressCompany. Because the element
     * type matches the list above, one model type holds both replies.
     */
    @POST("/Station/StationSendFeeApplyInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<ExpressCompany>>> getStationSendFeeApplyInfo(@Body RequestBody params);

    /**
     * Submits a send-fee application, and the server's answer comes back as a ResponseBooleanBean.
     * Observables from Retrofit's RxJava 2 adapter are cold: each subscription sends a new POST.
     * Resubscribing, for example with retry(), therefore submits the application again.
     */
    @POST("/Station/SubmitSendFeeApply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> submitSendFeeApply(@Body RequestBody params);

    /**
     * 站点已选快递订单统计
     *
     * @param params
     * @return
     */
    @POST("Station/ExpressSelectedOrderList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<StationStatBean>>> getStationOrderStat(@Body RequestBody params);

    /**
     * Logs in by scanned code and yields BoxLoginBean, the same payload type as courierSmartLogin,
     * so both login paths produce one result model.
     */
    @POST("CourierUser/LoginOnlyScanCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<BoxLoginBean>> loginOnlyScanCode(@Body RequestBody body);

    /**
     * Creates a courier team. Unlike most write calls here, which use ResponseBooleanBean, the
     * result is decoded into CreateTeamResultBean. Every CourierTeam method uses an absolute path
     * plus the JSON header pair.
     */
    @POST("/CourierTeam/BuildCourierTeam")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<CreateTeamResultBean>> createCourierTeam(@Body RequestBody body);

    /**
     * Queries team data into GroupTeamQueryBean. getTeamInfo posts to a different CourierTeam path
     * and decodes into GroupTeamBeanInfo, so the two results are separate types and can't be
     * swapped at call sites.
     */
    @POST("/CourierTeam/QueryTeamInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<GroupTeamQueryBean>> queryTeamInfo(@Body RequestBody body);

    /**
     * Lists a team's couriers, wrapped in one QueryTeamCouriersBean rather than a bare list, so
     * any paging or summary fields come with the same reply.
     */
    @POST("/CourierTeam/QueryTeamCouriers")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<QueryTeamCouriersBean>> queryTeamCouriers(@Body RequestBody body);

    /**
     * Posts an invitation to a courier. The reply carries only a ResponseBooleanBean; the invited
     * side's response goes through acceptInvitation, which is bound to ConfirmInvitation.
     */
    @POST("/CourierTeam/InvitedCourier")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> invitedCourier(@Body RequestBody body);

    /**
     * Fetches team details as GroupTeamBeanInfo from GetTeamInfo, a different path from
     * QueryTeamInfo above.
     */
    @POST("/CourierTeam/GetTeamInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<GroupTeamBeanInfo>> getTeamInfo(@Body RequestBody body);

    /**
     * Leaves the current team. The body's content decides whose membership ends, and the outcome
     * is only a boolean wrapper.
     */
    @POST("/CourierTeam/ExitCourierTeam")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> exitCourierTeam(@Body RequestBody body);

    /**
     * Removes a courier from the team; which courier is chosen by the request body the caller
     * builds.
     */
    @POST("/CourierTeam/RemoveTeamCourier")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> removeTeamCourier(@Body RequestBody body);

    /**
     * Binds express companies to the team; the company selection travels in the caller-built JSON
     * body.
     */
    @POST("/CourierTeam/BindTeamExpress")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> bindTeamExpress(@Body RequestBody body);

    @POST("/CourierTeam/DisBandCourierTeam")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> disCourierTeam(@Body RequestBody body);

    /**
     * Sets the team's status; the status value is supplied inside the request body and the reply
     * is a boolean wrapper.
     */
    @POST("/CourierTeam/SetTeamStatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> setTeamStatus(@Body RequestBody body);

    /**
     * Sets whether other packages are handled, per the server path SetHandleOtherPackages; the
     * flag is carried in the body.
     */
    @POST("/CourierTeam/SetHandleOtherPackages")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> setHandleOtherPackages(@Body RequestBody body);

    /**
     * The Java name acceptInvitation is bound to ConfirmInvitation, the endpoint that completes an
     * invitation sent through invitedCourier.
     */
    @POST("/CourierTeam/ConfirmInvitation")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> acceptInvitation(@Body RequestBody body);

    /**
     * 快递信息相关开放接口
     */

    /**
     * 点亮智能货架灯
     *
     * @param params
     * @return
     */
    @POST("Station/OpenSmartShelf")
    Observable<HttpResponse<ResponseBooleanBean>> showShelfLight(@Body Map<String, Object> params);

    /**
     * 取件码登录成功后调用此接口,服务端推送开箱
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/ExpressIn")
    Observable<HttpResponse<ResponseBooleanBean>> expressIn(@Body Map<String, Object> params);

    /**
     * 重新发送短信
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/SendSmsNew")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> resendSmsNew(@Body Map<String, Object> params);

    /**
     * 发送短信
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/SendSms")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> resendSms(@Body RequestBody params);

    /**
     * 获取快递员短信重发列表
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/CourierMsgResendList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<MessageBean>>> courierSmsResend(@Body RequestBody params);

    /**
     * 重新发送
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/RepeatExpressIn")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> resendOrder(@Body Map<String, Object> params);

    /**
     * 获取轮询日志
     *
     * @param params
     * @return
     */
    @POST("SendOrder/GetLoopLog")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<DelayBean>>> getLoopLog(@Body RequestBody params);

    /**
     * 获取短信发送状态列表
     *
     * @param params
     * @return
     */
    @POST("SendOrder/SmsResend")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<MessageBean>>> getSmsStateList(@Body RequestBody params);

    /**
     * 开放口放入时修改入库信息
     *
     * @param body
     * @return
     */
    @POST("SendOrder/ExpressIn")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> ExpressPutIn(@Body RequestBody body);

    /**
     * 验证用户手机号码有效性
     *
     * @param params
     * @return
     */
    @POST("/V2/SendOrder/ValidMobile")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> checkExpressPhone(@Body Map<String, Object> params);

    /**
     * Uses the same ValidMobile endpoint and Map body as checkExpressPhone, but decodes the
     * payload into ValidMobileDeliveryBean instead of ResponseBooleanBean. Choosing between the
     * two only changes which model the reply is read into; the request is the same. The leading
     * slash resolves the path from the host root.
     */
    @POST("/V2/SendOrder/ValidMobile")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ValidMobileDeliveryBean>> checkExpressPhone2(@Body Map<String, Object> params);


    /**
     * 计件相关
     */

    /**
     * 根据id获取计件详情
     *
     * @param params
     * @return
     */
    @POST("PostOrder/CourierOrderDetail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<JiJianOrder>> getCourierOrderDetail(@Body RequestBody params);

    /**
     * 获取所有计件信息
     *
     * @param params
     * @return
     */
    @POST("PostOrder/CourierOrderList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<JiJianOrder>>> getCourierOrderList(@Body RequestBody params);

    /**
     * 搜索计件信息
     *
     * @param params
     * @return
     */
    @POST("PostOrder/CourierSearchOrder")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<JiJianBean>>> courierSearchOrder(@Body RequestBody params);

    @POST("/NewPostOrder/EditPostOrder")
    Observable<HttpResponse<ResponseBooleanBean>> editPostOrder(@Body RequestBody body);

    /**
     * Returns NewPostOrder orders as JiJianBean. The older getCourierOrderList decodes
     * PostOrder/CourierOrderList into JiJianOrder, so the two lists have different element types
     * and can't be swapped.
     */
    @POST("/NewPostOrder/CourierOrderList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<JiJianBean>>> getNewCourierOrderList(@Body RequestBody body);

    /**
     * Returns one order detail as JiJianBean, the same type as the NewPostOrder list elements, so
     * list rows and the detail screen share one model.
     */
    @POST("/NewPostOrder/CourierOrderDetail")
    Observable<HttpResponse<JiJianBean>> getNewCourierOrderDetail(@Body RequestBody body);

    /**
     * Lists collection stations for the courier as CollectStationBean under the NewPostOrder
     * group.
     */
    @POST("/NewPostOrder/CourierStationList")
    Observable<HttpResponse<List<CollectStationBean>>> getCourierStationList(@Body RequestBody body);

    /**
     * Returns orders waiting for collection, filtered by the station given in the body, as
     * JiJianBean like the other NewPostOrder lists.
     */
    @POST("/NewPostOrder/CourierWaitCollectOrderListByStation")
    Observable<HttpResponse<List<JiJianBean>>> getCourierWaitCollectOrderListByStation(@Body RequestBody body);

    /**
     * Takes a Map rather than a RequestBody, so the converter factory on the Retrofit instance
     * must serialize it. If no registered converter accepts Map<String, Object>, Retrofit throws
     * IllegalArgumentException when this method is first called.
     */
    @POST("/NewPostOrder/UploadCheckPackagePhotos")
    Observable<HttpResponse<ResponseBooleanBean>> bindImageToPosOrder(@Body Map<String, Object> body);


    /**
     * 获取快递员报表
     *
     * @return
     */
    @POST("V2/SendOrder/CourierReport")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<CourierReportBean>> getCourierReport(@Body RequestBody params);


    /**
     * 获取未完成订单
     *
     * @return
     */
    @POST("WechatPostOrder/GetNoFinsihOrder")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<NoFinsihOrderBean>> getNoFinsihOrder(@Body RequestBody params);

    /**
     * 获取格口信息
     *
     * @return
     */
    @POST("WechatPostOrder/GetGridInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<GridOutBean>> getGridInfo(@Body RequestBody params);


    /**
     * 搜索派件订单
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/CourierSearch")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<ExpressOrderBean>>> courierSearch(@Body RequestBody params);

    /**
     * 获取派件订单列表
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/CourierSearchV2")
    Observable<HttpResponse<List<ExpressOrderBean>>> getWxOrderList(@Body RequestBody params);

    /**
     * 计件退件
     *
     * @return
     */
    @POST("PostOrder/CourierRefuseAccept")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> courierRefuseAccept(@Body RequestBody params);

    /**
     * 快递员出件
     *
     * @return
     */
    @POST("V2/SendOrder/CourierOut")
    Observable<HttpResponse<ResponseBooleanBean>> wxCourierOut(@Body RequestBody params);

    /**
     * 快递员恢复订单
     *
     * @return
     */
    @POST("V2/SendOrder/CourierRecover")
    Observable<HttpResponse<ResponseBooleanBean>> wxCourierRecover(@Body RequestBody params);


    /**
     * 快递员录入
     *
     * @return
     */
    @POST("SendOrder/CourierEnter")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> courierEnter(@Body Map<String, Object> params);

    /**
     * 获取寄件快递公司
     *
     * @return
     */
    @POST("SendOrder/GetSendExpressCompany")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<CompanyBean>>> getSendExpressCompany(@Body RequestBody params);

    /**
     * The payload is typed as String, so interpreting the balance value, such as parsing it into a
     * number, is left to the caller. The capitalized method name doesn't affect the HTTP call.
     */
    @POST("BasicInfo/GetWarningBalance")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<String>> GetWarningBalance(@Body RequestBody params);

    /**
     * Decodes the courier's express companies into the ExpressCompany entity.
     * QueryCourierExpressCompany below differs only by a capital Q and names the same endpoint,
     * but decodes into CompanyBean. Java names are case-sensitive, so both methods exist and each
     * call site must pick the model it needs.
     */
    @POST(" CourierUser/QueryCourierExpressCompany")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<ExpressCompany>>> queryCourierExpressCompany(@Body RequestBody params);

    /**
     * The CompanyBean variant of the courier company query; CompanyBean is the element type
     * getSendExpressCompany uses too.
     */
    @POST("CourierUser/QueryCourierExpressCompany")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<CompanyBean>>> QueryCourierExpressCompany(@Body RequestBody params);

    /**
     * Despite its name, this method posts to SendOrder/GetSendExpressCompany, the same path as
     * getSendExpressCompany, and reads the list as ExpressCompany instead of CompanyBean. It
     * doesn't call QueryCourierExpressCompany.
     */
    @POST("SendOrder/GetSendExpressCompany")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<ExpressCompany>>> QueryCourierExpressCompany2(@Body RequestBody params);

    /**
     * 刷新密码有效性
     *
     * @return
     */
    @POST("User/RefreshPasswordValidity")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> refreshPasswordValidity(@Body RequestBody params);

    /**
     * The method name speaks of a work code, but the path is /Station/EditArrival. The Map body is
     * serialized by the registered converter, and the header pair declares JSON as the content
     * type.
     */
    @POST("/Station/EditArrival")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> addOrUpdateWorkCode(@Body Map<String, Object> body);

    /**
     * 客户相关
     */
    /**
     * 校验客户手机号
     *
     * @return
     */
    @POST("Station/CheckCustomerMobile")
    Observable<HttpResponse<ResponseBooleanBean>> checkCustomerMobile(@Body RequestBody params);

    /**
     * 快递到件
     *
     * @return
     */
    @POST("SendOrder/Arrive")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> ExpressIn(@Body RequestBody params);

    /**
     * Method names and paths don't line up in this group. ExpressIn posts to SendOrder/Arrive,
     * ExpressPutIn posts to SendOrder/ExpressIn, and expressIn, in lower case, posts a Map to
     * V2/SendOrder/ExpressIn. This method is the one bound to SendOrder/ExpressOut.
     */
    @POST("SendOrder/ExpressOut")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> ExpressOut(@Body RequestBody params);

    /**
     * 根据站点和手机号获取客户信息
     *
     * @return
     */
    @POST("Station/GetCustomerByStationIdAndMobile")
    Observable<HttpResponse<CustomerBean>> getCustomerByStationIdAndMobile(@Body RequestBody params);

    /**
     * Status query under V2/SendOrder that returns IsExpressInBean. The path is relative, so it is
     * appended to the base URL's path.
     */
    @POST("V2/SendOrder/Status")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<IsExpressInBean>> getStatus(@Body RequestBody params);

    /**
     * 获取首页轮播数据
     *
     * @return
     */
    @POST("CourierUser/GetBannerList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<HeadDataBean>> getBannerList(@Body RequestBody params);

    /**
     * 获取当前待出件列表
     *
     * @return
     */
    @POST("V2/SendOrder/CourierOrder")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<DispatchOrderBean>>> getCourierOrder(@Body RequestBody params);

    /**
     * 获取派件订单详情
     *
     * @return
     */
    @POST("V2/SendOrder/CourierSendOrderDetail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<DispatchOrderBean>> getCourierSendOrderDetail(@Body RequestBody params);

    /**
     * 快递信息相关开放接口
     */


    /**
     * 获取派件报表
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/CourierReportHome")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<CourierReportBean>> getCourierReportHome(@Body RequestBody params);


    /**
     * 获取快递员派件报表
     *
     * @param params
     * @return
     */
    @POST("V2/CourierUser/CourierSendReport")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<CourierSendReportBean>>> getCourierSendReport(@Body RequestBody params);


    /**
     * 扫码开出
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/OnlyOpenBox")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<AppendOrderResultBean>> onlyOpenBox(@Body Map<String, Object> params);

    /**
     * 扫码开出——批量确认
     *
     * @param params
     * @return
     */
    @POST("/V2/SendOrder/AppendOrder")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> appendBoxConfirm(@Body Map<String, Object> params);

    /**
     * 扫码开出——批量取消
     *
     * @param params
     * @return
     */
    @POST("/V2/SendOrder/AppendCancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> appendBoxCancel(@Body Map<String, Object> params);

    /**
     * 扫码开出——获取仅开箱失败原因
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/OnlyExpressOut")
    Observable<HttpResponse<List<OrderOutFailBean>>> onlyExpressOut(@Body Map<String, Object> params);

    /**
     * 扫码开出——批量生成订单
     *
     * @param body
     * @return
     */
    @POST("/V2/SendOrder/BatchExpressGenerateOrder")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<MQTTUploadOrderResult>> batchExpressGenerateOrder(@Body RequestBody body);

    /**
     * 扫码开出——小动力批量设置格口状态
     *
     * @param body
     * @return
     */
    @POST("/V2/SendOrder/BatchExpressInSetCellBad")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> batchExpressInSetCellBad(@Body RequestBody body);

    /**
     * 扫码开出——批量处理开箱失败、存件失败、箱子故障
     *
     * @param body
     * @return
     */
    @POST("/V2/SendOrder/BatchExpressInUnLockCell")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> BatchExpressInUnLockCell(@Body RequestBody body);

    /**
     * 拦截件填写理由
     */

    @POST("/V2/SendOrder/GetInterceptTypeList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<StopSelfTypeBean>>> getStopSelfType(@Body RequestBody body);

    /**
     * Posts a RequestBody to the absolute /V2/SendOrder/EditInterceptType, while editInterceptType
     * further down posts a Map to the relative V2/SendOrder/EditInterceptType. The two reach the
     * same URL only when the base URL has no path beyond the host. With a base ending in /api/,
     * the relative form becomes .../api/V2/SendOrder/EditInterceptType, while this one stays at
     * host-root /V2/SendOrder/EditInterceptType.
     */
    @POST("/V2/SendOrder/EditInterceptType")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> editStopSelfType(@Body RequestBody body);

    /**
     * 扫码获取站点信息
     *
     * @param body
     * @return
     */
    @POST("/Station/QrcodeGetStationInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<StationDetailBean>> getQrcodeGetStationInfo(@Body RequestBody body);

    /**
     * 快递员智能柜登录
     *
     * @param body
     * @return
     */
    @POST("CourierUser/CourierSmartLogin")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<BoxLoginBean>> courierSmartLogin(@Body RequestBody body);

    /**
     * 根据出件码获取订单信息列表
     *
     * @param body
     * @return
     */
    @POST("CourierUser/GetBoxInfoList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<List<BoxInfoBean>>> getBoxInfoList(@Body RequestBody body);

    //短信服务
    @POST("Letter/LetterLoginValid")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<ResponseBooleanBean>> letterLoginValid(@Body RequestBody param);

    /**
     * 获取摄像头设备列表
     *
     * @param param
     * @return
     */
    @POST("DeviceCenter/GetCameraList")
    Observable<HttpResponse<List<DHCameraInfo>>> getVideoDeviceList(@Body RequestBody param);

    /**
     * 获取视频监控本地录影记录
     *
     * @param param
     * @return
     */
    @POST("DeviceCenter/GetVideoLocalRecords")
    Observable<HttpResponse<DHCameraRecordInfo>> getVideoLocalRecords(@Body RequestBody param);

    //站长配置
    @POST("User/GetCourierConfig")
    Observable<HttpResponse<CourierConfigBean>> getCourierConfig(@Body RequestBody param);

    /**
     * 判断是否允许使用IOT
     *
     * @param body
     * @return
     */
    @POST("V2/SendOrder/IsAllowUseIOT")
    Observable<HttpResponse<ResponseBooleanBean>> isAllowUseIOT(@Body RequestBody body);

    /**
     * 获取快递公司信息
     *
     * @param params
     * @return
     */
    @POST("SendOrder/QueryExpressCompanyByExpressNoV2")
    Observable<HttpResponse<ExpressAndPhoneBean>> getExpressCompanyByExpressNo1(@Body Map<String, Object> params);

    /**
     * 快递到件，返回失败原因
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/ExpressArrive")
    Observable<HttpResponse<List<OrderArriveFailBean>>> expressArriveForFailReason(@Body Map<String, Object> params);

    /**
     * 集中接收异常件展示报障信息
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/GetOnlyOutTypeList")
    Observable<HttpResponse<List<SignOutTypeBean>>> getOnlyOutTypeList(@Body Map<String, Object> params);


    /**
     * 报障提交
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/EditInterceptType")
    Observable<HttpResponse<ResponseBooleanBean>> editInterceptType(@Body Map<String, Object> params);

    /**
     * 拦截件展示
     *
     * @param params
     * @return
     */
    @POST("V2/SendOrder/InterceptSearch")
    Observable<HttpResponse<List<InterceptExpressItem>>> interceptSearch(@Body Map<String, Object> params);

    /**
     * Posts OCR recognition log data to an absolute path; only a boolean wrapper comes back.
     */
    @POST("/SendOrder/OcrDistinguishLog")
    Observable<HttpResponse<ResponseBooleanBean>> ocrDistinguishLog(@Body RequestBody body);

    @POST("/AlipayOfflinelabor/GetProjectAndJob")
    Observable<HttpResponse<AliPayAuthSchemeBean>> getAlipayAuthScheme(@Body RequestBody body);

    /**
     * Requests an OSS upload token, decoded into SpyOssTokenInfo, from an absolute V2 path.
     */
    @POST("/V2/SendOrder/GetZhunPeiDaOssAuthToken")
    Observable<HttpResponse<SpyOssTokenInfo>> getSpyOssToken(@Body RequestBody body);

    /**
     * Returns a Call, not an Observable, so the result can be fetched with execute(). That blocks
     * the calling thread, and Android rejects network I/O on the main thread with
     * NetworkOnMainThreadException, so synchronous use belongs on a worker thread. Each Call runs
     * once; use clone() to repeat it.
     */
    @POST("/V2/SendOrder/QueryOrderInfoV2")
    Call<HttpResponse<OrderInfo>> queryOrderInfo(@Body RequestBody params);

    /***
     * 人脸认证
     */
    @POST("/User/tcface/uploadInfo")
    Observable<HttpResponse<Object>> uploadInfoFaceAuthentication(@Body RequestBody body);

    /**
     * The image-recognition step of the tcface endpoints. uploadInfoFaceAuthentication above
     * returns HttpResponse<Object>, so its payload is untyped, while this endpoint and the result
     * endpoint below decode into ResponseBooleanBean.
     */
    @POST("/User/tcface/imageRecognition")
    Observable<HttpResponse<ResponseBooleanBean>> uploadInfoImageRecognition(@Body RequestBody body);

    /**
     * Reads the face authentication result from /User/tcface/result as a ResponseBooleanBean.
     * Which request it refers to is decided only by the caller-built body.
     */
    @POST("/User/tcface/result")
    Observable<HttpResponse<ResponseBooleanBean>> uploadInfoFaceAuthenticationResult(@Body RequestBody body);

    /**
     * 实名认证
     */
    @POST("/RealName/GetAuthenticateUser")
    Observable<HttpResponse<RealNameDetailsBean>> realNameDetails(@Body RequestBody body);

    /** 站点注册码 (附近柜机列表选中站点后填入注册页), StationId 为站点 id */
    @POST("Station/GetStationRegisterCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResponse<String>> getStationRegisterCode(@Body RequestBody body);
}
