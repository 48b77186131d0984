/*
 * Screen contract exposing access and refresh tokens, a confirmation password and a session
 * clearing hook.
 */
package app.courier.contract;

import mvp.BaseView;

public interface TokenView extends BaseView {

    String getConfirmPassword();

    void clearSession();

    String getAccessToken();

    String getRefreshToken();
}
