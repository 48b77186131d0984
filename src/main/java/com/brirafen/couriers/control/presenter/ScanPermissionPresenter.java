/*
 * Drives package scanning for a LoginView. It asks for camera permission before opening the scan
 * activity, loads the courier's express companies, starts a voice input helper whose text goes to
 * onTokenResult, and uploads scanned orders through courierEnter. The context passed to the
 * constructor is cast to FragmentActivity and to Activity, so it must be one. After an upload, the
 * local order store is updated from the outcome, and the view is bracketed by onLoginStart and
 * onLoginEnd.
 */
package com.brirafen.couriers.control.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import mvp.BasePresenter;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.baishiscan.PackageInScanActivity;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.couriers.weight.dialog.PermissionInfoDialog;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import app.callback.LoginView;
import callback.CourierCompanyRequestApi;
import app.data.CourierOrderRepository;
import model.CourierOrder;
import app.api.CourierCompanyApi;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class ScanPermissionPresenter extends BasePresenter<LoginView, CourierCompanyRequestApi> {

    public ScanPermissionPresenter(Context context) {
        super(context);
    }

    @Override
    public CourierCompanyRequestApi createModel() {
        return new CourierCompanyApi(mContext);
    }

    public void requestCameraPermission(String company, int companyId) {
        // The permission dialog reports its answer to the lambda, which either opens the scanner
        // or shows a toast.
        PermissionInfoDialog.Companion.requestPermissionsWithMessage((FragmentActivity) mContext,
                new String[]{Manifest.permission.CAMERA},
                "",
                hasPermission -> startScanActivity(company, companyId, hasPermission)
        );
    }

    /**
     * Returns Unit to satisfy the Kotlin function type of the permission callback; the value
     * returned is null. The company name and id travel as extras, and the result comes back to the
     * activity under request code 500.
     */
    private Unit startScanActivity(String company, int companyId, Boolean hasPermission) {
        if (hasPermission) {
            Intent intent = new Intent(mContext, PackageInScanActivity.class);
            intent.putExtra("Entrance", 100);
            intent.putExtra("Company", company);
            intent.putExtra("CompanyID", companyId);
            ((Activity) mContext).startActivityForResult(intent, 500);
        } else {
            ToastUtils.displayToast(mContext, "权限被禁止");
        }
        return null;
    }

    /**
     * The reply is an untyped list handed to onListResult while the view is attached.
     */
    public void loadCompanies() {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        getModel().queryCourierExpressCompany(accessHeader, new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            public void handleList(List companyList) {
                if (isViewAttached()) {
                    getView().onListResult(companyList);
                }
            }
        });
    }

    public void startScanner() {
        VoiceInputHelper.getInstance().start((Activity) mContext, new VoiceInputHelper.VoiceCallback() {
            @Override
            public void onResult(String result) {
                if (isViewAttached()) {
                    getView().onTokenResult(result);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showTextWithContext(mContext, msg);
            }
        });
    }

    /**
     * Handles local storage after an upload. When the server's result flag is true, every sent
     * order is deleted by express number and type. Otherwise the orders are kept.
     */
    public void uploadPackages(final List<CourierOrder> orders) {
        // Called on the view without a check, so an upload must start while a view is attached.
        // The later callbacks check for null before touching the view.
        getView().onLoginStart();

        getModel().courierEnter(orders, new OnResultCallBack<ResponseBooleanBean>() {

            @Override
            public void onSuccess(ResponseBooleanBean result) {
                handleResult(result);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, every order's state is set to 10 and the whole list is inserted
                // through CourierOrderRepository before the view hears the error.
                for (int i = 0; i < orders.size(); i++) {
                    orders.get(i).setState(10);
                }
                CourierOrderRepository.insertAll(orders);
                if (getView() != null) {
                    getView().onLoginEnd();
                    getView().onLoginResult(false, msg);
                }
            }

            public void handleResult(ResponseBooleanBean data) {
                // data is dereferenced without a check, so the model must pass a non-null result.
                if (data.isExcuteResult()) {
                    for (CourierOrder courierOrder : orders) {
                        CourierOrderRepository.deleteByExpressAndType(courierOrder.getExpressNo(), courierOrder.getType());
                    }
                }
                if (getView() != null) {
                    getView().onLoginEnd();
                    getView().onLoginResult(data.isExcuteResult(), data.getExcuteMsg());
                }
            }
        });
    }
}
