/*
 * Wraps the views of the activity_quick layout in a RelativeLayout-rooted binding with typed
 * fields for a toolbar and a StatusLayout. The inflate methods inflate that layout and delegate to
 * bind. bind finds eight required children in a fixed order, building the binding only when every
 * lookup succeeds and otherwise throwing with the first missing id's name. Instances can only be
 * built through bind, and their fields never change afterwards.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;
import com.ye.widget.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  /**
   * A child RelativeLayout found by id, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * The layout must place the imported StatusLayout class at this id, or the typed lookup fails on
   * assignment.
   */
  @NonNull
  public final StatusLayout statusLayoutQuick;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget at viewPadding satisfies the lookup.
   */
  @NonNull
  public final View viewPadding;

  /**
   * Private, so the only way to get an instance is through bind, after all eight lookups have
   * succeeded.
   */
  private ActivityQuickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlToolbar,
      @NonNull StatusLayout statusLayoutQuick, @NonNull TextView tvBack, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull View viewPadding) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.rlToolbar = rlToolbar;
    this.statusLayoutQuick = statusLayoutQuick;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewPadding = viewPadding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only provides layout parameters, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_quick, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup sets id first, in the order ivBack to viewPadding, so a break reports the
    // earliest missing one. For example, if ivBack, ivRight, rlToolbar, statusLayoutQuick and
    // tvBack all exist but tvRight does not, id is R.id.tvRight.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.statusLayoutQuick;
      // A view of another class at statusLayoutQuick throws ClassCastException here, because the
      // generic result is cast on assignment.
      StatusLayout statusLayoutQuick = ViewBindings.findChildViewById(rootView, id);
      if (statusLayoutQuick == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPadding;
      View viewPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewPadding == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type throws ClassCastException.
      return new ActivityQuickBinding((RelativeLayout) rootView, ivBack, ivRight, rlToolbar,
          statusLayoutQuick, tvBack, tvRight, tvTitle, viewPadding);
    }
    // Converts the numeric id into its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
