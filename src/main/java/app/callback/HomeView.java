/*
 * View contract for a home screen tied to a device. Implementers provide a key setter, the device
 * serial number and type, and parameter maps for verification, submit type and box login. They
 * receive loading, reset and enable calls plus verification, confirmation, number, response, grid,
 * tenant and box-login results.
 */
package app.callback;

import com.brirafen.courier.db.bean.ConfirmTeBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.TenantDetailBean;

import java.util.Map;

import mvp.BaseView;

public interface HomeView extends BaseView{
    void setKey(String key);

    /**
     * getVerificationParams, getSubmitTypeParams and getBoxLoginParams share the raw Map type, so
     * returning or using the wrong one compiles without error.
     */
    Map getVerificationParams();

    Map getSubmitTypeParams();

    Map getBoxLoginParams();

    String getDeviceSn();

    String getDeviceType();

    void load();

    void reset();

    void setEnabled(boolean enabled);

    void showVerify(VerificationBean bean);

    void showConfirm(ConfirmTeBean bean);

    void showNumber(int arg);

    void showResponse(ResponseBooleanBean bean);

    void showGrid(GridOutBean bean);

    void showTenant(TenantDetailBean bean);

    void showBoxLogin(BoxLoginBean bean);
}
