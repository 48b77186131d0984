/*
 * Abstract MVP fragment base. It builds its view from a ViewBinding that the subclass supplies,
 * then runs view setup, argument reading and data loading in that order before it returns the root
 * view. The presenter held by BaseMvpFragment gets this fragment as its view in onCreate and is
 * released in onDestroy, but only when it is an mvp.BasePresenter. Both context fields hold the
 * Context passed to onAttach.
 */
package com.brirafen.couriers.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.BaseMvpFragment;

import mvp.BasePresenter;
import mvp.BaseView;

public abstract class BaseFragment<VB extends ViewBinding, V extends BaseView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements BaseView {
    /**
     * Set in createContentView, so it is null before the content view exists.
     */
    protected VB binding;
    /** 所在页面, onAttach 时记下 */
    protected Context activityContext;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityContext = context;
        this.context = context;
    }

    /**
     * 在子类中实现不同的绑定逻辑
     *
     * @return 返回具体的 ViewBinding 实例
     */
    protected abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked, so createBinding has to return the VB type that subclasses read
        // from binding.
        binding = (VB) createBinding(inflater, container);
        View view = binding.getRoot();
        initViews();
        // Runs after initViews, so argument handling can write into views that are already bound.
        // savedInstanceState is null on first creation.
        initArguments(savedInstanceState);
        initData();
        return view;
    }

    /** 本应用的 Presenter 是 mvp.BasePresenter: 创建后把本页挂为它的 View, 销毁时断开 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getPresenter() instanceof BasePresenter) {
            ((BasePresenter) getPresenter()).attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate but only calls release, with no detachView as BaseMvpActivity does.
        if (getPresenter() instanceof BasePresenter) {
            ((BasePresenter) getPresenter()).release();
        }
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public abstract void initArguments(Bundle bundle);


    @Override
    public void showMessage(int messageType, String message) {
        // Only non-zero types show a toast here, and type 0 is dropped; BaseManyActivity does the
        // opposite.
        if (messageType != 0) {
            ToastUtils.showToastWithContext(getActivity(), message);
        }
    }
}
