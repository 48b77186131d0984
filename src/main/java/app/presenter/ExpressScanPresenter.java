/*
 * Handles the scanning screen: it checks whether scanning may proceed, loads lists of express and
 * phone entries, submits a recognised order for matching, and starts voice input. Requests go
 * either through HttpApiHelper directly or through the ExpressScanService model, and results
 * return to the ExpressPhoneView. Callbacks check isViewAttached() or getView() before use, and
 * loadExpressList also checks isModelAttached(), so with no model it sends nothing.
 * checkVerification reports its answer through a caller-supplied CompanyListCallback rather than
 * through the view.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.brirafen.ocr.bean.OcrOrderDetail;

import app.courier.contract.ExpressPhoneView;
import app.courier.contract.OcrOrderView;
import model.ExpressScanService;
import mvp.BasePresenter;
import callback.CompanyListCallback;

import java.util.List;
import java.util.Map;

import request.RequestBodyBuilder;
import okhttp3.RequestBody;

public class ExpressScanPresenter
        extends BasePresenter<ExpressPhoneView,
        OcrOrderView> {
    public ExpressScanPresenter(Context context) {
        super(context);
    }

    @Override
    public OcrOrderView createModel() {
        return new ExpressScanService(mContext);
    }


    /**
     * 摄像头扫描结果的校验
     *
     * @param callback
     */
    public void checkVerification(final CompanyListCallback callback) {
        // Headers are built from the application instance rather than the view; AccountType and
        // BelongCompanyId are added only when a user is logged in.
        Map<String, String> loginHeaders = RequestParams.getLoginHeaders(MyApplication.getInstance());
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            loginHeaders.put("AccountType", userInfo.getAccountType() + "");
            loginHeaders.put("BelongCompanyId", userInfo.getBelongCompanyId() + "");
        }
        RequestBody bodyParams = RequestBodyBuilder.build(loginHeaders, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getVerificationAvailable(bodyParams))
                .subscribe(new BaseHttpSubscriber<VerificationBean>() {
                    @Override
                    public void onSuccess(VerificationBean bean) {
                        handleVerification(bean);
                    }

                    public void handleVerification(VerificationBean bean) {
                        // callback.result is called only while the view is attached, on success
                        // and error alike.
                        if (isViewAttached()) {
                            // Only a balance type of exactly 1 allows scanning; a type of 0, say,
                            // or a null bean yields result(false) and a message.
                            if (bean != null && bean.getBalanceType() == 1) {
                                callback.result(true);
                            } else {
                                callback.result(false);
                                if (bean != null) {
                                    // The tip is concatenated with an empty string, so a null tip
                                    // shows as the text "null".
                                    getView().showMessage(0, bean.getMessageTip() + "");
                                } else {
                                    getView().showMessage(0, "再扫一次");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int error, String msg) {
                        if (isViewAttached()) {
                            callback.result(false);
                            getView().showMessage(0, msg);
                        }
                    }
                });
    }

    /**
     * isFromVerify picks the endpoint: true sends customerNo as DeviceSn to requestOcrOrder, while
     * false sends only the login headers to requestOcrResult and ignores customerNo.
     */
    public void loadExpressList(boolean isFromVerify, String customerNo) {
        Map<String, String> params = RequestParams.getLoginHeaders(mContext);

        if (isFromVerify) {
            params.put("DeviceSn", customerNo);
            if (isModelAttached()) {
                obtainModel().requestOcrOrder(params, new OnResultCallBack<List<ExpressAndPhoneBean>>() {
                    @Override
                    public void onSuccess(List<ExpressAndPhoneBean> list) {
                        handleList(list);
                    }

                    public void handleList(List<ExpressAndPhoneBean> list) {
                        if (isViewAttached()) {
                            getView().onExpressListLoaded(list);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (isViewAttached()) {
                            // An error closes the express dialog without showing the message.
                            getView().hideExpressDialog();
                        }
                    }
                });
            }
        } else {
            if (isModelAttached())
                obtainModel().requestOcrResult(params, new OnResultCallBack<List<ExpressAndPhoneBean>>() {
                    @Override
                    public void onSuccess(List<ExpressAndPhoneBean> list) {
                        handleList(list);
                    }

                    public void handleList(List<ExpressAndPhoneBean> list) {
                        if (isViewAttached()) {
                            getView().onExpressListLoaded(list);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (isViewAttached()) {
                            getView().hideExpressDialog();
                        }
                    }
                });
        }

    }

    /**
     * The model receives iccid before phoneNo, the reverse of this method's parameter order.
     */
    public void submitOcrOrder(String phoneNo, String iccid, String brandName, OcrOrderDetail detail) {
        obtainModel().submitOcrOrder(iccid, phoneNo, brandName, detail, new OnResultCallBack<ExpressAndPhoneBean>() {
            @Override
            public void onSuccess(ExpressAndPhoneBean expressAndPhoneBean) {
                handleExpressPhone(expressAndPhoneBean);
            }

            public void handleExpressPhone(ExpressAndPhoneBean expressAndPhoneBean) {
                // The reply is logged before the view check, so it is logged even with no view
                // attached.
                LogUtils3.debugTagged("order", "碰库数据:" + LogUtils3.format(expressAndPhoneBean));
                if (getView() != null) {
                    getView().onExpressPhoneLoaded(expressAndPhoneBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    // Errors go to onExpressStatus with false and the message, while a success
                    // goes to onExpressPhoneLoaded.
                    getView().onExpressStatus(false, msg);
                }
            }
        });
    }

    /**
     * Starts voice input on mContext cast to Activity; a failed cast or any exception from start
     * is caught and only printed, so the view gets no notice.
     */
    public void startScan() {
        try {
            VoiceInputHelper.getInstance().start((Activity) mContext, new VoiceInputHelper.VoiceCallback() {
                @Override
                public void onResult(String result) {
                    if (isViewAttached()) {
                        getView().showExpressMessage(result);
                    }
                }

                @Override
                public void onError(String error) {
                    // Voice errors are toasted even with no view attached, whereas results reach
                    // the view only when it is attached.
                    ToastUtils.showTextWithContext(mContext, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
