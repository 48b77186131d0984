/*
 * Holds the views of the setting-switch layout: a ConstraintLayout root with an
 * AutoCompleteTextView, a ToggleButton and two TextViews. Inflating always goes through bind,
 * which looks the four views up in a fixed order. It either returns a binding with all four fields
 * set, or throws naming the first view it could not find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.ToggleButton;

public final class LayoutSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  /**
   * Typed as the app's own ToggleButton, so the layout must use that class for this ID.
   */
  @NonNull
  public final ToggleButton toggleBtn;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvToggleTitle;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private LayoutSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull ToggleButton toggleBtn,
      @NonNull TextView tvSubTitle, @NonNull TextView tvToggleTitle) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.toggleBtn = toggleBtn;
    this.tvSubTitle = tvSubTitle;
    this.tvToggleTitle = tvToggleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Adding to it is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSwitchBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the shared error path after the block can name
    // whichever view was missing.
    int id;
    missingId: {
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, R.id.autoCompleteTextView);
      if (autoCompleteTextView == null) {
        // Leaves the labeled block at once, so later lookups are skipped. For example, if
        // toggleBtn is absent, id is R.id.toggleBtn and tvSubTitle is never searched for.
        break missingId;
      }

      id = R.id.toggleBtn;
      ToggleButton toggleBtn = ViewBindings.findChildViewById(rootView, R.id.toggleBtn);
      if (toggleBtn == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvToggleTitle;
      TextView tvToggleTitle = ViewBindings.findChildViewById(rootView, R.id.tvToggleTitle);
      if (tvToggleTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new LayoutSettingSwitchBinding((ConstraintLayout) rootView, autoCompleteTextView,
          toggleBtn, tvSubTitle, tvToggleTitle);
    }
    // Only reachable through a break, so id is always the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
