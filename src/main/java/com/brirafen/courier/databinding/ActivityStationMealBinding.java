/*
 * Declares the data-binding type for activity_station_meal, with a refresh layout, a list and a
 * text view as fields. Concrete instances come from the data-binding framework through
 * ViewDataBinding.inflateInternal and bind, keyed by the layout id. The overloads without a
 * component pass null to the deprecated overloads, which do the actual work.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityStationMealBinding extends ViewDataBinding {
  public final SmartRefreshLayout lvRefresh;

  public final RecyclerView recyclerView;

  public final TextView tvEmpty;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * subclass passes 0.
   */
  protected ActivityStationMealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout lvRefresh, RecyclerView recyclerView, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvRefresh = lvRefresh;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root.
   */
  public static ActivityStationMealBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityStationMealBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityStationMealBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityStationMealBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the framework maps R.layout.activity_station_meal to a subclass of this
    // type.
    return (ActivityStationMealBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_meal, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityStationMealBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityStationMealBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_meal, null, false, component);
  }

  @Deprecated
  public static ActivityStationMealBinding bind(View view, Object component) {
    // Works on a view tree that is already inflated instead of creating one; view should be this
    // layout's root.
    return (ActivityStationMealBinding)bind(component, view, R.layout.activity_station_meal);
  }
}
