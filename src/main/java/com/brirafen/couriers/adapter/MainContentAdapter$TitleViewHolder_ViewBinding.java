/*
 * Follows the same pattern for MainContentAdapter.TitleViewHolder and its single tvTitle view: the
 * view is looked up by id when the binding is constructed and cleared by unbind.
 */
package com.brirafen.couriers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.courier.R;

public class MainContentAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private MainContentAdapter.TitleViewHolder target;

  @UiThread
  public MainContentAdapter$TitleViewHolder_ViewBinding(MainContentAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainContentAdapter.TitleViewHolder target = this.target;
    // unbind works only once. A second call finds target already null and throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
