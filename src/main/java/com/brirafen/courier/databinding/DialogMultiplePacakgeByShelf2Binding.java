/*
 * Declares the abstract data-binding class for dialog_multiple_pacakge_by_shelf2, with fields for
 * a close ImageView, a RecyclerView and two TextViews. The non-deprecated inflate and bind
 * overloads fetch the default component, then delegate with null to the deprecated overloads.
 * Those overloads pass this layout id to ViewDataBinding, and
 * DialogMultiplePacakgeByShelf2BindingImpl supplies the concrete views.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class DialogMultiplePacakgeByShelf2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommonClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the four views in a fixed parameter order that the subclass must match. _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected DialogMultiplePacakgeByShelf2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCommonClose, RecyclerView recyclerView, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommonClose = ivCommonClose;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * The non-deprecated entry points call DataBindingUtil.getDefaultComponent() first, then delegate with a null component.
   */
  public static DialogMultiplePacakgeByShelf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is fetched and dropped, and the delegate receives a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static DialogMultiplePacakgeByShelf2Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Reaches the two-argument deprecated inflate, which uses no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  public static DialogMultiplePacakgeByShelf2Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The deprecated overloads hand the component directly to ViewDataBinding and skip DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static DialogMultiplePacakgeByShelf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_multiple_pacakge_by_shelf2 through inflateInternal, then binds the
    // result with component.
    return ViewDataBinding.<DialogMultiplePacakgeByShelf2Binding>inflateInternal(inflater, R.layout.dialog_multiple_pacakge_by_shelf2, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogMultiplePacakgeByShelf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMultiplePacakgeByShelf2Binding>inflateInternal(inflater, R.layout.dialog_multiple_pacakge_by_shelf2, null, false, component);
  }

  @Deprecated
  public static DialogMultiplePacakgeByShelf2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding that ViewDataBinding.bind returns for this layout id to this
    // class.
    return (DialogMultiplePacakgeByShelf2Binding)bind(component, view, R.layout.dialog_multiple_pacakge_by_shelf2);
  }
}
