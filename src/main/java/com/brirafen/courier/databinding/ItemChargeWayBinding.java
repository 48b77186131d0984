/*
 * Gives typed access to the item_charge_way row: a LinearLayout with an ImageView, a title
 * TextView and a CheckBox. Inflation always ends in bind. Bind finds the three views under the
 * root and builds the binding, or throws NullPointerException naming the first id it could not
 * find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.item_charge_way: holds the root and the views the screen uses, each found by id.
 */
public final class ItemChargeWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayway;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CheckBox cbPaywaycheck;

  private ItemChargeWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayway, @NonNull TextView tvTitle, @NonNull CheckBox cbPaywaycheck) {
    this.rootView = rootView;
    this.ivPayway = ivPayway;
    this.tvTitle = tvTitle;
    this.cbPaywaycheck = cbPaywaycheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeWayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row comes back detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind always sees the
    // row's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_charge_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the fixed order icon, title, checkbox, and id holds the current one. When
      // several views are missing, the message names the icon first.
      id = R.id.iv_payway;
      ImageView ivPayway = ViewBindings.findChildViewById(rootView, id);
      if (ivPayway == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.cb_paywaycheck;
      CheckBox cbPaywaycheck = ViewBindings.findChildViewById(rootView, id);
      if (cbPaywaycheck == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root; any other view type throws
      // ClassCastException.
      return new ItemChargeWayBinding((LinearLayout) rootView, ivPayway, tvTitle, cbPaywaycheck);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
