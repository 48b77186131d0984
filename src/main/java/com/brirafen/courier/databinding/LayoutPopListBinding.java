/*
 * Holds the views of the pop-list layout: a LinearLayout root with one RecyclerView. Both inflate
 * overloads end in bind, which must find the RecyclerView before a binding is built, so the
 * rvDatas field is never null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * Its fields are final and set once, so the binding always refers to the views it was built from.
 */
public final class LayoutPopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDatas;

  private LayoutPopListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDatas) {
    this.rootView = rootView;
    this.rvDatas = rvDatas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters. Attaching is done by
    // hand below, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.layout_pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopListBinding bind(@NonNull View rootView) {
    RecyclerView rvDatas = ViewBindings.findChildViewById(rootView, R.id.rv_datas);
    if (rvDatas == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.rv_datas);
      // A missing list fails here with the resource name of the ID, ending in "id/rv_datas",
      // instead of leaving a null field.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new LayoutPopListBinding((LinearLayout) rootView, rvDatas);
  }
}
