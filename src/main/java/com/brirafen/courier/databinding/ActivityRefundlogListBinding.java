/*
 * Exposes four views of the activity_refundlog_list layout as final fields: a SmartRefreshLayout,
 * a RecyclerView, an empty-state text and a service-phone text. An instance comes from inflating
 * R.layout.activity_refundlog_list or from binding an existing view. The overloads without a
 * component call DataBindingUtil.getDefaultComponent(), ignore its result, and forward with a null
 * component to the deprecated overloads, which call the ViewDataBinding helpers with the layout
 * id. The subclass supplies the views through the protected constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRefundlogListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout lvRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvServicephone;

  /**
   * The view parameters arrive in the fields' alphabetical order; the subclass must pass its
   * looked-up views in this order, because the two text views share a type and a swap would not
   * fail.
   */
  protected ActivityRefundlogListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout lvRefresh, RecyclerView recyclerView,
      TextView tvEmpty, TextView tvServicephone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvRefresh = lvRefresh;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvServicephone = tvServicephone;
  }

  @NonNull
  public static ActivityRefundlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityRefundlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding built for it.
    return ViewDataBinding.<ActivityRefundlogListBinding>inflateInternal(inflater, R.layout.activity_refundlog_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundlogListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityRefundlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root view still has to be
    // added by the caller.
    return ViewDataBinding.<ActivityRefundlogListBinding>inflateInternal(inflater, R.layout.activity_refundlog_list, null, false, component);
  }

  public static ActivityRefundlogListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRefundlogListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id on the view, and the result is cast to
    // this type.
    return (ActivityRefundlogListBinding)bind(component, view, R.layout.activity_refundlog_list);
  }
}
