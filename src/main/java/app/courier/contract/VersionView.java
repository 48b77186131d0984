/*
 * Version check screen contract: a loading and dismiss pair plus the VersionBean callback.
 */
package app.courier.contract;

import com.brirafen.courier.db.bean.VersionBean;

import mvp.BaseView;

public interface VersionView extends BaseView {
    void showLoading();

    void dismissDialog();

    void onVersionChecked(VersionBean versionBean);
}
