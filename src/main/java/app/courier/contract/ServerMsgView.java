/*
 * Message screen contract. It exposes total and unread counts, receives either one ServerMsgsBean
 * or a count with a raw list, and toggles loading.
 */
package app.courier.contract;

import com.brirafen.couriers.bean.ServerMsgsBean;

import java.util.List;

import mvp.BaseView;

public interface ServerMsgView extends BaseView {
    int getMsgCount();

    void onServerMsg(ServerMsgsBean serverMsgsBean);

    void onMsgsLoaded(int count, List list);

    void showLoading();

    void hideLoading();

    int getUnreadCount();
}
