/*
 * Inflates or wraps the item_nearby_cabinets layout and exposes its CardView root and four child
 * views as final fields, so callers skip repeated view lookups. Both inflate overloads end in
 * bind, which resolves each child by ID in a fixed order and calls the private constructor only
 * after all four are found, so no field of a finished instance is null. If a child is missing,
 * binding stops with a NullPointerException that names that child's resource.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNearbyCabinetsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView stationAddress;

  @NonNull
  public final TextView stationName;

  private ItemNearbyCabinetsBinding(@NonNull CardView rootView, @NonNull TextView distance,
      @NonNull LinearLayout linear, @NonNull TextView stationAddress,
      @NonNull TextView stationName) {
    this.rootView = rootView;
    this.distance = distance;
    this.linear = linear;
    this.stationAddress = stationAddress;
    this.stationName = stationName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyCabinetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyCabinetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent still supplies layout params but the
    // view is added afterwards by addView; parent must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_nearby_cabinets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyCabinetsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null check, so a break leaves id holding the first
    // missing view's ID for the message below, and the later lookups are skipped.
    missingId: {
      id = R.id.distance;
      TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.stationAddress;
      TextView stationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stationAddress == null) {
        break missingId;
      }

      id = R.id.stationName;
      TextView stationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemNearbyCabinetsBinding((CardView) rootView, distance, linear, stationAddress,
          stationName);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
