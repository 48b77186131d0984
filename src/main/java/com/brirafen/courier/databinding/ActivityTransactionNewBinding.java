/*
 * Exposes ten id'd views of the activity_transaction_new layout as public final fields and gives
 * static inflate and bind factories backed by the data binding runtime. The plain overloads pass a
 * null component to the deprecated ones. Those call inflateInternal or bind with
 * R.layout.activity_transaction_new, and the runtime returns the concrete binding for that layout
 * id. The fields are set once in the constructor and never change.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTransactionNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityTransactionTop;

  @NonNull
  public final ImageView btnTransactionDate;

  @NonNull
  public final TextView btnTransactionType;

  @NonNull
  public final LinearLayout llAmountstat;

  @NonNull
  public final RecyclerView rvDatas;

  /**
   * A pull-to-refresh container from the com.scwang.smartrefresh library, which wraps the list.
   */
  @NonNull
  public final SmartRefreshLayout srlDatas;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMoneyIn;

  @NonNull
  public final TextView tvMoneyOut;

  @NonNull
  public final TextView tvTransactionDatetime;

  /**
   * Receives the views in parameter order: top bar, date button, type button, amount row, list,
   * refresh container, empty text, money in, money out and date-time text. The subclass must pass
   * them in exactly this order.
   */
  protected ActivityTransactionNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityTransactionTop, ImageView btnTransactionDate,
      TextView btnTransactionType, LinearLayout llAmountstat, RecyclerView rvDatas,
      SmartRefreshLayout srlDatas, TextView tvEmpty, TextView tvMoneyIn, TextView tvMoneyOut,
      TextView tvTransactionDatetime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTransactionTop = activityTransactionTop;
    this.btnTransactionDate = btnTransactionDate;
    this.btnTransactionType = btnTransactionType;
    this.llAmountstat = llAmountstat;
    this.rvDatas = rvDatas;
    this.srlDatas = srlDatas;
    this.tvEmpty = tvEmpty;
    this.tvMoneyIn = tvMoneyIn;
    this.tvMoneyOut = tvMoneyOut;
    this.tvTransactionDatetime = tvTransactionDatetime;
  }

  @NonNull
  public static ActivityTransactionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded; null goes on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityTransactionNewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Takes the two-argument deprecated overload, which inflates without a parent.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityTransactionNewBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view with a null component.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityTransactionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTransactionNewBinding>inflateInternal(inflater, R.layout.activity_transaction_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTransactionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached.
    return ViewDataBinding.<ActivityTransactionNewBinding>inflateInternal(inflater, R.layout.activity_transaction_new, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTransactionNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result the base bind looks up for this layout id.
    return (ActivityTransactionNewBinding)bind(component, view, R.layout.activity_transaction_new);
  }
}
