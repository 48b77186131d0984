/*
 * Binds the activity_reset_psw_with_phone layout: a LinearLayout root with two Buttons, four
 * EditTexts and a TextView. inflate inflates the layout and passes its root to bind. bind finds
 * each view by id, in declaration order, and only then calls the private constructor. If any
 * lookup returns null, bind throws a NullPointerException naming that id instead of returning a
 * partly filled object.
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

public final class ActivityResetPswWithPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetPassword;

  /**
   * Uses the same get_code id as the register layout's field. Each binding searches only inside
   * its own root view, so the two never resolve to each other's button.
   */
  @NonNull
  public final Button getCode;

  @NonNull
  public final EditText resetPswCode;

  @NonNull
  public final EditText resetPswPasswordOne;

  @NonNull
  public final EditText resetPswPasswordTwo;

  @NonNull
  public final EditText resetPswPhone;

  /**
   * tv_verify_code is likewise shared in name with the register layout. It is resolved only within
   * this root.
   */
  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Private so that every instance comes from bind with all seven views present.
   */
  private ActivityResetPswWithPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetPassword, @NonNull Button getCode, @NonNull EditText resetPswCode,
      @NonNull EditText resetPswPasswordOne, @NonNull EditText resetPswPasswordTwo,
      @NonNull EditText resetPswPhone, @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.getCode = getCode;
    this.resetPswCode = resetPswCode;
    this.resetPswPasswordOne = resetPswPasswordOne;
    this.resetPswPasswordTwo = resetPswPasswordTwo;
    this.resetPswPhone = resetPswPhone;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPswWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPswWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added with
    // addView, so a null parent there fails at that call.
    View root = inflater.inflate(R.layout.activity_reset_psw_with_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPswWithPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each step records the id before searching, so a break leaves the id of the first view not
    // found.
    missingId: {
      id = R.id.btn_reset_password;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.get_code;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.reset_psw_code;
      EditText resetPswCode = ViewBindings.findChildViewById(rootView, id);
      if (resetPswCode == null) {
        break missingId;
      }

      id = R.id.reset_psw_password_one;
      EditText resetPswPasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (resetPswPasswordOne == null) {
        break missingId;
      }

      id = R.id.reset_psw_password_two;
      EditText resetPswPasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (resetPswPasswordTwo == null) {
        break missingId;
      }

      id = R.id.reset_psw_phone;
      EditText resetPswPhone = ViewBindings.findChildViewById(rootView, id);
      if (resetPswPhone == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // Four consecutive EditText arguments follow getCode. Their order must match the
      // constructor, or fields silently point at the wrong inputs.
      return new ActivityResetPswWithPhoneBinding((LinearLayout) rootView, btnResetPassword,
          getCode, resetPswCode, resetPswPasswordOne, resetPswPasswordTwo, resetPswPhone,
          tvVerifyCode);
    }
    // For example, a missing reset_psw_phone produces a message ending in id/reset_psw_phone,
    // after the first five lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
