/*
 * Declares the abstract data-binding class for dialog_multiple_pacakge_by_shelf, exposing only a
 * RecyclerView and a title TextView. Creation runs from the non-deprecated overloads, which fetch
 * the default component, to the deprecated overloads with a null component. From there it goes
 * into ViewDataBinding with this layout id, which produces the concrete subclass that fills the
 * two fields.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class DialogMultiplePacakgeByShelfBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies recyclerView and tvTitle in that order. _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected DialogMultiplePacakgeByShelfBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Calls DataBindingUtil.getDefaultComponent() before delegating with a null component, as the other non-deprecated entry
   * points do.
   */
  public static DialogMultiplePacakgeByShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static DialogMultiplePacakgeByShelfBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument deprecated inflate: no parent, no attaching.
    return inflate(inflater, null);
  }

  public static DialogMultiplePacakgeByShelfBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The deprecated overloads pass component through unchanged and do not call DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static DialogMultiplePacakgeByShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_multiple_pacakge_by_shelf under root with the given
    // attach flag, then binds it with component.
    return ViewDataBinding.<DialogMultiplePacakgeByShelfBinding>inflateInternal(inflater, R.layout.dialog_multiple_pacakge_by_shelf, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogMultiplePacakgeByShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogMultiplePacakgeByShelfBinding>inflateInternal(inflater, R.layout.dialog_multiple_pacakge_by_shelf, null, false, component);
  }

  @Deprecated
  public static DialogMultiplePacakgeByShelfBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind works on this layout id, and its result is cast to this class.
    return (DialogMultiplePacakgeByShelfBinding)bind(component, view, R.layout.dialog_multiple_pacakge_by_shelf);
  }
}
