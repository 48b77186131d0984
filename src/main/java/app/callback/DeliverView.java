package app.callback;

import com.brirafen.courier.db.bean.MultiplePackagesInfo;
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface DeliverView extends BaseView {
    /**
     * getDeliverParams is the only map getter here that takes an argument; includeEmpty is passed straight
     * to the implementation.
     */
    Map<String, String> getDeliverParams(boolean includeEmpty);

    Map<String, String> getCancelParams();

    Map<String, String> getConfirmParams();

    Map<String, String> getErrorCancelParams();

    void showConfirmResult(int index, ConfirmBean data);

    /**
     * cabinetIDRrom comes before cabinetIDTo, the same order as in the delivery upload calls.
     */
    void showBatch(MultiplePackagesInfo data, String cabinetIDRrom, String cabinetIDTo);

    void showPackageList(kotlin.coroutines.Continuation continuation, String phone,List list);

    void hideDialog();

    void setCompanyList(List data);

    String getSmartBoxSn();

    void showCancel(CancelBean data, boolean res);

    void showSend(SendOrderBean data);

    /**
     * type and code are both ints around two Strings, so keep the argument order.
     */
    void showErrorInfo(int type, String method, String msg, int code);

    void showGridInfo(GridOutBean2 data);

    void hideAll();

    void hide();

    void clear();
}
