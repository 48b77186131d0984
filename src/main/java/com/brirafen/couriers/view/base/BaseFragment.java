package com.brirafen.couriers.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.BaseMvpFragment;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Fragment base that builds its view from a binding supplied by the subclass.
 */
public abstract class BaseFragment<VB extends ViewBinding, V extends BaseView, P extends BasePresenter> extends BaseMvpFragment<V, P> {
    protected ViewBinding binding;

    /**
     * 在子类中实现不同的绑定逻辑
     *
     * @return 返回具体的 ViewBinding 实例
     */
    protected abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createBinding must not return null, because getRoot is called on its result straight
        // away.
        binding = createBinding(inflater, container);
        View view = binding.getRoot();
        initViews();
        // Views are set up before arguments and data. The bundle passed here is the saved-instance
        // state, which is null on first creation.
        initArguments(savedInstanceState);
        initData();
        return view;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public abstract void initArguments(Bundle bundle);


    @Override
    public void showMessage(int messageType, String message) {
        // Only nonzero message types are toasted; type 0 is ignored here.
        if (messageType != 0) {
            ToastUtils.showToastWithContext(getActivity(), message);
        }
    }
}
