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
     * getMapB2, getMapA2 and getMap3 share the raw Map type, so mixing them up compiles.
     */
    Map getMapB2();

    Map getMapA2();

    Map getMap3();
}
