/*
 * Wraps the views of the dialog_common_bottom_sheet layout in one object whose public fields give
 * direct access to the title, content text, content frame, close icon, button row and the two
 * buttons. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each of the seven required children by id, in a fixed order, and creates the instance only when
 * all of them are found. A missing child stops binding with a NullPointerException that names the
 * resource. getRoot returns the ConstraintLayout that callers place in their dialog.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCommonBottomSheetNegative;

  @NonNull
  public final TextView btnCommonBottomSheetPositive;

  @NonNull
  public final FrameLayout flCommonBottomSheetContent;

  @NonNull
  public final ImageView ivCommonClose;

  @NonNull
  public final LinearLayout linearLayoutCommonBottomSheetButtonParent;

  @NonNull
  public final TextView tvCommonBottomSheetContent;

  @NonNull
  public final TextView tvCommonBottomSheetTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogCommonBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCommonBottomSheetNegative, @NonNull TextView btnCommonBottomSheetPositive,
      @NonNull FrameLayout flCommonBottomSheetContent, @NonNull ImageView ivCommonClose,
      @NonNull LinearLayout linearLayoutCommonBottomSheetButtonParent,
      @NonNull TextView tvCommonBottomSheetContent, @NonNull TextView tvCommonBottomSheetTitle) {
    this.rootView = rootView;
    this.btnCommonBottomSheetNegative = btnCommonBottomSheetNegative;
    this.btnCommonBottomSheetPositive = btnCommonBottomSheetPositive;
    this.flCommonBottomSheetContent = flCommonBottomSheetContent;
    this.ivCommonClose = ivCommonClose;
    this.linearLayoutCommonBottomSheetButtonParent = linearLayoutCommonBottomSheetButtonParent;
    this.tvCommonBottomSheetContent = tvCommonBottomSheetContent;
    this.tvCommonBottomSheetTitle = tvCommonBottomSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given: the parent only supplies
    // layout params, and attaching by hand keeps the returned view the layout's own root rather
    // than the parent. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on the first null, so later ids are never searched once
    // one is missing.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id of the
      // child that was not found.
      id = R.id.btnCommonBottomSheetNegative;
      TextView btnCommonBottomSheetNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonBottomSheetNegative == null) {
        break missingId;
      }

      id = R.id.btnCommonBottomSheetPositive;
      TextView btnCommonBottomSheetPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonBottomSheetPositive == null) {
        break missingId;
      }

      id = R.id.flCommonBottomSheetContent;
      FrameLayout flCommonBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (flCommonBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.ivCommonClose;
      ImageView ivCommonClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutCommonBottomSheetButtonParent;
      LinearLayout linearLayoutCommonBottomSheetButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCommonBottomSheetButtonParent == null) {
        break missingId;
      }

      id = R.id.tvCommonBottomSheetContent;
      TextView tvCommonBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.tvCommonBottomSheetTitle;
      TextView tvCommonBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBottomSheetTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other view type fails here with
      // ClassCastException.
      return new DialogCommonBottomSheetBinding((ConstraintLayout) rootView,
          btnCommonBottomSheetNegative, btnCommonBottomSheetPositive,
          flCommonBottomSheetContent, ivCommonClose, linearLayoutCommonBottomSheetButtonParent,
          tvCommonBottomSheetContent, tvCommonBottomSheetTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
