/*
 * Gives typed access to the smart-box view screen: a RecyclerView, a button container, two
 * LinearLayouts named as input and divider controls, and the root ConstraintLayout. Instances are
 * built by inflating R.layout.activity_smart_box_view or by binding an existing view, and both go
 * through ViewDataBinding helpers that return the generated subclass. No data variables are
 * declared.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class ActivitySmartBoxViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnMultidivider;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout llBtncontainer;

  @NonNull
  public final LinearLayout openBoxInputScan;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Every argument becomes a final field. constraintLayout is the root view itself.
   */
  protected ActivitySmartBoxViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnMultidivider, ConstraintLayout constraintLayout,
      LinearLayout llBtncontainer, LinearLayout openBoxInputScan, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMultidivider = btnMultidivider;
    this.constraintLayout = constraintLayout;
    this.llBtncontainer = llBtncontainer;
    this.openBoxInputScan = openBoxInputScan;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySmartBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component result is discarded before delegating with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySmartBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySmartBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. When attachToRoot is true and root is non-null,
    // the inflated view is also added to root.
    return ViewDataBinding.<ActivitySmartBoxViewBinding>inflateInternal(inflater, R.layout.activity_smart_box_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmartBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartBoxViewBinding>inflateInternal(inflater, R.layout.activity_smart_box_view, null, false, component);
  }

  public static ActivitySmartBoxViewBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySmartBoxViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout. The cast depends on the
    // helper mapping the layout to this type.
    return (ActivitySmartBoxViewBinding)bind(component, view, R.layout.activity_smart_box_view);
  }
}
