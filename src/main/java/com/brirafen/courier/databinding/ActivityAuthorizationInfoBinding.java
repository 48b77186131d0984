/*
 * Binds the activity_authorization_info layout, a LinearLayout root with a close Button, an
 * ImageView, a RecyclerView and a TextView. Both inflate overloads end in bind, which must find
 * all four ids before the private constructor runs. If any id is missing, bind throws
 * NullPointerException naming that id instead of returning a binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityAuthorizationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivIconHome;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvHomeName;

  /**
   * Reachable only from bind after all four lookups succeed, so none of the fields is null.
   */
  private ActivityAuthorizationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView ivIconHome, @NonNull RecyclerView rvInfo,
      @NonNull TextView tvHomeName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIconHome = ivIconHome;
    this.rvInfo = rvInfo;
    this.tvHomeName = tvHomeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the root's LayoutParams. A true
    // attachToParent requires parent to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_authorization_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with btn_close and iv_icon_home present but rv_info absent, id equals R.id.rv_info at
   * the break, and tv_home_name is never looked up.
   */
  @NonNull
  public static ActivityAuthorizationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_home;
      ImageView ivIconHome = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHome == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new ActivityAuthorizationInfoBinding((LinearLayout) rootView, btnClose, ivIconHome,
          rvInfo, tvHomeName);
    }
    // getResourceName turns the stored id into package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
