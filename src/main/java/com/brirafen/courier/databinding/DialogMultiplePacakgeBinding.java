/*
 * Declares the abstract data-binding class for dialog_multiple_pacakge, with public final fields
 * for six views and static factories that build instances through ViewDataBinding. The
 * non-deprecated inflate and bind overloads fetch the default component, then forward to the
 * deprecated ones with a null component. The deprecated ones call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id. DialogMultiplePacakgeBindingImpl is the subclass
 * that fills these fields from the inflated tree.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class DialogMultiplePacakgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommonBottomSheetPositive;

  @NonNull
  public final ImageView ivCommonClose;

  @NonNull
  public final LinearLayout linearLayoutCommonBottomSheetButtonParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass views already located in the tree. _localFieldCount is the number of
   * observable fields ViewDataBinding tracks for this binding.
   */
  protected DialogMultiplePacakgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCommonBottomSheetPositive, ImageView ivCommonClose,
      LinearLayout linearLayoutCommonBottomSheetButtonParent, RecyclerView recyclerView,
      TextView tvDialogTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommonBottomSheetPositive = btnCommonBottomSheetPositive;
    this.ivCommonClose = ivCommonClose;
    this.linearLayoutCommonBottomSheetButtonParent = linearLayoutCommonBottomSheetButtonParent;
    this.recyclerView = recyclerView;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The non-deprecated entry points call DataBindingUtil.getDefaultComponent() first, then delegate with a null component.
   */
  public static DialogMultiplePacakgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded; null is passed on whatever it returns.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static DialogMultiplePacakgeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument deprecated inflate, which uses no parent and does not attach.
    return inflate(inflater, null);
  }

  public static DialogMultiplePacakgeBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The deprecated overloads pass the component straight to ViewDataBinding without calling
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static DialogMultiplePacakgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under the given root and attach flag, then binds the
    // result with component.
    return ViewDataBinding.<DialogMultiplePacakgeBinding>inflateInternal(inflater, R.layout.dialog_multiple_pacakge, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogMultiplePacakgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMultiplePacakgeBinding>inflateInternal(inflater, R.layout.dialog_multiple_pacakge, null, false, component);
  }

  @Deprecated
  public static DialogMultiplePacakgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding, which is cast to this class for the caller.
    return (DialogMultiplePacakgeBinding)bind(component, view, R.layout.dialog_multiple_pacakge);
  }
}
