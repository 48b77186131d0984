/*
 * Gives typed access to the views of the item_pop_text layout, whose root is a LinearLayout. Both
 * inflate overloads build the tree and pass its root to bind, which finds the four required
 * children by ID in a fixed order and builds the object only when all are found. bind also accepts
 * a tree inflated elsewhere.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemPopTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSelect;

  public final TextView tvContent;

  public final View view;

  public final View viewTop;

  private ItemPopTextBinding(LinearLayout rootView, ImageView ivSelect,
      TextView tvContent, View view, View viewTop) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvContent = tvContent;
    this.view = view;
    this.viewTop = viewTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPopTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false, so the root gets layout parameters
   * suited to that parent without being added yet. addView then runs only for a true flag, which
   * therefore needs a non-null parent.
   */
  public static ItemPopTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pop_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPopTextBinding bind(View rootView) {
    // Keeps the ID of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so no field of the result is null.
      return new ItemPopTextBinding((LinearLayout) rootView, ivSelect, tvContent, view, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
