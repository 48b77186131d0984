/*
 * Abstract data-binding holder for the activity_with_draw_v3 layout. It exposes fourteen views:
 * one Button, two LinearLayouts, an EditText, an ImageView, a RelativeLayout and eight TextViews.
 * Its static inflate and bind overloads pass the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which create the concrete subclass. That subclass finds the views and
 * hands them to the protected constructor. Overloads without a component argument read the default
 * component, then delegate with null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ActivityWithDrawV3Binding extends ViewDataBinding {
  @NonNull
  public final Button btnOutMoney;

  @NonNull
  public final LinearLayout btnWithdarwWayZfb;

  @NonNull
  public final LinearLayout btnWithdrawWayBank;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final RelativeLayout rlRate;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBankNumber;

  @NonNull
  public final TextView tvBankTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPmoney;

  @NonNull
  public final TextView tvPoundage;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvZfbNumber;

  /**
   * Parameters come in alphabetical field order, not layout order. A subclass must pass each view
   * in the matching position, because eight of them share the type TextView and a swap would still
   * compile.
   */
  protected ActivityWithDrawV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOutMoney, LinearLayout btnWithdarwWayZfb,
      LinearLayout btnWithdrawWayBank, EditText etMoney, ImageView ivMark, RelativeLayout rlRate,
      TextView tvAll, TextView tvBankNumber, TextView tvBankTitle, TextView tvMoney,
      TextView tvPmoney, TextView tvPoundage, TextView tvTip, TextView tvZfbNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOutMoney = btnOutMoney;
    this.btnWithdarwWayZfb = btnWithdarwWayZfb;
    this.btnWithdrawWayBank = btnWithdrawWayBank;
    this.etMoney = etMoney;
    this.ivMark = ivMark;
    this.rlRate = rlRate;
    this.tvAll = tvAll;
    this.tvBankNumber = tvBankNumber;
    this.tvBankTitle = tvBankTitle;
    this.tvMoney = tvMoney;
    this.tvPmoney = tvPmoney;
    this.tvPoundage = tvPoundage;
    this.tvTip = tvTip;
    this.tvZfbNumber = tvZfbNumber;
  }

  @NonNull
  public static ActivityWithDrawV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so no custom DataBindingComponent is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWithDrawV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root. The
    // binding still refers to the layout's own views.
    return ViewDataBinding.<ActivityWithDrawV3Binding>inflateInternal(inflater, R.layout.activity_with_draw_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithDrawV3Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWithDrawV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() to a container.
    return ViewDataBinding.<ActivityWithDrawV3Binding>inflateInternal(inflater, R.layout.activity_with_draw_v3, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_with_draw_v3; the layout id selects which
   * binding class the library builds.
   */
  public static ActivityWithDrawV3Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityWithDrawV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to this class.
    return (ActivityWithDrawV3Binding)bind(component, view, R.layout.activity_with_draw_v3);
  }
}
