/*
 * Wraps an inflated R.layout.item_workcode_company row so callers reach its icon and company-name
 * views through fields instead of repeated lookups. Both inflate overloads inflate without
 * attaching, add the row to the parent when asked, then hand the root to bind. bind looks up each
 * required child and either returns a complete binding or throws, and only bind calls the private
 * constructor, so no field of a returned binding is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.item_workcode_company: holds the root and the views the screen uses, each found by id.
 */
public final class ItemWorkcodeCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpressIcon;

  @NonNull
  public final TextView tvCompanyName;

  private ItemWorkcodeCompanyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpressIcon, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.ivExpressIcon = ivExpressIcon;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkcodeCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkcodeCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, and lets addView below do the
    // attaching. Done this way, the root passed to bind is always the row itself; with attach
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_workcode_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkcodeCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      // For example, with the icon absent, the exception message carries the resource name of
      // R.id.iv_express_icon.
      id = R.id.iv_express_icon;
      ImageView ivExpressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressIcon == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemWorkcodeCompanyBinding((LinearLayout) rootView, ivExpressIcon, tvCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
