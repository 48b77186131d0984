// Stand-in for com.lwb.framelibrary.avtivity.presenter.BasePresenter (private "framelibrary" base
// library, not published in any registry). The app only uses it as a presenter type.
package com.lwb.framelibrary.avtivity.presenter;

public interface BasePresenter<V> {
}
