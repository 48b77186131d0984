/*
 * Inflates the sound-model selection layout and finds its two ToggleButtons by id, returning them
 * with the root LinearLayout in one immutable holder. Both inflate overloads end in bind, which is
 * also the entry point for a view that is already inflated. bind throws if either button is
 * absent.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view Binding object can inflate xml layout/activity_select_sound_model.xml
* to access the any View with an ID in this layout.
 */
public final class ActivitySelectSoundModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton ivCheckNew;

  @NonNull
  public final ToggleButton ivCheckOld;

  private ActivitySelectSoundModelBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton ivCheckNew, @NonNull ToggleButton ivCheckOld) {
    this.rootView = rootView;
    this.ivCheckNew = ivCheckNew;
    this.ivCheckOld = ivCheckOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSoundModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSoundModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params from it, but attaching is left to the addView
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_select_sound_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSoundModelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first view that was not found. For example, if only the new button exists, id
    // ends as R.id.iv_check_old.
    missingId: {
      id = R.id.iv_check_new;
      ToggleButton ivCheckNew = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckNew == null) {
        break missingId;
      }

      id = R.id.iv_check_old;
      ToggleButton ivCheckOld = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckOld == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ActivitySelectSoundModelBinding((LinearLayout) rootView, ivCheckNew, ivCheckOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
