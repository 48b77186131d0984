/*
 * Binds and releases the three views of a MainContentAdapter.ContentViewHolder. The constructor
 * looks each view up in source by id and stores it in the holder, and unbind clears them so the
 * holder no longer references them.
 */
package com.brirafen.couriers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.courier.R;

public class MainContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private MainContentAdapter.ContentViewHolder target;

  @UiThread
  public MainContentAdapter$ContentViewHolder_ViewBinding(MainContentAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainContentAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.tvContent = null;
    target.llContent = null;
  }
}
