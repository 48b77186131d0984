/*
 * Binds the activity_reset_psw_with_old layout: a LinearLayout root holding one Button and three
 * EditText fields. inflate inflates the layout and delegates to bind, which looks the four views
 * up by id. bind either returns a fully populated instance or throws a NullPointerException with
 * the resource name of the first missing id. Every field is final and non-null once construction
 * completes.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityResetPswWithOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button passwordEnter;

  @NonNull
  public final EditText passwordNewOne;

  @NonNull
  public final EditText passwordNewTwo;

  @NonNull
  public final EditText passwordOld;

  /**
   * Private so that only bind, after finding all four views, can create an instance.
   */
  private ActivityResetPswWithOldBinding(@NonNull LinearLayout rootView,
      @NonNull Button passwordEnter, @NonNull EditText passwordNewOne,
      @NonNull EditText passwordNewTwo, @NonNull EditText passwordOld) {
    this.rootView = rootView;
    this.passwordEnter = passwordEnter;
    this.passwordNewOne = passwordNewOne;
    this.passwordNewTwo = passwordNewTwo;
    this.passwordOld = passwordOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPswWithOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPswWithOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent afterwards when asked. The parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_reset_psw_with_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPswWithOldBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, so only the first missing view is reported. If both
    // password_enter and password_old are absent, the message names password_enter.
    missingId: {
      id = R.id.password_enter;
      Button passwordEnter = ViewBindings.findChildViewById(rootView, id);
      if (passwordEnter == null) {
        break missingId;
      }

      id = R.id.password_new_one;
      EditText passwordNewOne = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewOne == null) {
        break missingId;
      }

      id = R.id.password_new_two;
      EditText passwordNewTwo = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewTwo == null) {
        break missingId;
      }

      id = R.id.password_old;
      EditText passwordOld = ViewBindings.findChildViewById(rootView, id);
      if (passwordOld == null) {
        break missingId;
      }

      // passwordNewOne, passwordNewTwo and passwordOld are all EditText, so their order here must
      // match the constructor; a swap would still compile.
      return new ActivityResetPswWithOldBinding((LinearLayout) rootView, passwordEnter,
          passwordNewOne, passwordNewTwo, passwordOld);
    }
    // id holds the value set just before the failed lookup, turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
