/*
 * Wraps the fragment_signorder_layout view tree: a LinearLayout root holding a RecyclerView and a
 * bottom FrameLayout. That FrameLayout carries a select-all row with a check ImageView, a
 * selected-count TextView and a submit TextView. inflate creates the tree and passes its root to
 * bind. bind looks up the six views by id in a fixed order, returns a binding only when all six
 * are present, and otherwise throws with the name of the first missing id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.fragment_signorder_layout: holds the root and the views the screen uses, each found by id.
 */
public final class FragmentSignorderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout flBottomAction;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so instances come only from bind, after each view has been found and checked for null.
   */
  private FragmentSignorderLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout flBottomAction, @NonNull LinearLayout llSelectAll, @NonNull ImageView ivCheck, @NonNull TextView tvSelectCount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.flBottomAction = flBottomAction;
    this.llSelectAll = llSelectAll;
    this.ivCheck = ivCheck;
    this.tvSelectCount = tvSelectCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static FragmentSignorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because inflate with true returns parent, not the new root
    // that bind must receive; parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_signorder_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignorderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when the id is absent.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fl_bottom_action;
      FrameLayout flBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (flBottomAction == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      // llSelectAll is also a LinearLayout but is found by its own id, so it is never confused
      // with the root.
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Example: if fl_bottom_action and tvSubmit are both missing, the break at fl_bottom_action
      // leaves id holding R.id.fl_bottom_action, so only that name appears in the message.
      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // ClassCastException results if the root view is not a LinearLayout.
      return new FragmentSignorderLayoutBinding((LinearLayout) rootView, recyclerView, flBottomAction, llSelectAll, ivCheck, tvSelectCount, tvSubmit);
    }
    // getResourceName turns the int id into its full resource name, so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
