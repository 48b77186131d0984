package model;

import android.content.Context;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.ocr.bean.OcrOrderDetail;

import java.util.Map;

import app.api.CourierCompanyApi;
import app.api.ExpressCompanyLookup;
import app.api.SendExpressCompanyApi;
import app.courier.contract.OcrOrderView;
import base.BaseApi;

/**
 * Model of the express scan screen: the express companies of a device (DeviceSn in the map) or of
 * the courier, and the lookup of the company and phone for a scanned number with its OCR detail.
 */
public class ExpressScanService extends BaseApi implements OcrOrderView {

    public ExpressScanService(Context context) {
        super(context);
    }

    /**
     * deviceSn and expressNo come in that order; expressInType is the "202" the lookup sends itself.
     * Success delivers an ExpressAndPhoneBean.
     */
    @Override
    public void submitOcrOrder(String deviceSn, String expressNo, String expressInType, OcrOrderDetail ocrOrderDetail, OnResultCallBack callback) {
        ExpressCompanyLookup.getInstance().queryExpressCompany(expressNo, deviceSn, ocrOrderDetail, callback);
    }

    /** 设备可寄件的快递公司 (map 带 DeviceSn), 成功返回 List<CompanyBean> */
    @Override
    public void requestOcrOrder(Map map, final OnResultCallBack callback) {
        new SendExpressCompanyApi(context).sendExpressCompany(map, null, callback);
    }

    /** 快递员自己的快递公司, 成功返回 List<CompanyBean> */
    @Override
    public void requestOcrResult(Map map, final OnResultCallBack callback) {
        new CourierCompanyApi(context).queryCourierExpressCompany(map, callback);
    }
}
