/*
 * Abstract AppCompat activity base, typed by a BaseViewModel and a data binding. Each of its
 * loading and message methods delegates to the default body in ActivityCallbacks, so subclasses
 * get that behaviour unless they override the method again.
 */
package com.brirafen.couriers.view.base;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import b5.ActivityCallbacks;
import com.brirafen.couriers.view.base.mvvm.BaseViewModel;
import mvp.BaseView;

/***
 * 基类
 * 1. ui 2. ViewModel 3. view binding
 */
public abstract class BaseDataBindingVMActivity<VM extends BaseViewModel, VB extends ViewDataBinding> extends AppCompatActivity implements ActivityCallbacks, BaseView {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only the two-argument onCreate is overridden here, and it adds nothing to the
        // AppCompatActivity call.
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void showLoading(String msg) {
        ActivityCallbacks.super.showLoading(msg);
    }

    @Override
    public void showMessage(int level, String msg) {
        ActivityCallbacks.super.showMessage(level, msg);
    }

    @Override
    public void hideLoading() {
        ActivityCallbacks.super.hideLoading();
    }
}
