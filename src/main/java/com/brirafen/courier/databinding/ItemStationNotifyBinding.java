/*
 * Abstract data-binding holder for item_station_notify that exposes no child views and no
 * variables, only the root held by the base class. Each inflate and bind overload routes to
 * ViewDataBinding's inflateInternal or bind with R.layout.item_station_notify, which returns the
 * concrete binding. The non-deprecated overloads discard the default component and pass null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ItemStationNotifyBinding extends ViewDataBinding {
  /**
   * Only forwards to the base constructor, because this layout has no named views to store.
   */
  protected ItemStationNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemStationNotifyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component is fetched and discarded, and null goes to the delegate as component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemStationNotifyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemStationNotifyBinding>inflateInternal(inflater, R.layout.item_station_notify, root, attachToRoot, component);
  }

  public static ItemStationNotifyBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemStationNotifyBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated detached, because root is null and attach is false.
    return ViewDataBinding.<ItemStationNotifyBinding>inflateInternal(inflater, R.layout.item_station_notify, null, false, component);
  }

  public static ItemStationNotifyBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemStationNotifyBinding bind(View view, Object component) {
    // The cast narrows the base ViewDataBinding that bind returns for this layout ID.
    return (ItemStationNotifyBinding)bind(component, view, R.layout.item_station_notify);
  }
}
