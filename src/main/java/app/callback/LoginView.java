/*
 * Login screen callbacks: start and end hooks, a result carrying a success flag and a message, a
 * bean list and a token string. All of them are abstract.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface LoginView extends BaseView {

    void showLoading();

    void onLoginStart();

    void onLoginResult(boolean isOk, String message);

    void onLoginEnd();

    void onListResult(List beans);

    void onTokenResult(String token);

}
