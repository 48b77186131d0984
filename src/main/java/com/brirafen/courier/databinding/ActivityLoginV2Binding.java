/*
 * Wraps the login screen's root layout and thirteen views: logo, company name, two text inputs,
 * remember and accept-condition controls, register texts, two row layouts and the login text. The
 * inflate overloads produce the root, detached or added to a given parent, and hand it to bind.
 * bind looks the views up by id one at a time in field order. It builds the binding only if every
 * lookup succeeds, and otherwise throws a NullPointerException naming the first id that was not
 * found.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.activity_login_v2: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityLoginV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconLogo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivRemember;

  @NonNull
  public final ImageView ivAcceptCondition;

  @NonNull
  public final TextView cbAcceptCondition;

  @NonNull
  public final TextView tvRegisterLine;

  @NonNull
  public final TextView tvRegisterPrivacy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final RelativeLayout rlChooseRemember;

  @NonNull
  public final RelativeLayout rlResetPassword;

  @NonNull
  public final TextView tvLogin;

  private ActivityLoginV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconLogo, @NonNull TextView tvCompanyName, @NonNull EditText editText, @NonNull EditText etPassword, @NonNull ImageView ivRemember, @NonNull ImageView ivAcceptCondition, @NonNull TextView cbAcceptCondition, @NonNull TextView tvRegisterLine, @NonNull TextView tvRegisterPrivacy, @NonNull TextView tvRegister, @NonNull RelativeLayout rlChooseRemember, @NonNull RelativeLayout rlResetPassword, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.ivIconLogo = ivIconLogo;
    this.tvCompanyName = tvCompanyName;
    this.editText = editText;
    this.etPassword = etPassword;
    this.ivRemember = ivRemember;
    this.ivAcceptCondition = ivAcceptCondition;
    this.cbAcceptCondition = cbAcceptCondition;
    this.tvRegisterLine = tvRegisterLine;
    this.tvRegisterPrivacy = tvRegisterPrivacy;
    this.tvRegister = tvRegister;
    this.rlChooseRemember = rlChooseRemember;
    this.rlResetPassword = rlResetPassword;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated root; every other field holds a view found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, so with several views absent only the first is reported: if
      // et_password and tv_login are both missing, the block exits while id holds R.id.et_password
      // and tv_login is never looked up.
      id = R.id.iv_icon_logo;
      ImageView ivIconLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLogo == null) {
        break missingId;
      }

      // This id is spelled tvCompanyName in the layout, unlike the snake_case ids around it, so
      // the R.id name this line needs follows that spelling.
      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The lookup's return type is inferred from the variable, so a view of another class under
      // this id throws ClassCastException here instead of being reported as missing.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_remember;
      ImageView ivRemember = ViewBindings.findChildViewById(rootView, id);
      if (ivRemember == null) {
        break missingId;
      }

      id = R.id.iv_accept_condition;
      ImageView ivAcceptCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptCondition == null) {
        break missingId;
      }

      id = R.id.cb_accept_condition;
      // cb_accept_condition is bound as a TextView, so any TextView subclass in the layout
      // satisfies it and only TextView methods are available through the field.
      TextView cbAcceptCondition = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptCondition == null) {
        break missingId;
      }

      id = R.id.tv_register_line;
      TextView tvRegisterLine = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLine == null) {
        break missingId;
      }

      id = R.id.tv_register_privacy;
      TextView tvRegisterPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.rl_choose_remember;
      RelativeLayout rlChooseRemember = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseRemember == null) {
        break missingId;
      }

      id = R.id.rl_reset_password;
      RelativeLayout rlResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new ActivityLoginV2Binding((LinearLayout) rootView, ivIconLogo, tvCompanyName, editText, etPassword, ivRemember, ivAcceptCondition, cbAcceptCondition, tvRegisterLine, tvRegisterPrivacy, tvRegister, rlChooseRemember, rlResetPassword, tvLogin);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
