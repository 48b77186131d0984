// Stand-in for com.lwb.framelibrary.avtivity.BaseMvpFragment (private "framelibrary" base library,
// not published in any registry). Written from the app's subclasses: a fragment that creates its
// presenter (createPresenter), attaches itself as the view of a presenter of the library's
// presenter type while it lives, and takes its view from createContentView.
package com.lwb.framelibrary.avtivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

public abstract class BaseMvpFragment<V, P> extends BaseFragment {
    private P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attachView(this);
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                              Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detachView();
        }
    }
}
