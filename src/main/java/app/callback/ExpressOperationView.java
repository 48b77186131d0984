/*
 * Extends BaseRequestApi rather than BaseView. It declares box operations keyed by a boxId or
 * order number, each reporting through a ResultListener, plus a synchronous isConnected check.
 * cancelTask, loadDetail, checkState, submitState, deleteRecord and queryStatus all share the
 * signature (String, int, ResultListener), so a mix-up compiles. submitOrder takes eight
 * arguments, five of them Strings in a fixed order.
 */
package app.callback;

import listener.ResultListener;

import base.BaseRequestApi;

public interface ExpressOperationView extends BaseRequestApi {
    void queryByCode(String code, int codeType, ResultListener resultListener);
    void bindPhone(String boxId, String ctBoxNums, String phone, ResultListener resultListener);
    boolean isConnected();
    void openBox(String orderNumber, int boxNums, ResultListener resultListener);

    void fetchInfo(String boxId, ResultListener resultListener);

    void fetchList(String boxId, ResultListener resultListener);

    void submitOrder(String boxId, int time, String phone, String code, String openId, String formId, int type, ResultListener resultListener);

    void updateRecord(String boxId, String phone, String secret, int type, ResultListener resultListener);

    void cancelTask(String boxId, int count, ResultListener resultListener);

    void loadDetail(String boxId, int count, ResultListener resultListener);

    void checkState(String boxId, int isOpen, ResultListener resultListener);

    void submitState(String boxId, int count, ResultListener resultListener);

    void deleteRecord(String boxId, int count, ResultListener resultListener);

    void queryStatus(String boxId, int count, ResultListener resultListener);
}
