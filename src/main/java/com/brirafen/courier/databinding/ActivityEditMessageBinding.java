/*
 * Binds the activity_edit_message layout to typed fields: a button, a text view and five Material
 * TextInputEditText fields under a LinearLayout root. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, then hands the root to bind. bind resolves each ID
 * in order and throws an exception naming the first one it cannot find.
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

import com.brirafen.courier.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendAgain2;

  @NonNull
  public final TextView etCancleSave;

  @NonNull
  public final TextInputEditText etDistributeWay;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etQuhuoCode;

  @NonNull
  public final TextInputEditText etSmsCompany;

  @NonNull
  public final TextInputEditText etSmsNumber;

  /**
   * The parameter order must match the call in bind. Five parameters share the TextInputEditText
   * type, so a swapped pair would still compile but would bind the wrong fields.
   */
  private ActivityEditMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendAgain2, @NonNull TextView etCancleSave,
      @NonNull TextInputEditText etDistributeWay, @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputEditText etQuhuoCode, @NonNull TextInputEditText etSmsCompany,
      @NonNull TextInputEditText etSmsNumber) {
    this.rootView = rootView;
    this.btnSendAgain2 = btnSendAgain2;
    this.etCancleSave = etCancleSave;
    this.etDistributeWay = etDistributeWay;
    this.etPhoneNumber = etPhoneNumber;
    this.etQuhuoCode = etQuhuoCode;
    this.etSmsCompany = etSmsCompany;
    this.etSmsNumber = etSmsNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params while the root stays detached; it is attached
    // only if attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If et_quhuo_code were absent, the four lookups before it would succeed, id would be left
      // at R.id.et_quhuo_code, and the last two IDs would never be checked.
      id = R.id.btn_send_again_2;
      Button btnSendAgain2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAgain2 == null) {
        break missingId;
      }

      id = R.id.et_cancle_save;
      TextView etCancleSave = ViewBindings.findChildViewById(rootView, id);
      if (etCancleSave == null) {
        break missingId;
      }

      id = R.id.et_distribute_way;
      TextInputEditText etDistributeWay = ViewBindings.findChildViewById(rootView, id);
      if (etDistributeWay == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_quhuo_code;
      TextInputEditText etQuhuoCode = ViewBindings.findChildViewById(rootView, id);
      if (etQuhuoCode == null) {
        break missingId;
      }

      id = R.id.et_sms_company;
      TextInputEditText etSmsCompany = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCompany == null) {
        break missingId;
      }

      id = R.id.et_sms_number;
      TextInputEditText etSmsNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSmsNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityEditMessageBinding((LinearLayout) rootView, btnSendAgain2, etCancleSave,
          etDistributeWay, etPhoneNumber, etQuhuoCode, etSmsCompany, etSmsNumber);
    }
    // id still holds the ID of the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
