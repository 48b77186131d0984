/*
 * OCR order model. submitOcrOrder sends an applicant, a URL, a content string and an
 * OcrOrderDetail, while the order and result requests take only a parameter map and a callback.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.ocr.bean.OcrOrderDetail;

import java.util.Map;

import mvp.BaseModel;

public interface OcrOrderView extends BaseModel {


    void submitOcrOrder(String applicant, String postUrl, String content, OcrOrderDetail ocrOrderDetail, OnResultCallBack callback);

    void requestOcrOrder(Map map, OnResultCallBack callback);

    void requestOcrResult(Map map, OnResultCallBack callback);
}
