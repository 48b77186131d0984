/*
 * Holds the views of one order item layout: a ConstraintLayout root with eighteen children
 * covering sender and receiver name, phone, address and title, station details, state, time and
 * several icons. Inflating always ends in bind. Bind looks up all eighteen in the order the fields
 * are declared and stops at the first missing one. A returned binding therefore has every field
 * non-null, and a failure names just one ID.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class OrderNewSendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCallTel;

  @NonNull
  public final ImageView ivExpressLogo;

  @NonNull
  public final ImageView ivLine;

  /**
   * Declared as a plain View, so any view type in the layout under iv_line_one satisfies the
   * lookup.
   */
  @NonNull
  public final View ivLineOne;

  @NonNull
  public final ImageView ivStationLocation;

  /**
   * Name kept as in the layout ID iv_xiala.
   */
  @NonNull
  public final ImageView ivXiala;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvPackageInTime;

  @NonNull
  public final TextView tvReceivedAddress;

  @NonNull
  public final TextView tvReceivedName;

  @NonNull
  public final TextView tvReceivedPhone;

  @NonNull
  public final TextView tvReceivedTitle;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendPhone;

  @NonNull
  public final TextView tvSendTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStationName;

  /**
   * Private and fed only by bind, which has null-checked every argument in the same order as the
   * parameter list.
   */
  private OrderNewSendItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCallTel,
      @NonNull ImageView ivExpressLogo, @NonNull ImageView ivLine, @NonNull View ivLineOne,
      @NonNull ImageView ivStationLocation, @NonNull ImageView ivXiala,
      @NonNull TextView tvExpressName, @NonNull TextView tvPackageInTime,
      @NonNull TextView tvReceivedAddress, @NonNull TextView tvReceivedName,
      @NonNull TextView tvReceivedPhone, @NonNull TextView tvReceivedTitle,
      @NonNull TextView tvSendAddress, @NonNull TextView tvSendName,
      @NonNull TextView tvSendPhone, @NonNull TextView tvSendTitle, @NonNull TextView tvState,
      @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.ivCallTel = ivCallTel;
    this.ivExpressLogo = ivExpressLogo;
    this.ivLine = ivLine;
    this.ivLineOne = ivLineOne;
    this.ivStationLocation = ivStationLocation;
    this.ivXiala = ivXiala;
    this.tvExpressName = tvExpressName;
    this.tvPackageInTime = tvPackageInTime;
    this.tvReceivedAddress = tvReceivedAddress;
    this.tvReceivedName = tvReceivedName;
    this.tvReceivedPhone = tvReceivedPhone;
    this.tvReceivedTitle = tvReceivedTitle;
    this.tvSendAddress = tvSendAddress;
    this.tvSendName = tvSendName;
    this.tvSendPhone = tvSendPhone;
    this.tvSendTitle = tvSendTitle;
    this.tvState = tvState;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderNewSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderNewSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment happens in the next step when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.order_new_send_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderNewSendItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a check breaks out, id still holds the ID that failed.
    int id;
    // The labeled block gives all eighteen checks one shared exit. Any break skips both the
    // remaining lookups and the constructor call, and lands on the throw after the block.
    missingId: {
      id = R.id.iv_call_tel;
      ImageView ivCallTel = ViewBindings.findChildViewById(rootView, R.id.iv_call_tel);
      if (ivCallTel == null) {
        break missingId;
      }

      id = R.id.iv_express_logo;
      ImageView ivExpressLogo = ViewBindings.findChildViewById(rootView, R.id.iv_express_logo);
      if (ivExpressLogo == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      // Searched as a View rather than an ImageView, matching its field type.
      id = R.id.iv_line_one;
      View ivLineOne = ViewBindings.findChildViewById(rootView, R.id.iv_line_one);
      if (ivLineOne == null) {
        break missingId;
      }

      id = R.id.iv_station_location;
      ImageView ivStationLocation = ViewBindings.findChildViewById(rootView, R.id.iv_station_location);
      if (ivStationLocation == null) {
        break missingId;
      }

      id = R.id.iv_xiala;
      ImageView ivXiala = ViewBindings.findChildViewById(rootView, R.id.iv_xiala);
      if (ivXiala == null) {
        break missingId;
      }

      // The image views are all checked before any text view. A missing icon is reported even if
      // text views are missing too.
      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, R.id.tv_express_name);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_package_in_time;
      TextView tvPackageInTime = ViewBindings.findChildViewById(rootView, R.id.tv_package_in_time);
      if (tvPackageInTime == null) {
        break missingId;
      }

      id = R.id.tv_received_address;
      TextView tvReceivedAddress = ViewBindings.findChildViewById(rootView, R.id.tv_received_address);
      if (tvReceivedAddress == null) {
        break missingId;
      }

      id = R.id.tv_received_name;
      TextView tvReceivedName = ViewBindings.findChildViewById(rootView, R.id.tv_received_name);
      if (tvReceivedName == null) {
        break missingId;
      }

      id = R.id.tv_received_phone;
      TextView tvReceivedPhone = ViewBindings.findChildViewById(rootView, R.id.tv_received_phone);
      if (tvReceivedPhone == null) {
        break missingId;
      }

      id = R.id.tv_received_title;
      TextView tvReceivedTitle = ViewBindings.findChildViewById(rootView, R.id.tv_received_title);
      if (tvReceivedTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, R.id.tv_send_address);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, R.id.tv_send_name);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, R.id.tv_send_phone);
      if (tvSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_title;
      TextView tvSendTitle = ViewBindings.findChildViewById(rootView, R.id.tv_send_title);
      if (tvSendTitle == null) {
        break missingId;
      }

      // For example, if only tv_state is absent, the sixteen lookups before it succeed, id becomes
      // R.id.tv_state, and tv_station_name is never searched.
      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, R.id.tv_state);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, R.id.tv_station_name);
      if (tvStationName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new OrderNewSendItemBinding((ConstraintLayout) rootView, ivCallTel, ivExpressLogo,
          ivLine, ivLineOne, ivStationLocation, ivXiala, tvExpressName, tvPackageInTime,
          tvReceivedAddress, tvReceivedName, tvReceivedPhone, tvReceivedTitle, tvSendAddress,
          tvSendName, tvSendPhone, tvSendTitle, tvState, tvStationName);
    }
    // Only runs after a break. The message carries the resource name of the single first missing
    // ID, not a list of all absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
