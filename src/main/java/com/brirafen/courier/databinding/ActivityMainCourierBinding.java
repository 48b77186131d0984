/*
 * Wraps the courier main screen's root layout, a frame container and three radio buttons. The
 * inflate overloads produce a root view and delegate to bind. bind finds the four required views
 * by id in order and stops at the first missing one. It then either builds the binding or raises a
 * NullPointerException naming that id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.activity_main_courier: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityMainCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RadioButton rbExpress;

  @NonNull
  public final RadioButton rbLogin;

  @NonNull
  public final RadioButton rbMine;

  private ActivityMainCourierBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer, @NonNull RadioButton rbExpress, @NonNull RadioButton rbLogin, @NonNull RadioButton rbMine) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rbExpress = rbExpress;
    this.rbLogin = rbLogin;
    this.rbMine = rbMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, then binds the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root, not the parent, is passed to bind; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainCourierBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // fl_container is checked first, so when the container is absent the error names it even if
      // radio buttons are also missing.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rb_express;
      // The generic lookup casts to the variable's type, so a non-RadioButton under rb_express
      // throws ClassCastException rather than counting as missing.
      RadioButton rbExpress = ViewBindings.findChildViewById(rootView, id);
      if (rbExpress == null) {
        break missingId;
      }

      id = R.id.rb_login;
      RadioButton rbLogin = ViewBindings.findChildViewById(rootView, id);
      if (rbLogin == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point; the root is cast to LinearLayout and
      // returned later by getRoot.
      return new ActivityMainCourierBinding((LinearLayout) rootView, flContainer, rbExpress, rbLogin, rbMine);
    }
    // getResourceName gives a name in the form package:id/rb_mine, which concat appends to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
