/*
 * Provides typed access to twelve views of the layout_base_title_activity layout, whose root is a
 * LinearLayout. The views are the title bar pieces (back, right and second right icons, the title,
 * subtitle and right text, a line view and the title containers) and the fullBase_content
 * FrameLayout. inflate builds the tree and optionally adds it to a parent, and bind resolves the
 * twelve ids in a fixed order. A failure on any one of them ends in an exception instead of a
 * partly filled holder.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class LayoutBaseTitleActivityBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fullBaseContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final LinearLayout llBasetitle;

  @NonNull
  public final LinearLayout llRightbtn;

  /**
   * Although named like a LinearLayout, this field is typed and cast as a FrameLayout, matching
   * its lookup in bind.
   */
  @NonNull
  public final FrameLayout llTitleview;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  private LayoutBaseTitleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fullBaseContent, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull ImageView ivRight1, @NonNull LinearLayout llBasetitle,
      @NonNull LinearLayout llRightbtn, @NonNull FrameLayout llTitleview,
      @NonNull RelativeLayout rlTitleLayout, @NonNull TextView tvRight,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.fullBaseContent = fullBaseContent;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivRight1 = ivRight1;
    this.llBasetitle = llBasetitle;
    this.llRightbtn = llRightbtn;
    this.llTitleview = llTitleview;
    this.rlTitleLayout = rlTitleLayout;
    this.tvRight = tvRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while deferring attachment lets the inflater build suitable LayoutParams.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_base_title_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseTitleActivityBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the exception names exactly the view that was not found.
    int id;
    // Any break leaves this block early and skips construction; only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.fullBase_content;
      // Each lookup searches the full subtree below rootView, in the same order as the
      // constructor's parameters.
      FrameLayout fullBaseContent = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right1;
      ImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.ll_basetitle;
      LinearLayout llBasetitle = ViewBindings.findChildViewById(rootView, id);
      if (llBasetitle == null) {
        break missingId;
      }

      id = R.id.ll_rightbtn;
      LinearLayout llRightbtn = ViewBindings.findChildViewById(rootView, id);
      if (llRightbtn == null) {
        break missingId;
      }

      id = R.id.ll_titleview;
      FrameLayout llTitleview = ViewBindings.findChildViewById(rootView, id);
      if (llTitleview == null) {
        break missingId;
      }

      id = R.id.rl_title_layout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Succeeds for any view type carrying this id, because the target type is View.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new LayoutBaseTitleActivityBinding((LinearLayout) rootView, fullBaseContent, ivBack,
          ivRight, ivRight1, llBasetitle, llRightbtn, llTitleview, rlTitleLayout, tvRight,
          tvSubtitle, tvTitle, viewLine);
    }
    // getResourceName turns the numeric id that was last tried into a readable package:type/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with its resource name, for example
    // "com.brirafen.courier:id/view_line".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
