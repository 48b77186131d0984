/*
 * Checks for a newer app version: checkAppVersion sends one request through AppVersionService and
 * hands the VersionBean reply to the VersionView.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.courier.db.bean.VersionBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import app.courier.account.AppVersionService;
import app.courier.contract.MapRequestView;
import app.courier.contract.VersionView;
import mvp.BasePresenter;

public class AppVersionPresenter extends BasePresenter<VersionView, MapRequestView> {

    public AppVersionPresenter(Context context) {
        super(context);
    }

    @Override
    public MapRequestView createApi() {
        return new AppVersionService(context);
    }

    public void checkAppVersion() {
        getView().showLoading();
        Map<String, String> params = RequestParams.getHeaders(context);
        // The default headers lose PdaSn and TenantID and gain SystemType 1. Unlike the other
        // presenters' calls, this query passes no app channel.
        params.remove("PdaSn");
        params.remove("TenantID");
        params.put("SystemType", "1");

        getApi().fetchOrderList(params, new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                VersionBean upDate = (VersionBean) data;
                // Callbacks here test only for a null view, not for attachment.
                if (getView() == null) {
                    return;
                }
                getView().dismissDialog();
                getView().onVersionChecked(upDate);
            }

            // A failure is only logged, and nothing is shown to the user. The dialog is still
            // dismissed when a view is set.
            @Override
            public void onError(int i, String s) {
                if (getView() == null) {
                    return;
                }
                getView().dismissDialog();
                Log.e("TGA", i + "-getAppVersion-" + s);
            }
        });
    }
}
