/*
 * Holds direct references to the views of the activity_preview_auto_rv_item layout, whose root is
 * a RelativeLayout. Both inflate overloads inflate that layout and pass the result to bind. bind
 * looks up six required children by id in a fixed order and builds the binding only when all of
 * them are found. A missing child ends in a NullPointerException that names the resource, so a
 * layout change that drops or renames one of these ids shows up on the first bind.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPreviewAutoRvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etPhoneNumber;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvPhoneNumber;

  private ActivityPreviewAutoRvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView etPhoneNumber, @NonNull ImageView ivDelete, @NonNull LinearLayout llResult,
      @NonNull TextView tvExpressCompany, @NonNull TextView tvExpressNumber,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.ivDelete = ivDelete;
    this.llResult = llResult;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressNumber = tvExpressNumber;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewAutoRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's top view gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewAutoRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout parameters. When
    // attachToParent is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_preview_auto_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewAutoRvItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view. For example, if et_phone_number is found but iv_delete is absent, id is R.id.iv_delete
    // when the block exits.
    missingId: {
      id = R.id.et_phone_number;
      // findChildViewById searches only inside the root's children, so the root itself never
      // matches.
      TextView etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.tv_express_company;
      TextView tvExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCompany == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityPreviewAutoRvItemBinding((RelativeLayout) rootView, etPhoneNumber,
          ivDelete, llResult, tvExpressCompany, tvExpressNumber, tvPhoneNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
