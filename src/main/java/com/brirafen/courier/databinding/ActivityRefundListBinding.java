/*
 * Exposes the four views of the activity_refund_list layout as final fields: a commit button, a
 * SmartRefreshLayout, a RecyclerView and an empty-state text. Instances come either from inflating
 * that layout or from attaching to a view that is already inflated. The non-deprecated inflate and
 * bind overloads call DataBindingUtil.getDefaultComponent() and discard its result, then forward
 * to the deprecated overloads with a null component. Those overloads pass
 * R.layout.activity_refund_list to the ViewDataBinding helpers, and the concrete subclass fills
 * the fields through the protected constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRefundListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final SmartRefreshLayout lvRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Receives views the subclass has already located; the parameter order must match the order in
   * which the subclass passes them, or a field would point at the wrong widget.
   */
  protected ActivityRefundListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, SmartRefreshLayout lvRefresh, RecyclerView recyclerView, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.lvRefresh = lvRefresh;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ActivityRefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityRefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding built for that layout id.
    return ViewDataBinding.<ActivityRefundListBinding>inflateInternal(inflater, R.layout.activity_refund_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityRefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is not
    // attached anywhere and the caller must add it.
    return ViewDataBinding.<ActivityRefundListBinding>inflateInternal(inflater, R.layout.activity_refund_list, null, false, component);
  }

  public static ActivityRefundListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRefundListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (ActivityRefundListBinding)bind(component, view, R.layout.activity_refund_list);
  }
}
