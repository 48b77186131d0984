package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.StationDetailBean;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface StationListView extends BaseView {

    void setItems(List<com.brirafen.courier.db.entity.ExpressCompany> data);

    void showStation(StationDetailBean data);

    void showBool(ResponseBooleanBean bean);

    /**
     * getStationInfoListParams, getExpressFeeParams and getStationDetailParams share the raw Map
     * type, so mixing them up compiles.
     */
    Map getStationInfoListParams();

    Map getExpressFeeParams();

    Map getStationDetailParams();
}
