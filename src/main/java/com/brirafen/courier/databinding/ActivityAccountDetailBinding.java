/*
 * Wraps R.layout.activity_account_detail, holding its LinearLayout root and five child views in
 * final fields. Both inflate overloads inflate the view without attaching it, add the root to
 * parent on request, and then pass it to bind, which is the only place an instance is built. bind
 * looks the ids up one by one in field order and throws a NullPointerException naming the first
 * missing id. Removing or renaming any of these ids in the layout therefore fails at inflation
 * rather than later.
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

/**
 * View binding for R.layout.activity_account_detail: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelLogin;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvPhoneNo;

  /**
   * Named tvUserImg, but looked up and typed as an ImageView.
   */
  @NonNull
  public final ImageView tvUserImg;

  private ActivityAccountDetailBinding(@NonNull LinearLayout rootView, @NonNull Button cancelLogin, @NonNull RecyclerView rv, @NonNull TextView tvUserName, @NonNull TextView tvPhoneNo, @NonNull ImageView tvUserImg) {
    this.rootView = rootView;
    this.cancelLogin = cancelLogin;
    this.rv = rv;
    this.tvUserName = tvUserName;
    this.tvPhoneNo = tvPhoneNo;
    this.tvUserImg = tvUserImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the inflated view itself; with true the inflater would
    // return the parent, and bind would wrap the parent instead.
    View root = inflater.inflate(R.layout.activity_account_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_login;
      Button cancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogin == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_phone_no;
      TextView tvPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNo == null) {
        break missingId;
      }

      id = R.id.tv_user_img;
      ImageView tvUserImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUserImg == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAccountDetailBinding((LinearLayout) rootView, cancelLogin, rv, tvUserName, tvPhoneNo, tvUserImg);
    }
    // Turns the int id into a readable name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
