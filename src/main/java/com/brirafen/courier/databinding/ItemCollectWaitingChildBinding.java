/*
 * Binds the item_collect_waiting_child layout to typed fields, so callers reach its fourteen child
 * views without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds every child by id, then passes them all to the private constructor. bind
 * also works on a view inflated elsewhere, as long as that view is a ConstraintLayout that holds
 * every required id.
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

public final class ItemCollectWaitingChildBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is private, so callers reach it only through getRoot, which
   * returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a view found under rootView by id in bind. All fourteen are non-null on
   * any built instance, because bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final ImageView ivBoxLocation;

  @NonNull
  public final ImageView ivCallTel;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivXiala;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvBoxLocation;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvReceivedAddress;

  @NonNull
  public final TextView tvReceivedName;

  @NonNull
  public final TextView tvReceivedTitle;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so a binding can only come from bind, which has already found every argument. The
   * constructor only stores references and checks nothing itself.
   */
  private ItemCollectWaitingChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBoxLocation, @NonNull ImageView ivCallTel, @NonNull ImageView ivLine,
      @NonNull ImageView ivXiala, @NonNull TextView tvBox, @NonNull TextView tvBoxLocation,
      @NonNull TextView tvProductType, @NonNull TextView tvReceivedAddress,
      @NonNull TextView tvReceivedName, @NonNull TextView tvReceivedTitle,
      @NonNull TextView tvSendAddress, @NonNull TextView tvSendName, @NonNull TextView tvSendTitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBoxLocation = ivBoxLocation;
    this.ivCallTel = ivCallTel;
    this.ivLine = ivLine;
    this.ivXiala = ivXiala;
    this.tvBox = tvBox;
    this.tvBoxLocation = tvBoxLocation;
    this.tvProductType = tvProductType;
    this.tvReceivedAddress = tvReceivedAddress;
    this.tvReceivedName = tvReceivedName;
    this.tvReceivedTitle = tvReceivedTitle;
    this.tvSendAddress = tvSendAddress;
    this.tvSendName = tvSendName;
    this.tvSendTitle = tvSendTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectWaitingChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated detached and its layout_ attributes have
    // no parent to build layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectWaitingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false. The parent still supplies layout params for the
    // root, while the inflater returns the new root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.item_collect_waiting_child, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null. If iv_line is found but iv_xiala is
   * absent, id holds R.id.iv_xiala at the break, the three views already found are dropped, and
   * the exception names iv_xiala even if later ids are missing too.
   */
  @NonNull
  public static ItemCollectWaitingChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_box_location;
      ImageView ivBoxLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxLocation == null) {
        break missingId;
      }

      id = R.id.iv_call_tel;
      ImageView ivCallTel = ViewBindings.findChildViewById(rootView, id);
      if (ivCallTel == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_xiala;
      ImageView ivXiala = ViewBindings.findChildViewById(rootView, id);
      if (ivXiala == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_box_location;
      TextView tvBoxLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxLocation == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_received_address;
      TextView tvReceivedAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedAddress == null) {
        break missingId;
      }

      id = R.id.tv_received_name;
      TextView tvReceivedName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedName == null) {
        break missingId;
      }

      id = R.id.tv_received_title;
      TextView tvReceivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_send_title;
      TextView tvSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemCollectWaitingChildBinding((ConstraintLayout) rootView, ivBoxLocation,
          ivCallTel, ivLine, ivXiala, tvBox, tvBoxLocation, tvProductType, tvReceivedAddress,
          tvReceivedName, tvReceivedTitle, tvSendAddress, tvSendName, tvSendTitle, tvTime);
    }
    // id still holds the last lookup tried, which is the missing view. getResourceName turns it
    // into a readable name such as com.brirafen.courier:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
