/*
 * Issues the home-screen requests: coupons, adverts, balance warning, announcements, verification
 * availability, courier report, wallet trade info and login validity. Each request method builds
 * one body, submits the matching endpoint call through HttpApiHelper.Companion.commitHttpRequest,
 * and subscribes a BaseHttpSubscriber whose onSuccess and onError forward straight to the given
 * callback. The second argument of RequestBodyBuilder.build varies: fetchCouponList,
 * fetchAnnouncements, checkVerificationAvailable and fetchCourierReport pass the caller's tag,
 * while the other four pass the app channel and leave tag unused. The class declares no fields of
 * its own.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import app.callback.HomeRequestApi;
import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Api:首页
 */
public class HomeService extends BaseApi implements HomeRequestApi {


    public HomeService(Context context) {
        super(context);
    }

    @Override
    public void cancel() {

    }

    /**
     * 获取优惠券
     */
    @Override
    public void fetchCouponList(Map map, String tag, final OnResultCallBack callback) {
        // The tag goes into the body beside the map, and the coupon list comes back as a raw List
        // whose elements the caller must cast.
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().getCouponList(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * APP广告列表
     */
    @Override
    public void fetchAppAdverts(Map map, String tag, final OnResultCallBack callback) {
        // tag is ignored here; the body uses RequestParams.getAppChannel(), so the advert list is
        // requested the same way whatever tag the caller holds.
        RequestBody requestBody = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().getAppAdverList(requestBody)).subscribe(new BaseHttpSubscriber<List>() {
            @Override
            public void onSuccess(List data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }


    /**
     * 查询余额预警值
     */
    @Override
    public void fetchWarningBalance(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // The warning value is delivered as a String rather than a number, so a caller comparing
        // it with a balance must parse it first and handle a parse failure.
        companion.commitHttpRequest(companion.getInstance().getApiService().GetWarningBalance(body))
                .subscribe(new BaseHttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * App公告列表
     */
    @Override
    public void fetchAnnouncements(Map map, String tag, final OnResultCallBack callback) {
        // Announcements use the caller's tag and return a raw List, the same shape as the coupon
        // list.
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().getAnnouncementList(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 检查验证是否可用
     */
    @Override
    public void checkVerificationAvailable(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // The reply is a VerificationBean, the same type CourierService.fetchOne receives from its
        // verification endpoint; this call uses the caller's tag.
        companion.commitHttpRequest(companion.getInstance().getApiService().getVerificationAvailable(body))
                .subscribe(new BaseHttpSubscriber<VerificationBean>() {
                    @Override
                    public void onSuccess(VerificationBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 快递员报表首页
     */
    @Override
    public void fetchCourierReport(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // Uses the caller's tag; the whole CourierReportBean is passed to the callback without any
        // of its fields being read here.
        companion.commitHttpRequest(companion.getInstance().getApiService().getCourierReportHome(body)).subscribe(new BaseHttpSubscriber<CourierReportBean>() {
            @Override
            public void onSuccess(CourierReportBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }


    /**
     * 钱包交易信息
     */
    @Override
    public void fetchWalletTradeInfo(Map map, String tag, final OnResultCallBack callback) {
        // tag is not used; the app channel goes into the body and the reply is a
        // WalletTradeInfoBean.
        RequestBody body = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().getWalletTradeInfo(body))
                .subscribe(new BaseHttpSubscriber<WalletTradeInfoBean>() {
                    @Override
                    public void onSuccess(WalletTradeInfoBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 校验登录是否有效
     */
    @Override
    public void checkLetterLoginValid(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // Validity comes back wrapped in a ResponseBooleanBean; only the app channel, not tag, is
        // put into the body with the map.
        companion.commitHttpRequest(companion.getInstance().getApiService().letterLoginValid(body)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }
}
