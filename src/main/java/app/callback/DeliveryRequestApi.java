package app.callback;

import com.brirafen.courier.db.bean.MultiplePackagesInfo;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface DeliveryRequestApi extends BaseRequestApi {
    void sendOrder(Map parameters, OnResultCallBack onResultCallBack);

    /**
     * getGridInfo adds an isSupport flag to the usual Map and callback.
     */
    void getGridInfo(Map parameters, boolean isSupport, OnResultCallBack onResultCallBack);

    void getSendExpressCompany(Map parameters, OnResultCallBack onResultCallBack);

    void confirmSend(Map parameters, OnResultCallBack onResultCallBack);

    void cancelSend(Map parameters, OnResultCallBack onResultCallBack);

    void exitSend(Map parameters, OnResultCallBack onResultCallBack);

    /**
     * uploadSubmit, uploadRetry and uploadPackages take the same nine arguments, mostly Strings in
     * a fixed order; swapping cabinetIDRrom and cabinetIDTo compiles without error.
     */
    void uploadSubmit(String smartBoxNo, MultiplePackagesInfo mPackageInfo, String cellNum, String expressNum, String expressCompany, boolean isMobileNum, int goodsType, String packageRemark, OnResultCallBack onResultCallBack);

    void uploadRetry(String smartBoxNo, MultiplePackagesInfo mPackageInfo, String cellNum, String expressNum, String expressCompany, boolean isMobileNum, int goodsType, String packageRemark, OnResultCallBack onResultCallBack);

    void uploadPackages(String smartBoxNo, MultiplePackagesInfo mPackageInfo, String cellNum, String expressNum, String expressCompany, boolean isMobileNum, int goodsType, String packageRemark, OnResultCallBack onResultCallBack);

    /**
     * searchOrder takes two Strings, cabinetIDRrom before openId, so their order matters.
     */
    void searchOrder(String cabinetIDRrom, String openId, OnResultCallBack onResultCallBack);
}
