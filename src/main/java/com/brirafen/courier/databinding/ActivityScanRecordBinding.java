/*
 * Declares the typed view fields for the activity_scan_record layout on top of the data-binding
 * base class ViewDataBinding, with the binding cycle left to a concrete subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id and a component, defaulting
 * to DataBindingUtil.getDefaultComponent(). The bind overloads go through ViewDataBinding.bind
 * with the same layout id. No lookup or null check happens here: fields take whatever the subclass
 * constructor passes in.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.ClearEditTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ye.widget.StatusLayout;

public abstract class ActivityScanRecordBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditTextView etContent;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llTimeSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvBegintime;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvSearch;

  /**
   * _localFieldCount goes to the base class and sizes its observed-field tracking. The subclass in
   * this package passes 0, and each field is assigned from the argument in the same position.
   */
  protected ActivityScanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditTextView etContent, ImageView ivScan, LinearLayout llTimeSelect,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ConstraintLayout rlSearch,
      StatusLayout statusLayout, TextView tvBegintime, TextView tvEndtime, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivScan = ivScan;
    this.llTimeSelect = llTimeSelect;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.statusLayout = statusLayout;
    this.tvBegintime = tvBegintime;
    this.tvEndtime = tvEndtime;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static ActivityScanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the deprecated (inflater, component) overload, so the layout is inflated with no
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads are the only ones taking an explicit component; the others supply the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ActivityScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanRecordBinding>inflateInternal(inflater, R.layout.activity_scan_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanRecordBinding>inflateInternal(inflater, R.layout.activity_scan_record, null, false, component);
  }

  public static ActivityScanRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (ActivityScanRecordBinding)bind(component, view, R.layout.activity_scan_record);
  }
}
