/*
 * Feeds the home screen of a ReportView. Report totals, verification status, adverts,
 * announcements and register coupons are each fetched through the HomeService model with the login
 * headers and the app channel, and each success is forwarded to the view only while it is
 * attached. Failures are logged, ignored, or, for adverts, reported to the view. The low-balance
 * warning is split out: checkWarningBalance hands the wallet reply to WalletWarningCallback, which
 * calls back into loadConfigValue for the threshold. isWarningDialogDue decides from two stored
 * timestamps whether a warning dialog may be shown now. Access checks share one lazily created
 * LoadingDialog.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import mvp.BasePresenter;
import callback.CompanyListCallback;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.HomeMenuBean;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import app.callback.HomeRequestApi;
import app.callback.ReportView;
import app.api.HomeService;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<ReportView, HomeRequestApi> {
    /**
     * Created on the first access check and reused after that. The anonymous callback reads it
     * through getLoadingDialog.
     */
    private LoadingDialog loadingDialog;

    public HomePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public HomeRequestApi createModel() {
        return new HomeService(mContext);
    }

    /**
     * The report range ends now. StartTime is derived from a second reading of the current time by
     * TimeUtils.subtractTenDays.
     */
    public void loadHeadData() {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        accessHeader.put("EndTime", TimeUtils.getNowDateTime());
        accessHeader.put("StartTime", TimeUtils.subtractTenDays(TimeUtils.getNowDateTime()));
        // Errors are only logged under the TGA tag; the view is not told.
        getModel().fetchCourierReport(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack<CourierReportBean>() {
            @Override
            public void onSuccess(CourierReportBean result) {
                handleReport(result);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TGA", "getHeadData------------>" + msg);
            }

            public void handleReport(CourierReportBean bean) {
                if (isViewAttached()) {
                    getView().showReport(bean);
                }
            }
        });
    }

    public void loadVerification() {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        // Account type and owning company id come from the application's current user info and are
        // sent as strings. A failed check is silently dropped.
        accessHeader.put("AccountType", MyApplication.getInstance().getUserInfo().getAccountType() + "");
        accessHeader.put("BelongCompanyId", MyApplication.getInstance().getUserInfo().getBelongCompanyId() + "");
        getModel().checkVerificationAvailable(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean result) {
                handleVerification(result);
            }

            @Override
            public void onError(int code, String msg) {
            }

            public void handleVerification(VerificationBean data) {
                if (isViewAttached()) {
                    getView().onVerificationResult(data);
                }
            }
        });
    }

    public void loadAdverts() {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        accessHeader.put("AdverSite", "101");
        getModel().fetchAppAdverts(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().onAdvertisementsFailed(msg);
                }
            }

            public void handleList(List list) {
                if (isViewAttached()) {
                    getView().showAdvertisements(list);
                }
            }
        });
    }

    public void loadAnnouncements() {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        // Only the login headers are sent. A failure is logged and the view is not told.
        getModel().fetchAnnouncements(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TGA", "getAnnouncementList------------>" + msg);
            }

            public void handleList(List list) {
                if (isViewAttached()) {
                    getView().showAnnouncements(list);
                }
            }
        });
    }

    public void loadRegisterCoupons() {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        getModel().fetchCouponList(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TGA", "getRegisterCoupon------------>" + msg);
            }

            public void handleList(List couponList) {
                if (isViewAttached()) {
                    getView().showCoupons(couponList);
                }
            }
        });
    }

    /**
     * The reply goes to WalletWarningCallback, which holds this presenter and decides whether to
     * warn about the balance.
     */
    public void checkWarningBalance() {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        getModel().fetchWalletTradeInfo(accessHeader, RequestParams.getAppChannel(), new WalletWarningCallback(this));
    }

    /**
     * Fetches the warning-balance threshold as a string. The callback fires only on success, so on
     * error the caller hears nothing.
     */
    public void loadConfigValue(final CompanyListCallback callback) {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        getModel().fetchWarningBalance(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                handleString(result);
            }

            @Override
            public void onError(int code, String msg) {
            }

            public void handleString(String value) {
                callback.result(value);
            }
        });
    }


    /**
     * The dialog is not due while the block-until time in preferences lies ahead. Otherwise it is
     * due unless it was last opened on the same calendar day. Example: block 0 and open 0 give
     * due, since now is not below 0 and a zero open time never counts as the same day. An open
     * time of yesterday 23:00 with now 08:00 gives due; an open time of 07:00 today gives not due.
     */
    public Boolean isWarningDialogDue() {
        long openDate = PrefsUtils.getLong(mContext, "SP_SHOW_WARNING_BALANCE_DIALOG", 0L);
        long blockDate = PrefsUtils.getLong(mContext, "SP_BLOCK_WARNING_DIALOG_UNTIL", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime < blockDate) {
            return false;
        }
        return !isSameDay(currentTime, openDate);
    }

    /**
     * Compares year and day of year in the default time zone. A zero second time means nothing was
     * recorded and is treated as a different day.
     */
    private static boolean isSameDay(long timeInMils1, long timeInMils2) {
        if (timeInMils2 == 0) return false;
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeInMils1);
        calendar2.setTimeInMillis(timeInMils2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public void loadHomeMenu() {
        // The menu is a default list built locally, not fetched, with the boolean argument passed
        // as false.
        final List<HomeMenuBean> list = HomeMenuBean.Companion.getDefaultMenuList(mContext, false);
        if (getView() != null) {
            getView().showHomeMenu(list);
        }
    }

    public void onMenuSelected(String menuName) {

    }

    /**
     * Static accessor that lets the anonymous callback in checkAccessPermission reach the shared
     * dialog.
     */
    static LoadingDialog getLoadingDialog(HomePresenter presenter) {
        return presenter.loadingDialog;
    }

    /**
     * Shows the dialog, then asks the server whether access is allowed. callback.result(true)
     * fires only on a true execute result; every other outcome shows an info dialog instead.
     */
    public void checkAccessPermission(final CompanyListCallback callback) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
        Map<String, String> unLoginHeaders = RequestParams.getLoginHeaders(mContext);
        getModel().checkLetterLoginValid(unLoginHeaders, RequestParams.getAppChannel(), new OnResultCallBack<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {
                handleResult(result);
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getLoadingDialog(HomePresenter.this).dismiss();
                    // The message says the user has no access permission. The same text is the
                    // fallback for a null result or an empty server message.
                    getView().showInfoDialog("您没有访问权限");
                }
            }

            public void handleResult(ResponseBooleanBean result) {
                if (getView() != null) {
                    getLoadingDialog(HomePresenter.this).dismiss();
                    if (result == null) {
                        getView().showInfoDialog("您没有访问权限");
                        return;
                    }
                    // A false result prefers the server's own message and falls back to the
                    // default text when that message is empty.
                    if (result.isExcuteResult()) {
                        callback.result(true);
                    } else {
                        if (!TextUtils.isEmpty(result.getExcuteMsg())) {
                            getView().showInfoDialog(result.getExcuteMsg());
                        } else {
                            getView().showInfoDialog("您没有访问权限");
                        }
                    }
                }
            }
        });
    }
}
