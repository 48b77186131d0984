/*
 * Holds typed references to the seventeen child views of the activity_register layout and its
 * LinearLayout root, so callers don't look views up themselves. An instance comes from inflate,
 * which inflates the layout and hands the root to bind, or from bind alone when a view tree
 * already exists. bind resolves every id in a fixed order and builds the object only after every
 * lookup succeeded. The first view it cannot find stops the search and raises a
 * NullPointerException naming that id. All fields are final, so the references are fixed once bind
 * returns.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * bound root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final Button btnNext;

  /**
   * Declared as ImageView, not Button, so only ImageView and View methods are available on it
   * despite the name.
   */
  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final CheckBox cbAcceptCondition;

  @NonNull
  public final Button getCode;

  @NonNull
  public final EditText registerCode;

  @NonNull
  public final LinearLayout registerExpressCompany;

  @NonNull
  public final TextView registerExpressCompanyName;

  @NonNull
  public final EditText registerMa;

  @NonNull
  public final EditText registerPasswordOne;

  @NonNull
  public final EditText registerPasswordTwo;

  @NonNull
  public final EditText registerPhone;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterLine;

  @NonNull
  public final TextView tvRegisterPrivacy;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned a non-null view.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnLocation,
      @NonNull Button btnNext, @NonNull ImageView btnScan, @NonNull CheckBox cbAcceptCondition,
      @NonNull Button getCode, @NonNull EditText registerCode,
      @NonNull LinearLayout registerExpressCompany,
      @NonNull TextView registerExpressCompanyName, @NonNull EditText registerMa,
      @NonNull EditText registerPasswordOne, @NonNull EditText registerPasswordTwo,
      @NonNull EditText registerPhone, @NonNull TextView tvAppName, @NonNull TextView tvRegister,
      @NonNull TextView tvRegisterLine, @NonNull TextView tvRegisterPrivacy,
      @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.btnLocation = btnLocation;
    this.btnNext = btnNext;
    this.btnScan = btnScan;
    this.cbAcceptCondition = cbAcceptCondition;
    this.getCode = getCode;
    this.registerCode = registerCode;
    this.registerExpressCompany = registerExpressCompany;
    this.registerExpressCompanyName = registerExpressCompanyName;
    this.registerMa = registerMa;
    this.registerPasswordOne = registerPasswordOne;
    this.registerPasswordTwo = registerPasswordTwo;
    this.registerPhone = registerPhone;
    this.tvAppName = tvAppName;
    this.tvRegister = tvRegister;
    this.tvRegisterLine = tvRegisterLine;
    this.tvRegisterPrivacy = tvRegisterPrivacy;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflated root gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent is still passed
    // because LayoutInflater then builds the root's layout params from it, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root view must be a LinearLayout and must contain every listed id. Otherwise the cast
   * below throws ClassCastException, or a missing id throws NullPointerException.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return, and lands on the
    // throw with id still holding that lookup's id.
    missingId: {
      id = R.id.btn_location;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id. Its result is cast to the declared local type.
      Button btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.cb_accept_condition;
      CheckBox cbAcceptCondition = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptCondition == null) {
        break missingId;
      }

      id = R.id.get_code;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.register_code;
      EditText registerCode = ViewBindings.findChildViewById(rootView, id);
      if (registerCode == null) {
        break missingId;
      }

      id = R.id.register_express_company;
      LinearLayout registerExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (registerExpressCompany == null) {
        break missingId;
      }

      id = R.id.register_express_company_name;
      TextView registerExpressCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (registerExpressCompanyName == null) {
        break missingId;
      }

      id = R.id.register_ma;
      EditText registerMa = ViewBindings.findChildViewById(rootView, id);
      if (registerMa == null) {
        break missingId;
      }

      id = R.id.register_password_one;
      EditText registerPasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordOne == null) {
        break missingId;
      }

      id = R.id.register_password_two;
      EditText registerPasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordTwo == null) {
        break missingId;
      }

      id = R.id.register_phone;
      EditText registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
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

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type (six TextView,
      // five EditText), so swapping two of them still compiles but binds the wrong views.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnLocation, btnNext, btnScan,
          cbAcceptCondition, getCode, registerCode, registerExpressCompany,
          registerExpressCompanyName, registerMa, registerPasswordOne, registerPasswordTwo,
          registerPhone, tvAppName, tvRegister, tvRegisterLine, tvRegisterPrivacy, tvVerifyCode);
    }
    // Reached only through a break. For example, if btn_next is absent, id equals R.id.btn_next
    // and the message ends with the resource name in package:type/entry form, id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
