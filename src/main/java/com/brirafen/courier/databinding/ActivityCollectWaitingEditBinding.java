/*
 * Holds typed references to the views of the activity_collect_waiting_edit layout, so callers
 * reach them without repeated lookups. Both inflate overloads turn the layout into a view tree and
 * hand its root to bind. bind finds each required child by id and stops at the first one absent.
 * When all are present, it builds an immutable holder whose getRoot returns the ConstraintLayout
 * under which they were found.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so only bind can create an
 * instance, and it does so only when all six views exist.
 */
public final class ActivityCollectWaitingEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvExpressName;

  /**
   * Typed as EditText rather than TextView, so callers can both read and change the text the user
   * enters here.
   */
  @NonNull
  public final EditText tvExpressNo;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final View view;

  private ActivityCollectWaitingEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivScan, @NonNull TextView tvExpressName,
      @NonNull EditText tvExpressNo, @NonNull TextView tvTop, @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivScan = ivScan;
    this.tvExpressName = tvExpressName;
    this.tvExpressNo = tvExpressNo;
    this.tvTop = tvTop;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectWaitingEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root receives no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectWaitingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout params
    // and the call returns the layout root rather than the parent; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_collect_waiting_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectWaitingEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // Each failed null check breaks out of this labelled block to the throw below; a full pass
    // ends at the return inside it instead.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_express_no;
      EditText tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityCollectWaitingEditBinding((ConstraintLayout) rootView, btnSubmit, ivScan,
          tvExpressName, tvExpressNo, tvTop, view);
    }
    // id still holds the value set just before the failed lookup; for example, if ivScan is absent
    // it is R.id.iv_scan, which getResourceName renders as a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
