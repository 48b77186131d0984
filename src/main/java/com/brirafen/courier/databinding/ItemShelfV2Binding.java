/*
 * Holds typed references into the item_shelf_v2 row: TextViews bound as btnDelete and btnUpdate,
 * four more TextViews including an overtime label, and the root LinearLayout. It follows the other
 * row bindings: inflate builds the tree, and bind resolves each id in order. bind either returns a
 * complete instance or throws naming the first absent view. This layout's ids mix underscore names
 * (btn_delete, btn_update, tv_overtime) with camel-case ones, and all of them map to camel-case
 * fields.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemShelfV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with id btn_delete must be a TextView or a subclass; a Button
   * qualifies because Button extends TextView.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout itemShelfRoot;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvOvertime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShelfNumber;

  private ItemShelfV2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnUpdate, @NonNull LinearLayout itemShelfRoot,
      @NonNull TextView tvExpressCompany, @NonNull TextView tvExpressNumber,
      @NonNull TextView tvOvertime, @NonNull TextView tvPhone, @NonNull TextView tvShelfNumber) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.itemShelfRoot = itemShelfRoot;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressNumber = tvExpressNumber;
    this.tvOvertime = tvOvertime;
    this.tvPhone = tvPhone;
    this.tvShelfNumber = tvShelfNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated LinearLayout for bind to cast. If
    // attachToParent is set, the root is added afterwards with addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_shelf_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById does not match the
      // root view itself. Since this cast comes after the two button lookups, a missing button is
      // reported before a wrongly typed root would throw ClassCastException.
      LinearLayout itemShelfRoot = (LinearLayout) rootView;

      id = R.id.tvExpressCompany;
      TextView tvExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCompany == null) {
        break missingId;
      }

      id = R.id.tvExpressNumber;
      TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_overtime;
      TextView tvOvertime = ViewBindings.findChildViewById(rootView, id);
      if (tvOvertime == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvShelfNumber;
      TextView tvShelfNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfNumber == null) {
        break missingId;
      }

      return new ItemShelfV2Binding((LinearLayout) rootView, btnDelete, btnUpdate, itemShelfRoot,
          tvExpressCompany, tvExpressNumber, tvOvertime, tvPhone, tvShelfNumber);
    }
    // Example: if btn_update is missing, btn_delete is found and id becomes R.id.btn_update. The
    // break then skips the root cast and every later lookup, and the message names btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
