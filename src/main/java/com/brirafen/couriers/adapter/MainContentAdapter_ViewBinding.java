/*
 * Binds the tv_title view of a MainContentAdapter to its tvTitle field when constructed and clears
 * it again in unbind, which throws IllegalStateException if called a second time.
 */
package com.brirafen.couriers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.courier.R;

public class MainContentAdapter_ViewBinding implements Unbinder {
  private MainContentAdapter target;

  @UiThread
  public MainContentAdapter_ViewBinding(MainContentAdapter target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainContentAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
