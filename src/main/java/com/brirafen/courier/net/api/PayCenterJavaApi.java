/*
 * Declares Retrofit endpoints for courier refunds, recharge history and wallet trade records, plus
 * a Companion with two helpers that fill in the account id. The paged calls split their arguments:
 * size and current go into the URL query string, while the account or filter values go into the
 * form body. The helpers read the current user from MyApplication each time they run, so the
 * default account is whoever is logged in at that moment, and then delegate to the matching
 * interface method.
 */
package com.brirafen.courier.net.api;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.WalletTradeHistoryNewBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.response.DyJavaHttpResponse;
import com.brirafen.couriers.bean.NewIconBean;
import com.brirafen.couriers.bean.PageResponse;
import com.brirafen.couriers.bean.RechargeLogBean;
import com.brirafen.couriers.bean.RefundLogBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayCenterJavaApi {

    /**
     * Uses a refund-specific path, distinct from the bind flow's requestCheckCode in PayCenterApi,
     * though both send only a mobile field and expect a Boolean payload.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/paycenter/refund/verifycode")
    Observable<DyJavaHttpResponse<Boolean>> requestCheckCode(@Field("mobile") String mobile);

    /**
     * 提交退款申请
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/paycenter/refund/courier/submit")
    Observable<DyJavaHttpResponse<Boolean>> requestRefund(@Field("crediteNo") String crediteNo,
                                                          @Field("verifyNo") String verifyNo,
                                                          @Field("refundAmount") float refundAmount);

    /**
     * 获取退款列表
     *
     * @param accountId 快递员账号
     * @param current   当前页
     * @param size      分页大小
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/paycenter/refund/courier")
    Observable<DyJavaHttpResponse<PageResponse<RefundLogBean>>> requestRefundLogList(@Query("size") int size,
                                                                                     @Query("current") int current,
                                                                                     @Field("accountId") String accountId);

    /**
     * 获取退款记录
     *
     * @param accountId 快递员账号
     * @param current   当前页
     * @param size      分页大小
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/paycenter/refund/courier")
    Observable<DyJavaHttpResponse<PageResponse<RechargeLogBean>>> getRefundLog(@Query("size") int size,
                                                                               @Query("current") int current,
                                                                               @Field("accountId") String accountId);

    /**
     * 获取充值列表
     *
     * @param accountId 快递员账号
     * @param current   当前页
     * @param size      分页大小
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/paycenter/refund/courier/recharge")
    Observable<DyJavaHttpResponse<PageResponse<RechargeLogBean>>> requestRechargeList(@Query("size") int size,
                                                                                      @Query("current") int current,
                                                                                      @Field("accountId") String accountId);


    /**
     * 获取钱包支持的交易类型
     */
    @GET("/settlement/trade/detail/tradeTypeList")
    Observable<DyJavaHttpResponse<List<NewIconBean>>> requestWalletTradeType();


    /**
     * 获取历史钱包交易流水
     */
    @FormUrlEncoded
    @POST("/fund/history/user/walletTradeHistory")
    Observable<DyJavaHttpResponse<WalletTradeHistoryNewBean>> requestWalletTradeHistory(@Field("startTime") String mStartTime,
                                                                                        @Field("endTime") String mEndTime,
                                                                                        @Field("typeNm") String mTypeNm,
                                                                                        @Query("size") int size,
                                                                                        @Query("current") int current);


    /**
     * 带默认参数的调用：掩码 i 中置位的参数使用默认值，accountId 默认取当前用户账号
     */
    abstract class Companion {

        /**
         * Only bit 4 (index 2, accountId) is honoured; pageSize and pageIndex are always passed
         * through and sent as the size and current query parameters. With i = 4, whatever
         * accountId was passed is replaced by the current user's account id. If no user is loaded,
         * accountId becomes null and Retrofit leaves that field out of the form body.
         */
        public static Observable requestRechargeList$default(PayCenterJavaApi payCenterApi, int pageSize,
                                                             int pageIndex,
                                                             String accountId,
                                                             int i, Object obj) {
            // A non-null obj throws UnsupportedOperationException before the user lookup runs.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestRechargeList");
            }
            if ((i & 4) != 0) {
                // Reads userInfo on every call instead of keeping a copy, so an account change
                // between calls changes the id that is sent.
                UserInfo userInfo = MyApplication.getInstance().userInfo;
                accountId = userInfo == null ? null : userInfo.getAccountId();
            }
            return payCenterApi.requestRechargeList(pageSize, pageIndex, accountId);
        }

        /**
         * Uses the same defaulting as requestRechargeList$default but targets the refund log
         * endpoint, whose pages are parsed as RefundLogBean. getRefundLog posts to the same path
         * with a RechargeLogBean page type and is not reached from here.
         */
        public static Observable requestRefundLogList$default(PayCenterJavaApi payCenterApi, int pageSize,
                                                              int pageIndex,
                                                              String accountId,
                                                              int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestRefundLogList");
            }
            if ((i & 4) != 0) {
                UserInfo userInfo = MyApplication.getInstance().userInfo;
                accountId = userInfo == null ? null : userInfo.getAccountId();
            }
            return payCenterApi.requestRefundLogList(pageSize, pageIndex, accountId);
        }
    }

}
