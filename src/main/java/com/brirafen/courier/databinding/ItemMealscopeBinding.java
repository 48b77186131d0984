/*
 * Wraps the item_mealscope layout in a holder with a RelativeLayout root and two TextViews,
 * itemTextLeft and itemTextRight. inflate creates the view and bind resolves the left text first,
 * then the right. The first one missing aborts with a NullPointerException naming its resource.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMealscopeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTextLeft;

  @NonNull
  public final TextView itemTextRight;

  private ItemMealscopeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTextLeft, @NonNull TextView itemTextRight) {
    this.rootView = rootView;
    this.itemTextLeft = itemTextLeft;
    this.itemTextRight = itemTextRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params, so the inflater does not attach the view.
    // The manual addView below does that, and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_mealscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealscopeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. For example, if item_text_left is found but
    // item_text_right is not, id is R.id.item_text_right when the block is left, and the message
    // names it.
    missingId: {
      id = R.id.item_text_left;
      TextView itemTextLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTextLeft == null) {
        break missingId;
      }

      id = R.id.item_text_right;
      TextView itemTextRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTextRight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check.
      return new ItemMealscopeBinding((RelativeLayout) rootView, itemTextLeft, itemTextRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
