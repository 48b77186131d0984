/*
 * Wraps the model-choosing screen's root layout and its two toggle buttons. inflate always
 * inflates detached and, when asked, adds the root to the parent itself. It then passes the root
 * to bind, which looks up each required view by id in a fixed order. bind either returns a binding
 * holding all of them or throws a NullPointerException naming the first id it could not find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.couriers.widget.ToggleButton;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.activity_choose_model: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityChooseModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton ivCheckDefault;

  @NonNull
  public final ToggleButton ivCheckPhone;

  private ActivityChooseModelBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton ivCheckDefault, @NonNull ToggleButton ivCheckPhone) {
    this.rootView = rootView;
    this.ivCheckDefault = ivCheckDefault;
    this.ivCheckPhone = ivCheckPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind receives the layout's own root
    // rather than the parent; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_choose_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_check_default;
      // iv_check_default is checked first, so if both toggles are absent the error names this one.
      ToggleButton ivCheckDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckDefault == null) {
        break missingId;
      }

      id = R.id.iv_check_phone;
      ToggleButton ivCheckPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityChooseModelBinding((LinearLayout) rootView, ivCheckDefault, ivCheckPhone);
    }
    // Turns the numeric id into its resource name, in the form package:id/iv_check_phone, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
