/*
 * View contract for a paged, location-based box list with a follow action. Its default methods
 * forward the generic names getCount, getDetails, onBooleanResult and setListData to the abstract
 * methods, so an implementer writes only the abstract ones. Overriding a default instead breaks
 * that forwarding for callers that use the generic name.
 */
package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface BalanceView extends BaseView {

    double getLatitude();

    int getPageNumber();

    double getLongitude();

    void showLoading();

    void hideLoading();

    void showBoxList(List bean);

    Map getFollowParams();

    void onFollowResult(ResponseBooleanBean bean);


    /** PageListPresenter 的叫法 */
    default int getCount() {
        return getPageNumber();
    }

    default Map getDetails() {
        return getFollowParams();
    }

    default void onBooleanResult(ResponseBooleanBean bean) {
        onFollowResult(bean);
    }

    default void setListData(List list) {
        showBoxList(list);
    }
}
