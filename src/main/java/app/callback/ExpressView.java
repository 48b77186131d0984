/*
 * View contract for box input/output and express flows: loading, empty and cancel signals, box
 * responses, submit results, express and phone data, and indexed failures. Every method is
 * abstract, so an implementer must handle all of them.
 */
package app.callback;

import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.bean.boxbean.BoxIOResponse;

import java.util.List;

import mvp.BaseView;

public interface ExpressView extends BaseView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void onBoxResult(BoxIOResponse response);

    void onSubmitSuccess();

    void onBoxSubmitResult(BoxIOResponse response);

    void onCancel();

    void onFailure(int index, String error);

    void onListResult(List beans);

    void onExpressResult(ExpressAndPhoneBean bean);

    void onRequestResult(int clickIndex, String resultString, String returnCode, String message);

    /**
     * Takes four plain ints in a fixed order, so arguments passed in the wrong order still compile
     * and go unnoticed.
     */
    void onStatusResult(int procedureStatus, int expressStatus, int addressId, int expressId);
}
