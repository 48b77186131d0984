/*
 * Account screen contract. Callers read the account name, token, extras and count from it, and
 * show or hide a loading state around their work. Results come back through the added, cleared and
 * boolean acknowledgement callbacks.
 */
package app.courier.contract;

import android.accounts.Account;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.Map;

import mvp.BaseView;

public interface AccountView extends BaseView {
    String getAccountName();

    String getAccountToken();

    Map getAccountExtras();

    int getAccountCount();

    void showLoading();

    void hideLoading();

    void onAccountCleared();

    void onAccountAdded(Account account);

    void onBooleanAck(ResponseBooleanBean responseBooleanBean);
}
