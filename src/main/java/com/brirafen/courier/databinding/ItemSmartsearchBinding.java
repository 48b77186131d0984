/*
 * Declares the data-binding holder for item_smartsearch, with two TextView fields;
 * ItemSmartsearchBindingImpl extends it. The non-deprecated inflate and bind overloads call
 * DataBindingUtil.getDefaultComponent() and discard its result. They then delegate to the
 * deprecated overloads with a null component. Those overloads use ViewDataBinding's
 * inflateInternal and static bind with the fixed layout id.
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

import com.brirafen.courier.R;

public abstract class ItemSmartsearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * _localFieldCount is passed through to ViewDataBinding to size its tracking of observable local
   * fields; the subclass passes 0.
   */
  protected ItemSmartsearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static ItemSmartsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemSmartsearchBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemSmartsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result always describes item_smartsearch; root and
    // attachToRoot are forwarded unchanged.
    return ViewDataBinding.<ItemSmartsearchBinding>inflateInternal(inflater, R.layout.item_smartsearch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSmartsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<ItemSmartsearchBinding>inflateInternal(inflater, R.layout.item_smartsearch, null, false, component);
  }

  public static ItemSmartsearchBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemSmartsearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a ViewDataBinding for the given layout id, and this
    // cast narrows it to this type.
    return (ItemSmartsearchBinding)bind(component, view, R.layout.item_smartsearch);
  }
}
