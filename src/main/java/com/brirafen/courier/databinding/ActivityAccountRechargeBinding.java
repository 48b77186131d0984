/*
 * Wraps R.layout.activity_account_recharge, holding its LinearLayout root plus the button, the
 * code field and three text views in final fields. inflate always inflates the view detached and
 * only afterwards adds the root to parent when asked, so the view handed to bind is the layout's
 * own root. bind resolves the five ids in order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. An instance exists only once every lookup has
 * succeeded.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.activity_account_recharge: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityAccountRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  /**
   * Typed as a TextView despite its name, so only TextView members are available.
   */
  @NonNull
  public final TextView btnMessage;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTotalMoney;

  private ActivityAccountRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter, @NonNull TextView btnMessage, @NonNull EditText etCode, @NonNull TextView tvMoney, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnMessage = btnMessage;
    this.etCode = etCode;
    this.tvMoney = tvMoney;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params, without attaching yet.
    View root = inflater.inflate(R.layout.activity_account_recharge, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_message;
      TextView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.etCode;
      // Typed as EditText; a view of another class under this id fails the assignment with a
      // ClassCastException.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // Casts the root; a layout whose root is not a LinearLayout throws here.
      return new ActivityAccountRechargeBinding((LinearLayout) rootView, btnEnter, btnMessage, etCode, tvMoney, tvTotalMoney);
    }
    // id still holds the id of the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
