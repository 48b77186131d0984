package app.callback;

import com.brirafen.couriers.bean.CmdBean.ServerResultChild;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;

import java.util.List;

import mvp.BaseView;

/**
 * View contract for a command screen. It exposes getCount and getLabel, and it accepts a string
 * list, a grid-out result, unfinished-order info and server results to display. showServer and
 * showServerResult take the same ServerResultChild type, so the compiler cannot catch a call to
 * the wrong one.
 */
public interface CmdView extends BaseView {
    void setList(List<String> list);

    void refresh();

    int getCount();

    String getLabel();

    void showGridResult(GridOutBean gridOutBean);

    void clear();

    void setInfo(int count, String currMsg);

    void showNoFinish(NoFinsihOrderBean noFinsihOrderBean);

    void showServer(ServerResultChild serverResult);

    void hide();

    void showServerResult(ServerResultChild serverResult);
}
