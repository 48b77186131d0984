/*
 * Connects a test screen's count input, its success and fail text views, and six buttons to its
 * activity. The constructor binds the parent's views first, then fills three fields and gives each
 * button a debouncing listener that forwards to the activity's OnClick. The buttons get no fields
 * on the activity and are reachable only through this binding. unbind may run once; it clears
 * fields and listeners, then calls the parent's unbind.
 */
package com.brirafen.couriers.view.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;

public class TestMQTTActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses null to detect a repeat call.
   */
  private TestMQTTActivity target;

  /**
   * These six button views are held only here, since the activity keeps no fields for them, so
   * unbind can remove their listeners.
   */
  private View btnInitView;

  private View btnPackageView;

  private View btnCancelView;

  private View btnConfirmView;

  private View btnReturnView;

  private View btnTimeOutView;

  @UiThread
  public TestMQTTActivity_ViewBinding(final TestMQTTActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    // The description names only the method because this button is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_init, "method 'OnClick'");
    btnInitView = view;
    // Each listener captures the final target parameter rather than this.target. Every button
    // calls the same OnClick, which receives the clicked view and can tell the six apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_package, "method 'OnClick'");
    btnPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'OnClick'");
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_time_out, "method 'OnClick'");
    btnTimeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TestMQTTActivity target = this.target;
    // Throws on a repeat call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCount = null;
    target.tvSuccess = null;
    target.tvFail = null;

    // Clearing each listener releases its captured reference to the activity before the view
    // reference itself is dropped.
    btnInitView.setOnClickListener(null);
    btnInitView = null;
    btnPackageView.setOnClickListener(null);
    btnPackageView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnTimeOutView.setOnClickListener(null);
    btnTimeOutView = null;

    // Parent bindings are cleared last, the reverse of construction order.
    super.unbind();
  }
}
