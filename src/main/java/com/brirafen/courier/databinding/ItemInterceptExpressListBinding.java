/*
 * Wraps the item_intercept_express_list layout in a holder with a RoundedLayout root, a nested
 * RoundedLayout rlDelete and two TextViews for company and number. inflate builds the view tree
 * and bind resolves the three children by id, in a fixed order. Callers get either a complete
 * binding or an exception naming the first child that could not be found.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.round.RoundedLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInterceptExpressListBinding implements ViewBinding {
  @NonNull
  private final RoundedLayout rootView;

  @NonNull
  public final RoundedLayout rlDelete;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressNo;

  private ItemInterceptExpressListBinding(@NonNull RoundedLayout rootView,
      @NonNull RoundedLayout rlDelete, @NonNull TextView tvExpressCompany,
      @NonNull TextView tvExpressNo) {
    this.rootView = rootView;
    this.rlDelete = rlDelete;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressNo = tvExpressNo;
  }

  @Override
  @NonNull
  public RoundedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterceptExpressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterceptExpressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The view is attached by the addView
    // call that follows, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_intercept_express_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterceptExpressListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if
    // tv_express_company is absent, id stays at that resource, the block is left, and
    // tv_express_no is never searched.
    missingId: {
      id = R.id.rlDelete;
      RoundedLayout rlDelete = (RoundedLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tv_express_company;
      TextView tvExpressCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCompany == null) {
        break missingId;
      }

      id = R.id.tv_express_no;
      TextView tvExpressNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      // The root itself must be a RoundedLayout, since it is cast unchecked. rlDelete is a
      // separate RoundedLayout found beneath it.
      return new ItemInterceptExpressListBinding((RoundedLayout) rootView, rlDelete,
          tvExpressCompany, tvExpressNo);
    }
    // getResourceName turns the failing id into a readable name, such as package:id/rlDelete, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
