/*
 * Lets a signed-in user change the password by typing the old password and the new one twice,
 * backed by a ChangePasswordPresenter that is given this activity and reads the three fields
 * through the TokenView getters. The enter button hands control to the presenter, and clearSession
 * is the exit path that wipes stored user data and returns to login. A toolbar eye icon switches
 * all three fields between masked and plain text together.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityResetPswWithOldBinding;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.entrance.login.LoginActivity;

import app.courier.contract.TokenView;
import stack.ActivityStack;
import app.presenter.ChangePasswordPresenter;
import store.UserInfoStore;

public class ResetPswWithOldActivity extends
        BaseManyActivity<ActivityResetPswWithOldBinding, TokenView, ChangePasswordPresenter>
        implements TokenView, View.OnClickListener {

    /**
     * Tracks whether the fields currently show plain text; false matches the closed-eye icon that
     * initExtras sets.
     */
    private boolean isPasswordVisible = false;

    @Override
    public String getAccessToken() {
        return contentBinding.passwordNewOne.getText().toString();
    }

    // Logs out after the password change and returns to the login screen
    @Override
    public void clearSession() {
        // Stored user info and the application's cached userInfo are both cleared before the login
        // screen opens, then ActivityStack is asked to finish every activity except LoginActivity,
        // so Back cannot reach a signed-in screen.
        UserInfoStore.clear();
        MyApplication.getInstance().userInfo = null;
        startActivity(new Intent(activityContext, com.brirafen.entrance.login.LoginActivity.class));
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

    @Override
    public String getRefreshToken() {
        // Yields the old-password entry.
        return contentBinding.passwordOld.getText().toString();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.password_modify);
    }

    @Override
    public String getConfirmPassword() {
        // Yields the second new-password entry.
        return contentBinding.passwordNewTwo.getText().toString();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Reset so the first eye tap always switches the fields to plain text.
        isPasswordVisible = false;
    }

    @Override
    protected void initExtras() {

        setRightIcon(true, R.drawable.eye);
        contentBinding.passwordEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_enter:
                getPresenter().changePassword();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRightIconClick() {
        super.onRightIconClick();
        // Each tap flips the flag, and all three fields take the same transformation so they never
        // disagree.
        isPasswordVisible = !isPasswordVisible;
        if (isPasswordVisible) {
            setRightIcon(true, R.drawable.eye_open);
            contentBinding.passwordOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            contentBinding.passwordNewOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            contentBinding.passwordNewTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setRightIcon(true, R.drawable.eye);
            contentBinding.passwordOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
            contentBinding.passwordNewOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
            contentBinding.passwordNewTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moving each selection to the end of the text keeps the cursor after the last character
        // once the display mode changes.
        contentBinding.passwordOld.setSelection(contentBinding.passwordOld.getText().length());
        contentBinding.passwordNewOne.setSelection(contentBinding.passwordNewOne.getText().length());
        contentBinding.passwordNewTwo.setSelection(contentBinding.passwordNewTwo.getText().length());
    }

    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    protected ActivityResetPswWithOldBinding createContentBinding() {
        return ActivityResetPswWithOldBinding.inflate(getLayoutInflater());
    }
}
