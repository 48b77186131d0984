/*
 * Binds the lease box result layout, a LinearLayout root with two required buttons. inflate builds
 * the tree and hands it to bind, and the private constructor is reached only after both buttons
 * are found. Otherwise a NullPointerException names the first missing id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLeaseBoxResultBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoHome;

  @NonNull
  public final Button btnInfo;

  private ActivityLeaseBoxResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoHome, @NonNull Button btnInfo) {
    this.rootView = rootView;
    this.btnGoHome = btnGoHome;
    this.btnInfo = btnInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaseBoxResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaseBoxResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean expressNoList) {
    // attachToRoot stays false so the call returns this layout's root, and attaching is left to
    // the flag below.
    View root = inflater.inflate(R.layout.activity_lease_box_result, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (expressNoList) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaseBoxResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // btn_go_home is checked before btn_info, so if both are missing, only btn_go_home appears
      // in the message.
      id = R.id.btn_go_home;
      Button btnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.btn_info;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      return new ActivityLeaseBoxResultBinding((LinearLayout) rootView, btnGoHome, btnInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
