package com.brirafen.couriers.view.base;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * ButterKnife binding of the base activity: the base class has no bound views or click methods,
 * so it only keeps the target until unbind. Subclass bindings add their own views on top.
 */
public class BaseManyActivity_ViewBinding implements Unbinder {
  private Activity target;

  @UiThread
  public BaseManyActivity_ViewBinding(Activity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
