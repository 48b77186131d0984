/*
 * Single-method view contract that receives a JiJianBean to display.
 */
package app.callback;

import com.brirafen.courier.db.bean.JiJianBean;

import mvp.BaseView;

public interface JiJianView extends BaseView {
    void showJiJian(JiJianBean bean);
}
