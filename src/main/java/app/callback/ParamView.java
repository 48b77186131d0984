package app.callback;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface ParamView extends BaseView {
    /**
     * showList is typed List<String>, while getDeliveryListParams returns a raw Map.
     */
    void showList(List<com.brirafen.couriers.bean.StationBean> data);

    Map getDeliveryListParams();
}
