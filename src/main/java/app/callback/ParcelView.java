/*
 * View for parcel lists, express data and server replies. Five callbacks receive a
 * ServerResultParent. Failures arrive as an int where-code plus a message through onFailure or
 * onRequestError. Every method is abstract, so an implementer supplies all of them.
 */
package app.callback;

import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.bean.CmdBean.ServerResultParent;

import java.util.List;

import mvp.BaseView;

public interface ParcelView extends BaseView {

    void onListResult(List beans);

    void onExpressResult(ExpressAndPhoneBean bean);

    void onServerResult(ServerResultParent parent);

    void onServerSuccess(ServerResultParent parent);

    void onServerFailure(ServerResultParent parent);

    void onFailure(int where, String message);

    void onRequestError(int where, String message);

    void onServerNotice(ServerResultParent parent);

    void onServerResponse(ServerResultParent parent);

    void onRefresh();

    void onLoadStart();

    void onLoadEnd();

    void disconnect();


}
