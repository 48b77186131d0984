/*
 * Holds the twelve views of the activity_authresult layout under a LinearLayout root. Among them
 * are three LinearLayout containers named for fail, loading and success pages, alongside buttons
 * and text views. inflate builds the tree and passes it to bind, which resolves every id and only
 * then constructs the binding. A binding with a null field cannot exist, since a failed lookup
 * makes bind throw with the missing id's resource name.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityAuthresultBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button authResultAgain;

  @NonNull
  public final Button authResultEnter;

  @NonNull
  public final TextView authResultFailContent;

  @NonNull
  public final Button authResultGotoHome;

  @NonNull
  public final LinearLayout authResultPageFail;

  @NonNull
  public final LinearLayout authResultPageLoading;

  @NonNull
  public final LinearLayout authResultPageSuccess;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  @NonNull
  public final Button resetRealName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvName;

  /**
   * Private and only called by bind once each of the twelve lookups has returned a view.
   */
  private ActivityAuthresultBinding(@NonNull LinearLayout rootView,
      @NonNull Button authResultAgain, @NonNull Button authResultEnter,
      @NonNull TextView authResultFailContent, @NonNull Button authResultGotoHome,
      @NonNull LinearLayout authResultPageFail, @NonNull LinearLayout authResultPageLoading,
      @NonNull LinearLayout authResultPageSuccess, @NonNull LinearLayout linearLayoutBottom,
      @NonNull Button resetRealName, @NonNull TextView textView, @NonNull TextView tvIdNo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.authResultAgain = authResultAgain;
    this.authResultEnter = authResultEnter;
    this.authResultFailContent = authResultFailContent;
    this.authResultGotoHome = authResultGotoHome;
    this.authResultPageFail = authResultPageFail;
    this.authResultPageLoading = authResultPageLoading;
    this.authResultPageSuccess = authResultPageSuccess;
    this.linearLayoutBottom = linearLayoutBottom;
    this.resetRealName = resetRealName;
    this.textView = textView;
    this.tvIdNo = tvIdNo;
    this.tvName = tvName;
  }

  /**
   * Overrides ViewBinding.getRoot with the concrete LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout_ attributes produce no LayoutParams, and the view
   * stays unattached.
   */
  @NonNull
  public static ActivityAuthresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater only uses parent for LayoutParams. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order written, which sorts by field name. Example: if both
   * auth_result_page_loading and tv_name are missing, id is R.id.auth_result_page_loading at the
   * break, and the message names only that one.
   */
  @NonNull
  public static ActivityAuthresultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.auth_result_again;
      Button authResultAgain = ViewBindings.findChildViewById(rootView, id);
      if (authResultAgain == null) {
        break missingId;
      }

      id = R.id.auth_result_enter;
      Button authResultEnter = ViewBindings.findChildViewById(rootView, id);
      if (authResultEnter == null) {
        break missingId;
      }

      id = R.id.auth_result_fail_content;
      TextView authResultFailContent = ViewBindings.findChildViewById(rootView, id);
      if (authResultFailContent == null) {
        break missingId;
      }

      id = R.id.auth_result_goto_home;
      Button authResultGotoHome = ViewBindings.findChildViewById(rootView, id);
      if (authResultGotoHome == null) {
        break missingId;
      }

      id = R.id.auth_result_page_fail;
      LinearLayout authResultPageFail = ViewBindings.findChildViewById(rootView, id);
      if (authResultPageFail == null) {
        break missingId;
      }

      id = R.id.auth_result_page_loading;
      LinearLayout authResultPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (authResultPageLoading == null) {
        break missingId;
      }

      id = R.id.auth_result_page_success;
      LinearLayout authResultPageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (authResultPageSuccess == null) {
        break missingId;
      }

      // The resource id linearLayout_bottom differs from its field name linearLayoutBottom; the
      // lookup must use the resource spelling.
      id = R.id.linearLayout_bottom;
      LinearLayout linearLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = R.id.resetRealName;
      Button resetRealName = ViewBindings.findChildViewById(rootView, id);
      if (resetRealName == null) {
        break missingId;
      }

      id = R.id.textView;
      // The generic lookup casts at this assignment, so a view of another type under the textView
      // id throws ClassCastException rather than returning null.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_id_no;
      TextView tvIdNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new ActivityAuthresultBinding((LinearLayout) rootView, authResultAgain, authResultEnter,
          authResultFailContent, authResultGotoHome, authResultPageFail, authResultPageLoading,
          authResultPageSuccess, linearLayoutBottom, resetRealName, textView, tvIdNo, tvName);
    }
    // Reached only through a break, so id is always the first missing view; getResourceName gives
    // the package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
