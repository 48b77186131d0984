/*
 * Declares the binding type for activity_sign_order_list, holding its root LinearLayout, TabLayout
 * and ViewPager as final fields. The public inflate and bind helpers forward to the deprecated
 * overloads with a null component. Those overloads call the ViewDataBinding inflateInternal and
 * bind routines with this layout's resource id and cast the result back to this type. Subclasses
 * pass the views and the local field count through the protected constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySignOrderListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivitySignOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySignOrderListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument component overload, which inflates with no parent and
    // attachToParent false.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivitySignOrderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static ActivitySignOrderListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // Throws ClassCastException if the binding made for this layout id is not of this type.
    return (ActivitySignOrderListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_order_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderListBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySignOrderListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_order_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited three-argument bind, which takes the component first, not this class's
    // two-argument overload, so the method does not call itself.
    return (ActivitySignOrderListBinding)bind(component, view, R.layout.activity_sign_order_list);
  }
}
