/*
 * View-binding holder for item_station_company, whose LinearLayout root holds four text views for
 * a company's name, operation, price and state. inflate always inflates without attaching, adds
 * the root to parent itself when attachToParent is true, and then passes the view to bind. bind
 * looks up each child by ID in a fixed order and stops at the first one that is missing. In that
 * case it throws a NullPointerException naming that resource; otherwise it casts the root and
 * builds the holder.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStationCompanyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvCompanyName;

  public final TextView tvCompanyOperation;

  public final TextView tvCompanyPrice;

  public final TextView tvCompanyState;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ItemStationCompanyBinding(LinearLayout rootView, TextView tvCompanyName,
      TextView tvCompanyOperation, TextView tvCompanyPrice,
      TextView tvCompanyState) {
    this.rootView = rootView;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyOperation = tvCompanyOperation;
    this.tvCompanyPrice = tvCompanyPrice;
    this.tvCompanyState = tvCompanyState;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemStationCompanyBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  public static ItemStationCompanyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below gives a single attach path. If attachToParent
    // is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_station_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStationCompanyBinding bind(View rootView) {
    // id always holds the most recent ID looked up, so after a break it names the view that was
    // missing.
    int id;
    // Labeled block: any break skips the return and falls through to the error path below.
    missingId: {
      id = R.id.tv_company_name;
      TextView tvCompanyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_operation;
      TextView tvCompanyOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyOperation == null) {
        break missingId;
      }

      id = R.id.tv_company_price;
      TextView tvCompanyPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyPrice == null) {
        break missingId;
      }

      id = R.id.tv_company_state;
      TextView tvCompanyState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemStationCompanyBinding((LinearLayout) rootView, tvCompanyName,
          tvCompanyOperation, tvCompanyPrice, tvCompanyState);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
