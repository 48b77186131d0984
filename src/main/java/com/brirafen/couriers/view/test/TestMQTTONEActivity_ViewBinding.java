/*
 * Binds a small test screen: an EditText field and a single button whose debounced clicks go to
 * the activity's OnClick. unbind clears both once, then defers to the parent.
 */
package com.brirafen.couriers.view.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;

public class TestMQTTONEActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private TestMQTTONEActivity target;

  /**
   * Held only so unbind can remove the button's listener, because the activity keeps no field for
   * it.
   */
  private View btnNoView;

  @UiThread
  public TestMQTTONEActivity_ViewBinding(final TestMQTTONEActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'OnClick'");
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TestMQTTONEActivity target = this.target;
    // Throws on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNo = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;

    super.unbind();
  }
}
