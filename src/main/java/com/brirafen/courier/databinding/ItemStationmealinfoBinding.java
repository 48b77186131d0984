/*
 * Abstract data-binding holder for item_stationmealinfo that exposes twelve child views: a
 * ConstraintLayout Flow helper, five LinearLayout groups and six text views. It declares no bound
 * variables, so callers fill and show or hide the views directly. Each inflate and bind overload
 * routes to ViewDataBinding's inflateInternal or bind with R.layout.item_stationmealinfo, which
 * returns the concrete binding. The non-deprecated overloads discard the default component and
 * pass null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ItemStationmealinfoBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout helper that positions the views it references. It holds no content of its
   * own.
   */
  public final Flow fCounts;

  /**
   * The LinearLayout fields are containers, so changing their visibility affects their child views
   * together.
   */
  public final LinearLayout llMaxcount;

  public final LinearLayout llMoney;

  public final LinearLayout llOrder;

  public final LinearLayout llUnusecount;

  public final LinearLayout llUsecount;

  public final TextView tvAmount;

  public final TextView tvDate;

  public final TextView tvMaxcount;

  public final TextView tvPrice;

  public final TextView tvState;

  public final TextView tvTitle;

  /**
   * Argument order has to match the order in which the subclass passes the mapped views. Swapping
   * two same-typed arguments would silently bind the wrong view.
   */
  protected ItemStationmealinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow fCounts, LinearLayout llMaxcount, LinearLayout llMoney, LinearLayout llOrder,
      LinearLayout llUnusecount, LinearLayout llUsecount, TextView tvAmount, TextView tvDate,
      TextView tvMaxcount, TextView tvPrice, TextView tvState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fCounts = fCounts;
    this.llMaxcount = llMaxcount;
    this.llMoney = llMoney;
    this.llOrder = llOrder;
    this.llUnusecount = llUnusecount;
    this.llUsecount = llUsecount;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvMaxcount = tvMaxcount;
    this.tvPrice = tvPrice;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  public static ItemStationmealinfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component is discarded, and null is passed on as component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemStationmealinfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemStationmealinfoBinding>inflateInternal(inflater, R.layout.item_stationmealinfo, root, attachToRoot, component);
  }

  public static ItemStationmealinfoBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemStationmealinfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the view returns detached.
    return ViewDataBinding.<ItemStationmealinfoBinding>inflateInternal(inflater, R.layout.item_stationmealinfo, null, false, component);
  }

  public static ItemStationmealinfoBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemStationmealinfoBinding bind(View view, Object component) {
    // The cast narrows the ViewDataBinding that bind returns for this layout ID.
    return (ItemStationmealinfoBinding)bind(component, view, R.layout.item_stationmealinfo);
  }
}
