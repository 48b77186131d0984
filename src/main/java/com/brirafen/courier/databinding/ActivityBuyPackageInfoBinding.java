/*
 * Gives typed access to the activity_buy_package_info layout: twelve views held as final fields,
 * plus one MyMealPackageBean passed in through setInfo and read back through getInfo. Every static
 * inflate and bind factory ends in the data binding library, keyed by the layout id, which creates
 * the concrete subclass for that layout. inflate builds a new view tree from the resource, while
 * bind wraps a tree that already exists. Once created, a caller hands over a bean with setInfo,
 * and the subclass turns it into text on the views.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.MyMealPackageBean;

public abstract class ActivityBuyPackageInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPackageinfo;

  @NonNull
  public final LinearLayout llUsePlace;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvExpiryTime;

  @NonNull
  public final TextView tvMealAmountCount;

  @NonNull
  public final TextView tvMealBoxstatus;

  @NonNull
  public final TextView tvMealBoxtype;

  @NonNull
  public final TextView tvMealCount;

  @NonNull
  public final TextView tvMealName;

  @NonNull
  public final TextView tvMealPrice;

  @NonNull
  public final TextView tvSurplusCount;

  @NonNull
  public final TextView tvUseCount;

  /**
   * Holds the bean last passed to setInfo; it is null until then, and the subclass reads it during
   * each rebind.
   */
  protected MyMealPackageBean mInfo;

  /**
   * Each view argument must already be the matching view from the inflated tree, because the
   * fields are final and are never looked up again; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityBuyPackageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPackageinfo, LinearLayout llUsePlace, RecyclerView recycleView,
      TextView tvExpiryTime, TextView tvMealAmountCount, TextView tvMealBoxstatus,
      TextView tvMealBoxtype, TextView tvMealCount, TextView tvMealName, TextView tvMealPrice,
      TextView tvSurplusCount, TextView tvUseCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPackageinfo = llPackageinfo;
    this.llUsePlace = llUsePlace;
    this.recycleView = recycleView;
    this.tvExpiryTime = tvExpiryTime;
    this.tvMealAmountCount = tvMealAmountCount;
    this.tvMealBoxstatus = tvMealBoxstatus;
    this.tvMealBoxtype = tvMealBoxtype;
    this.tvMealCount = tvMealCount;
    this.tvMealName = tvMealName;
    this.tvMealPrice = tvMealPrice;
    this.tvSurplusCount = tvSurplusCount;
    this.tvUseCount = tvUseCount;
  }

  /**
   * Implementations store the bean and schedule a rebind instead of writing to the views at once.
   */
  public abstract void setInfo(MyMealPackageBean info);

  public MyMealPackageBean getInfo() {
    return this.mInfo;
  }

  @NonNull
  public static ActivityBuyPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set globally on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBuyPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuyPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path meets here; the layout id tells the library which binding class to build
    // for the new tree.
    return ViewDataBinding.<ActivityBuyPackageInfoBinding>inflateInternal(inflater, R.layout.activity_buy_package_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBuyPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyPackageInfoBinding>inflateInternal(inflater, R.layout.activity_buy_package_info, null, false, component);
  }

  public static ActivityBuyPackageInfoBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_buy_package_info tree, since the layout id
    // passed on below selects the binding built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuyPackageInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBuyPackageInfoBinding)bind(component, view, R.layout.activity_buy_package_info);
  }
}
