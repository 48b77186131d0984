/*
 * Holds the single RecyclerView of the activity_delay_detail layout under a ConstraintLayout root.
 * inflate builds that tree and passes its root to bind, which returns the holder or throws naming
 * R.id.rl_delay if that view cannot be found.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDelayDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rlDelay;

  private ActivityDelayDetailBinding(ConstraintLayout rootView, RecyclerView rlDelay) {
    this.rootView = rootView;
    this.rlDelay = rlDelay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDelayDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDelayDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation. A true attachToParent adds the root afterwards and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDelayDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rl_delay;
      RecyclerView rlDelay = ViewBindings.findChildViewById(rootView, id);
      if (rlDelay == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityDelayDetailBinding((ConstraintLayout) rootView, rlDelay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
