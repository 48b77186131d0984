/*
 * Declares the Retrofit endpoints for the paycenter bank account flow, plus a nested Companion of
 * static helpers that fill in omitted arguments before delegating. Each interface method maps its
 * parameters to the fields of a POST request. The response comes back as an Observable wrapping a
 * DyJavaHttpResponse whose data type differs per endpoint. The endpoints cover a verification code
 * request, bind, account info, unbind, re-approval, a two-level bank list lookup, rebind, and
 * checking and signing the binding guide. Each Companion helper reads a bit mask in which bit 1<<n
 * marks parameter n (counting from zero after the interface instance) as omitted, substitutes a
 * fixed default for it, then calls the matching interface method.
 */
package com.brirafen.courier.net.api;

import com.brirafen.courier.db.bean.NeedSign;
import com.brirafen.courier.net.response.DyJavaHttpResponse;
import com.brirafen.couriers.bean.BankInfo;
import com.brirafen.couriers.bean.BankInfoL2;
import com.brirafen.couriers.bean.BindBankInfo;
import com.brirafen.couriers.bean.ReApproveInfo;
import com.brirafen.couriers.bean.SignIngNoticeCheckBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 银联绑定以及解绑接口
 *
 */
public interface PayCenterApi {

    /**
     * Sends the mobile number as the single form field and parses the server's answer as a Boolean
     * payload inside DyJavaHttpResponse.
     */
    @FormUrlEncoded
    @POST("/paycenter/account/code")
    Observable<DyJavaHttpResponse<Boolean>> requestCheckCode(@Field("mobile") String mobile);


    @FormUrlEncoded
    @POST("/paycenter/account/bind")
    Observable<DyJavaHttpResponse<BindBankInfo>> bindBankInfo(@Field("bankCd") String bankCd,
                                                              @Field("bankNm") String bankNm,
                                                              @Field("userName") String userName,
                                                              @Field("cardNo") String cardNo,
                                                              @Field("bankCode") String bankCode,
                                                              @Field("bankName") String bankName,
                                                              @Field("mobileNo") String mobileNo,
                                                              @Field("idCardNo") String idCardNo,
                                                              @Field("verifyNo") String verifyNo,
                                                              @Field("cleanType") String cleanType,
                                                              @Field("companyName") String companyName,
                                                              @Field("socialCreditCode") String socialCreditCode,
                                                              @Field("payChannel") int payChannel,
                                                              @Field("sourcePlatform") String sourcePlatform,
                                                              @Field("entryway") String entryway);

    /**
     * 获取银行卡信息
     */
    @POST("/paycenter/account/info")
    Observable<DyJavaHttpResponse<BindBankInfo>> requestAccountBankInfo();

    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST("/paycenter/account/mod")
    Observable<DyJavaHttpResponse<Object>> unBindCard(
            @Field("sourcePlatform") int sourcePlatform,
            @Field("payChannel") int payChannel,
            @Field("accountId") String accountId,
            @Field("accountType") String accountType,
            @Field("mappingId") String mappingId,
            @Field("operateType") int operateType,
            @Field("freezeRemark") String freezeRemark,
            @Field("verifyNo") String verifyNo);

    /**
     * 重新入网
     */
    @FormUrlEncoded
    @POST("/paycenter/account/reApprove")
    Observable<DyJavaHttpResponse<ReApproveInfo>> reApprove(@Field("mappingId") String mappingId,
                                                            @Field("sourcePlatform") int sourcePlatform,
                                                            @Field("payChannel") int payChannel);

    //===================改绑银行卡=======================================

    /**
     * 获取银行卡顶层信息
     */
    @FormUrlEncoded
    @POST("/paycenter/bank/type/list")
    Observable<DyJavaHttpResponse<List<BankInfo>>> requestBankListL1(@Field("bankNm") String bankNm,
                                                                     @Field("payChannel") int payChannel);

    /**
     * 获取银行卡二级列表
     */
    @FormUrlEncoded
    @POST("/paycenter/bank/list")
    Observable<DyJavaHttpResponse<List<BankInfoL2>>> requestBankListL2(@Field("bankCd") String bankCd,
                                                                       @Field("bankName") String bankName,
                                                                       @Field("payChannel") int payChannel);

    /**
     * 改绑银行卡
     */
    @FormUrlEncoded
    @POST("/paycenter/account/bank/mod")
    Observable<DyJavaHttpResponse<ReApproveInfo>> rebindBankInfo(@Field("bankCd") String bankCd,
                                                                 @Field("bankNm") String bankNm,
                                                                 @Field("cardNo") String cardNo,
                                                                 @Field("bankCode") String bankCode,
                                                                 @Field("bankName") String bankName,
                                                                 @Field("mappingId") String mappingId,
                                                                 @Field("payChannel") int payChannel,
                                                                 @Field("sourcePlatform") String sourcePlatform);


    //============================================绑卡指引==========================================================

    /**
     * 校验是否签署了绑卡指引
     *
     * @param accountType 用户账户类型
     * @param accountId   用户账号
     */
    @NeedSign
    @FormUrlEncoded
    @POST("/paycenter/promise/check/v1")
    Observable<DyJavaHttpResponse<SignIngNoticeCheckBean>> signingNoticeCheck(
            @Field("accountId") String accountId,
            @Field("accountType") String accountType,
            @Field("sourcePlatform") int sourcePlatform);

    /**
     * 签署绑卡指引
     *
     * @param accountType 用户账户类型
     * @param accountId   用户账号
     */
    @FormUrlEncoded
    @POST("/paycenter/promise/sign")
    Observable<DyJavaHttpResponse<Object>> signingNotice(
            @Field("accountId") String accountId,
            @Field("accountType") String accountType,
            @Field("signOperate") String signOperate,
            @Field("sourcePlatform") int sourcePlatform);


    /**
     * 带默认参数的调用：掩码 i 中置位的参数使用默认值
     */
    abstract class Companion {

        /**
         * Bits 512 through 16384 of i cover the last six parameters, from cleanType (index 9, 1<<9
         * = 512) to entryway (index 14, 1<<14 = 16384). Lower bits have no effect, so the first
         * nine arguments are always passed through as given. Example: i = 512 | 4096 = 4608 sends
         * cleanType "01" and payChannel 1, and keeps the caller's companyName, socialCreditCode,
         * sourcePlatform and entryway.
         */
        public static Observable bindBankInfo$default(PayCenterApi payCenterApi, String bankCd,
                                                     String bankNm, String userName,
                                                     String cardNo, String bankCode, String bankName,
                                                     String mobileNo, String idCardNo,
                                                     String verifyNo, String cleanType,
                                                     String companyName, String socialCreditCode, int payChannel,
                                                     String sourcePlatform, String entryway, int i, Object obj) {
            // obj must be null; any non-null value throws UnsupportedOperationException before any
            // argument is replaced or any request is built.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindBankInfo");
            }
            // Each check tests one bit on its own, so any combination of bits may be set and the
            // order of these blocks does not change the result.
            if ((i & 512) != 0) {
                cleanType = "01";
            }
            if ((i & 1024) != 0) {
                companyName = "";
            }
            if ((i & 2048) != 0) {
                socialCreditCode = "";
            }
            if ((i & 4096) != 0) {
                payChannel = 1;
            }
            if ((i & 8192) != 0) {
                sourcePlatform = "1";
            }
            if ((i & 16384) != 0) {
                entryway = "1";
            }
            // Passes the possibly replaced values in interface order and returns a raw Observable,
            // so callers get no compile-time check of the DyJavaHttpResponse<BindBankInfo> element
            // type.
            return payCenterApi.bindBankInfo(bankCd, bankNm, userName, cardNo, bankCode, bankName, mobileNo, idCardNo, verifyNo, cleanType, companyName, socialCreditCode, payChannel, sourcePlatform, entryway);
        }

        /**
         * Every reApprove parameter has a default: bit 1 empties mappingId, bit 2 sets
         * sourcePlatform to 1 and bit 4 sets payChannel to 1. With i = 7 the call becomes
         * reApprove("", 1, 1) whatever was passed; with i = 0 the arguments are used unchanged.
         */
        public static Observable reApprove$default(PayCenterApi payCenterApi, String mappingId,
                                                   int sourcePlatform, int payChannel,
                                                   int i, Object obj) {
            // Same guard as the other helpers: the trailing object must be null or the call
            // throws.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reApprove");
            }
            if ((i & 1) != 0) {
                mappingId = "";
            }
            if ((i & 2) != 0) {
                sourcePlatform = 1;
            }
            if ((i & 4) != 0) {
                payChannel = 1;
            }

            return payCenterApi.reApprove(mappingId, sourcePlatform, payChannel);
        }

        /**
         * Keeps the first five bank and card arguments as given and defaults only the last three.
         * Bit 32 (index 5) empties mappingId, bit 64 (index 6) sets payChannel to 1, and bit 128
         * (index 7) sets sourcePlatform to "1". For example, i = 192 keeps mappingId but sends
         * payChannel 1 and sourcePlatform "1".
         */
        public static Observable rebindBankInfo$default(PayCenterApi payCenterApi, String bankCd,
                                                        String bankNm, String cardNo, String bankCode,
                                                        String bankName, String mappingId, int payChannel,
                                                        String sourcePlatform, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: rebindBankInfo");
            }
            if ((i & 32) != 0) {
                mappingId = "";
            }
            if ((i & 64) != 0) {
                payChannel = 1;
            }
            if ((i & 128) != 0) {
                sourcePlatform = "1";
            }

            return payCenterApi.rebindBankInfo(bankCd, bankNm, cardNo, bankCode, bankName, mappingId, payChannel, sourcePlatform);
        }

        /**
         * The first String argument is handed to requestBankListL1 as its bankNm form field. Bit 1
         * empties it and bit 2 sets payChannel to 1, so i = 3 requests the top-level list with
         * bankNm "" and payChannel 1.
         */
        public static Observable requestBankListL1$default(PayCenterApi payCenterApi, String bankCd, int payChannel,
                                                           int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestBankListL1");
            }
            if ((i & 1) != 0) {
                bankCd = "";
            }
            if ((i & 2) != 0) {
                payChannel = 1;
            }
            return payCenterApi.requestBankListL1(bankCd, payChannel);
        }

        /**
         * bankCd has no bit of its own and is always passed through, and bit 1 is ignored. Bit 2
         * empties bankName and bit 4 sets payChannel to 1, so i = 6 queries the second-level list
         * for the given bankCd with bankName "" and payChannel 1.
         */
        public static Observable requestBankListL2$default(PayCenterApi payCenterApi, String bankCd, String bankName, int payChannel,
                                                           int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestBankListL2");
            }
            if ((i & 2) != 0) {
                bankName = "";
            }
            if ((i & 4) != 0) {
                payChannel = 1;
            }
            return payCenterApi.requestBankListL2(bankCd, bankName, payChannel);
        }

        /**
         * Bits 1, 2 and 4 replace accountId, accountType and signOperate with empty strings, and
         * bit 8 sets sourcePlatform to 1. So i = 15 sends every field with its default, and i = 8
         * changes only sourcePlatform.
         */
        public static Observable signingNotice$default(PayCenterApi payCenterApi,
                                                       String accountId, String accountType,
                                                       String signOperate, int sourcePlatform,
                                                       int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signingNotice");
            }
            if ((i & 1) != 0) {
                accountId = "";
            }
            if ((i & 2) != 0) {
                accountType = "";
            }
            if ((i & 4) != 0) {
                signOperate = "";
            }
            if ((i & 8) != 0) {
                sourcePlatform = 1;
            }
            return payCenterApi.signingNotice(accountId, accountType, signOperate, sourcePlatform);
        }
    }
}
