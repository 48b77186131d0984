/*
 * View contract for a list of express orders addressed by row position: update, remove or select
 * rows, refresh, or send a command for a row.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface BoxListView extends BaseView {
    void sendCode(int id, int position, String cmd);

    void selectItem(int position);

    void setName(String area);

    void refresh();

    void updateList(List<com.brirafen.courier.db.bean.ExpressOrderBean> list);

    void removeItem(int position);
}
