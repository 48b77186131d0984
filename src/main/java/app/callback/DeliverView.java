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

    void showConfirm2(int index, ConfirmBean data);

    /**
     * cabinetIDRrom comes before cabinetIDTo, the same order as in the delivery upload calls.
     */
    void showBatch(MultiplePackagesInfo data, String cabinetIDRrom, String cabinetIDTo);

    void showDialog2(kotlin.coroutines.Continuation continuation, String msg,List list);

    void hideDialog();

    void setList2(List data);

    String getTitle2();

    void showCancel(CancelBean data, boolean res);

    void showSend(SendOrderBean data);

    /**
     * index and boxCount are both ints around two Strings, so keep the argument order.
     */
    void showResult2(int index, String msg, String fromBox, int boxCount);

    void showGrid2(GridOutBean2 data);

    void hideAll();

    void hide();

    void clear();
}
