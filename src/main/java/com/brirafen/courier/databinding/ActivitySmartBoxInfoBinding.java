/*
 * Wraps the smart-box info screen. inflate builds the tree from R.layout.activity_smart_box_info
 * and hands it to bind, which looks up nine views by id and, only if all of them are found,
 * returns an object holding them together with the root. A missing view ends bind with a
 * NullPointerException naming the first absent id in lookup order. The fields never change after
 * construction.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.activity_smart_box_info: holds the root and the views the screen uses, each found by id.
 */
public final class ActivitySmartBoxInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RecyclerView recyclerBox;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvLease;

  @NonNull
  public final Button btnSelectBox;

  /**
   * Private, so each instance comes from bind and therefore has every view non-null.
   */
  private ActivitySmartBoxInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAddress, @NonNull LinearLayout llTime, @NonNull TextView tvTime, @NonNull TextView tvDate, @NonNull RecyclerView recyclerBox, @NonNull TextView tvMoney, @NonNull TextView tvLease, @NonNull Button btnSelectBox) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvAddress = tvAddress;
    this.llTime = llTime;
    this.tvTime = tvTime;
    this.tvDate = tvDate;
    this.recyclerBox = recyclerBox;
    this.tvMoney = tvMoney;
    this.tvLease = tvLease;
    this.btnSelectBox = btnSelectBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the returned view is the layout's own
    // root rather than the parent, which bind needs; a non-null parent still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_smart_box_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartBoxInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and id always holds the one last tried, so after a break it
    // names the missing view. For example, if tv_name and tv_address exist but ll_time does not,
    // the third check breaks with id equal to R.id.ll_time and no later lookup runs.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.recycler_box;
      RecyclerView recyclerBox = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBox == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_lease;
      TextView tvLease = ViewBindings.findChildViewById(rootView, id);
      if (tvLease == null) {
        break missingId;
      }

      id = R.id.btn_select_box;
      Button btnSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectBox == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast.
      return new ActivitySmartBoxInfoBinding((LinearLayout) rootView, tvName, tvAddress, llTime, tvTime, tvDate, recyclerBox, tvMoney, tvLease, btnSelectBox);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
