/*
 * Declares the tab strip and view pager fields of the meal screen and the static ways to get a
 * binding for R.layout.activity_meal. Inflation goes through ViewDataBinding.inflateInternal, and
 * binding an existing view goes through ViewDataBinding's bind; both are keyed on that layout id.
 * The non-deprecated overloads only supply DataBindingUtil.getDefaultComponent().
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import com.brirafen.courier.R;

/**
 * Data binding for R.layout.activity_meal. The views are found by id in ActivityMealBindingImpl.
 */
public abstract class ActivityMealBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Subclasses supply the SlidingTabLayout and ViewPager they mapped; the local field count is
   * forwarded to ViewDataBinding unchanged.
   */
  protected ActivityMealBinding(Object _bindingComponent, View _root, int _localFieldCount, SlidingTabLayout tab, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag reach inflateInternal as given, together with the meal layout id.
    return ViewDataBinding.<ActivityMealBinding>inflateInternal(inflater, R.layout.activity_meal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attach false, so the layout is created detached.
    return ViewDataBinding.<ActivityMealBinding>inflateInternal(inflater, R.layout.activity_meal, null, false, component);
  }

  public static ActivityMealBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_meal, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMealBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMealBinding)bind(component, view, R.layout.activity_meal);
  }
}
