/*
 * Declares the binding type for R.layout.fragment_shelf_v2. It holds public final references to
 * the layout's fifteen views, plus a protected mViewModel that FragmentShelfV2BindingImpl sets and
 * reads. Factory overloads without a component use DataBindingUtil's default component and end in
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel;
import com.brirafen.couriers.weight.ClearEditTextView;

public abstract class FragmentShelfV2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenFinish;

  @NonNull
  public final ClearEditTextView etExpressNumber;

  @NonNull
  public final ClearEditTextView etPhone;

  @NonNull
  public final ClearEditTextView etShelfNumber;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final ImageView ivScanShelf;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llExpressRecord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShelfNumber;

  @NonNull
  public final View view3;

  /**
   * Null until setViewModel is called; the implementation reads it on each binding pass.
   */
  protected ShelfViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass watches. The view arguments come
   * from the subclass's mapBindings array, already cast to their types.
   */
  protected FragmentShelfV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpenFinish, ClearEditTextView etExpressNumber, ClearEditTextView etPhone,
      ClearEditTextView etShelfNumber, LinearLayout headerView, ImageView ivPhone,
      ImageView ivPrinter, ImageView ivScanShelf, LinearLayout llContainer,
      LinearLayout llExpressRecord, RecyclerView recyclerView, TextView tvExpressCompany,
      TextView tvPhone, TextView tvShelfNumber, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenFinish = btnOpenFinish;
    this.etExpressNumber = etExpressNumber;
    this.etPhone = etPhone;
    this.etShelfNumber = etShelfNumber;
    this.headerView = headerView;
    this.ivPhone = ivPhone;
    this.ivPrinter = ivPrinter;
    this.ivScanShelf = ivScanShelf;
    this.llContainer = llContainer;
    this.llExpressRecord = llExpressRecord;
    this.recyclerView = recyclerView;
    this.tvExpressCompany = tvExpressCompany;
    this.tvPhone = tvPhone;
    this.tvShelfNumber = tvShelfNumber;
    this.view3 = view3;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ShelfViewModel viewModel);

  @Nullable
  public ShelfViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShelfV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShelfV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot decides whether the inflated tree is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShelfV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShelfV2Binding>inflateInternal(inflater, R.layout.fragment_shelf_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShelfV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShelfV2Binding>inflateInternal(inflater, R.layout.fragment_shelf_v2, null, false, component);
  }

  /**
   * view must be the root inflated from fragment_shelf_v2, because the lookup is done with that
   * layout id.
   */
  public static FragmentShelfV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShelfV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the general bind call returns the base ViewDataBinding type.
    return (FragmentShelfV2Binding)bind(component, view, R.layout.fragment_shelf_v2);
  }
}
