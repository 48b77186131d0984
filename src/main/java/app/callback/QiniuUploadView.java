/*
 * View contract for uploading a File under a given name with a QiniuBean. It also has start and
 * stop hooks, a sign flag, submit parameters and a submit result.
 */
package app.callback;

import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.io.File;
import java.util.Map;

import mvp.BaseView;

public interface QiniuUploadView extends BaseView {
    void uploadFile(File file, QiniuBean mInfoBean, String fileName);

    void start();

    void stop();

    void setSign(boolean isSign);

    void showSubmitResult(ResponseBooleanBean bean);

    Map getSubmitParams();
}
