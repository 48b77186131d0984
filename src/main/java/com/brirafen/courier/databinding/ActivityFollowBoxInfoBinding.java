/*
 * Turns the R.layout.activity_follow_box_info tree into a binding whose root is a LinearLayout.
 * The binding holds ten required children: one button, one LinearLayout, one RecyclerView and
 * seven TextViews. Either inflate overload ends in bind, which fetches the children in a fixed
 * order and fails on the first one that is absent. The binding only holds references. It fills no
 * text and sets no adapter, so populating the views falls to whoever holds it.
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

public final class ActivityFollowBoxInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectBox;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView recyclerBox;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLease;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeOne;

  @NonNull
  public final TextView tvTimeThree;

  @NonNull
  public final TextView tvTimeTwo;

  /**
   * The arguments are positional, and seven of them are TextViews. Swapping two of them would
   * still compile but would wire a field to the wrong view, so the order must match what bind
   * passes.
   */
  private ActivityFollowBoxInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelectBox,
      @NonNull LinearLayout llTime, @NonNull RecyclerView recyclerBox, @NonNull TextView tvAddress,
      @NonNull TextView tvLease, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvTimeOne, @NonNull TextView tvTimeThree, @NonNull TextView tvTimeTwo) {
    this.rootView = rootView;
    this.btnSelectBox = btnSelectBox;
    this.llTime = llTime;
    this.recyclerBox = recyclerBox;
    this.tvAddress = tvAddress;
    this.tvLease = tvLease;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeThree = tvTimeThree;
    this.tvTimeTwo = tvTimeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching. The returned root must be added to a
    // container or set as content by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here. A requested attach happens through addView only after
    // inflation, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_follow_box_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowBoxInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each step stores the next ID in id before searching, so a break from the block always leaves
    // id naming the view that was not found. Lookups stop at the first failure, so a layout
    // missing both btn_select_box and tv_name reports only btn_select_box.
    missingId: {
      id = R.id.btn_select_box;
      Button btnSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectBox == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // The RecyclerView is handed over as found. No adapter or layout manager is attached in this
      // class.
      id = R.id.recycler_box;
      RecyclerView recyclerBox = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBox == null) {
        break missingId;
      }

      // An R.id constant is shared by every layout that uses the same ID name. The search only
      // covers descendants of this root, though, so a tv_address in another layout cannot be
      // picked up.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_lease;
      TextView tvLease = ViewBindings.findChildViewById(rootView, id);
      if (tvLease == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time_one;
      TextView tvTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_time_three;
      TextView tvTimeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeThree == null) {
        break missingId;
      }

      id = R.id.tv_time_two;
      TextView tvTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when all ten children were found.
      return new ActivityFollowBoxInfoBinding((LinearLayout) rootView, btnSelectBox, llTime,
          recyclerBox, tvAddress, tvLease, tvMoney, tvName, tvTimeOne, tvTimeThree, tvTimeTwo);
    }
    // Reached only through a break, when id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
