/*
 * Wraps the dialog_loding_v2 layout, exposing a cancel Button, an ImageView found by iv_route, and
 * two text views found by tv and tv_point, all under a LinearLayout root. Both inflate overloads
 * pass the inflated root to bind. bind checks the four children in a fixed order and creates the
 * instance only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLodingV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelLoading;

  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvPoint;

  private DialogLodingV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelLoading, @NonNull ImageView ivRoute, @NonNull TextView tv,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.btnCancelLoading = btnCancelLoading;
    this.ivRoute = ivRoute;
    this.tv = tv;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLodingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLodingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that the view returned is this layout's root. The
    // parent, when given, only shapes the layout params, and it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_loding_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLodingV2Binding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null, which is what the error
    // reports.
    int id;
    missingId: {
      id = R.id.btn_cancel_loading;
      // The cancel view must be a Button, not just a TextView, for this assignment to succeed.
      Button btnCancelLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLoading == null) {
        break missingId;
      }

      id = R.id.iv_route;
      ImageView ivRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new DialogLodingV2Binding((LinearLayout) rootView, btnCancelLoading, ivRoute, tv,
          tvPoint);
    }
    // The full resource name in the message shows which id in dialog_loding_v2 had no matching
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
