// Stand-in for com.lwb.framelibrary.avtivity.mvp.BasePresenter (private "framelibrary" base library,
// not published in any registry). The presenter type BaseMvpFragment works with: it is given its view
// when the fragment is created and loses it when the fragment is destroyed.
package com.lwb.framelibrary.avtivity.mvp;

public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
