/*
 * Abstract data-binding holder for the item_smartsearch_title layout that exposes its two text
 * views, tvLeft and tvRight, to callers. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.item_smartsearch_title, which returns
 * the concrete binding. The non-deprecated overloads pass null as the component. There are no
 * variable setters, so callers write to the views directly.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ItemSmartsearchTitleBinding extends ViewDataBinding {
  public final TextView tvLeft;

  public final TextView tvRight;

  /**
   * Called by the concrete subclass after it has mapped the views, so both fields refer to views
   * already found in the inflated root.
   */
  protected ItemSmartsearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  public static ItemSmartsearchTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded, and the delegate always receives null as its
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemSmartsearchTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding for the new view tree.
    return ViewDataBinding.<ItemSmartsearchTitleBinding>inflateInternal(inflater, R.layout.item_smartsearch_title, root, attachToRoot, component);
  }

  public static ItemSmartsearchTitleBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemSmartsearchTitleBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and false, the view comes back detached, and any layout params are left to
    // the caller.
    return ViewDataBinding.<ItemSmartsearchTitleBinding>inflateInternal(inflater, R.layout.item_smartsearch_title, null, false, component);
  }

  public static ItemSmartsearchTitleBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemSmartsearchTitleBinding bind(View view,
      Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding for the given
    // layout ID.
    return (ItemSmartsearchTitleBinding)bind(component, view, R.layout.item_smartsearch_title);
  }
}
