/*
 * Binds the item_group_team_user layout, whose root is a SwipeMenuLayout holding four TextViews,
 * to typed fields. Either inflate overload passes the inflated root to bind. bind casts the root
 * once, then finds the four children by id in order, and builds the binding only if all are
 * present. The root is exposed twice, as rootView through getRoot and as the public
 * swipeMenuLayout field, and both are the same object.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.SwipeMenuLayout;

public final class ItemGroupTeamUserBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * This is the same object as rootView, not a looked-up child.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDeleteUser;

  @NonNull
  public final TextView tvLevelShow;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  private ItemGroupTeamUserBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvDeleteUser,
      @NonNull TextView tvLevelShow, @NonNull TextView tvUserName, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDeleteUser = tvDeleteUser;
    this.tvLevelShow = tvLevelShow;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTeamUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTeamUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the root rather than the parent, while the parent
    // still provides its layout params.
    View root = inflater.inflate(R.layout.item_group_team_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTeamUserBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a SwipeMenuLayout throws
    // ClassCastException even when all child ids exist.
    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvDeleteUser;
      TextView tvDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteUser == null) {
        break missingId;
      }

      id = R.id.tvLevelShow;
      TextView tvLevelShow = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelShow == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. If one is missing, such as tvUserName, id
      // stays at R.id.tvUserName and this line is skipped.
      return new ItemGroupTeamUserBinding((SwipeMenuLayout) rootView, swipeMenuLayout, tvDeleteUser,
          tvLevelShow, tvUserName, tvUserPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
