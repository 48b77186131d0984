package app.courier.contract;

import com.brirafen.courier.db.entity.UserInfo;

import mvp.BaseView;

/**
 * Name and phone are read from the view; saved and updated results return separately.
 */
public interface UserProfileView extends BaseView {

    void onUserInfoSaved(UserInfo userInfo);

    void onUserInfoUpdated(UserInfo userInfo);

    String getUserName();

    String getUserPhone();

    void showMessage(String message);
}
