/*
 * Wires the main courier screen's layout views into fields of the activity and sends clicks on
 * three radio buttons to its onClick handler. The constructor lets the parent binding run first,
 * then looks up each view inside the given source view and attaches the listeners. unbind undoes
 * this exactly once, clearing fields and listeners before handing over to the parent's unbind.
 */
package com.brirafen.couriers.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;

public class CourierMainActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Activity being bound; set in the constructor and nulled in unbind, so a null value means the
   * bindings were already cleared.
   */
  private CourierMainActivity target;

  /**
   * Kept so unbind can still detach this button's listener after target.rb_express has been
   * nulled.
   */
  private View rbExpressView;

  private View rbLoginView;

  private View rbMineView;

  @UiThread
  public CourierMainActivity_ViewBinding(final CourierMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    // Fetched as a plain View first because the same view feeds both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rb_express, "field 'rb_express' and method 'onClick'");
    target.rb_express = Utils.castView(view, R.id.rb_express, "field 'rb_express'", RadioButton.class);
    rbExpressView = view;
    // A debouncing listener drops a click that arrives right after another, so a quick double tap
    // doesn't call onClick twice. All three buttons share target.onClick, which tells them apart
    // by clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_login, "field 'rb_login' and method 'onClick'");
    target.rb_login = Utils.castView(view, R.id.rb_login, "field 'rb_login'", RadioButton.class);
    rbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rb_mine' and method 'onClick'");
    target.rb_mine = Utils.castView(view, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    rbMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CourierMainActivity target = this.target;
    // A second unbind fails here instead of reaching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMain = null;
    target.fl_container = null;
    target.rb_express = null;
    target.rb_login = null;
    target.rb_mine = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    rbExpressView.setOnClickListener(null);
    rbExpressView = null;
    rbLoginView.setOnClickListener(null);
    rbLoginView = null;
    rbMineView.setOnClickListener(null);
    rbMineView = null;

    // The parent is cleared last, the reverse of the constructor, which binds the parent first.
    super.unbind();
  }
}
