/*
 * Exposes the search box's text field and search button, and supplies the static entry points that
 * create the binding for R.layout.view_search_box. Each inflate or bind overload without a
 * component fills in DataBindingUtil's default component and forwards to its deprecated
 * counterpart. That counterpart passes this layout's id to ViewDataBinding. The two view fields
 * are final and set once by the constructor, so a binding keeps the same views for its whole life.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.view_search_box. The views are found by id in ViewSearchBoxBindingImpl.
 */
public abstract class ViewSearchBoxBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final TextView btnSearch;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ViewSearchBoxBindingImpl passes 0.
   */
  protected ViewSearchBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearchContent, TextView btnSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchContent = etSearchContent;
    this.btnSearch = btnSearch;
  }

  @NonNull
  public static ViewSearchBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The attach choice is passed through unchanged; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSearchBoxBinding>inflateInternal(inflater, R.layout.view_search_box, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attach false, so the caller receives a detached root and must place
    // it in the view tree itself.
    return ViewDataBinding.<ViewSearchBoxBinding>inflateInternal(inflater, R.layout.view_search_box, null, false, component);
  }

  public static ViewSearchBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id together with the view, and the cast assumes the binding that comes
    // back belongs to this layout's type.
    return (ViewSearchBoxBinding)bind(component, view, R.layout.view_search_box);
  }
}
