/*
 * View contract that supplies post-order express-number parameters and shows the boolean response.
 */
package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.Map;

import mvp.BaseView;

public interface PayloadView extends BaseView {
    void showPostOrderExpNoResult(ResponseBooleanBean bean);

    Map getPostOrderExpNoParams();
}
