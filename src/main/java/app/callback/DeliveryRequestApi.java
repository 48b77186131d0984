package app.callback;

import com.brirafen.courier.db.bean.MultiplePackagesInfo;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface DeliveryRequestApi extends BaseRequestApi {
    void postA(Map parameters, OnResultCallBack onResultCallBack);

    /**
     * postE1 adds an isSupport flag to the usual Map and callback.
     */
    void postE1(Map parameters, boolean isSupport, OnResultCallBack onResultCallBack);

    void postE0(Map parameters, OnResultCallBack onResultCallBack);

    void postI(Map parameters, OnResultCallBack onResultCallBack);

    void postJ(Map parameters, OnResultCallBack onResultCallBack);

    void postM0(Map parameters, OnResultCallBack onResultCallBack);

    /**
     * uploadSubmit, uploadRetry and uploadPackages take the same ten arguments, mostly Strings in
     * a fixed order; swapping cabinetIDRrom and cabinetIDTo compiles without error.
     */
    void uploadSubmit(String url, MultiplePackagesInfo mPackageInfo,String cabinetIDRrom, String cabinetIDTo, String code, String openId, String TruckId, int conversionMode, String formId, OnResultCallBack onResultCallBack);

    void uploadRetry(String url, MultiplePackagesInfo mPackageInfo, String cabinetIDRrom, String cabinetIDTo, String code, String openId, String TruckId, int conversionMode, String formId, OnResultCallBack onResultCallBack);

    void uploadPackages(String url, MultiplePackagesInfo mPackageInfo, String cabinetIDRrom, String cabinetIDTo, String code, String openId, String TruckId, int conversionMode, String formId, OnResultCallBack onResultCallBack);

    /**
     * postU takes two Strings, cabinetIDRrom before openId, so their order matters.
     */
    void postU(String cabinetIDRrom, String openId, OnResultCallBack onResultCallBack);
}
