/*
 * Binds the views of the transaction screen layout. inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up each required child by id and wraps them in
 * one holder with final fields. bind either returns a holder with every view present or throws,
 * naming the resource of the first id it could not find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityTransactionDate;

  @NonNull
  public final TextView activityTransactionDatetime;

  @NonNull
  public final TextView activityTransactionIn;

  @NonNull
  public final TextView activityTransactionOut;

  @NonNull
  public final RecyclerView activityTransactionRecy;

  @NonNull
  public final SmartRefreshLayout activityTransactionRefresh;

  @NonNull
  public final RelativeLayout activityTransactionTop;

  @NonNull
  public final TextView activityTransactionType;

  private ActivityTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityTransactionDate, @NonNull TextView activityTransactionDatetime,
      @NonNull TextView activityTransactionIn, @NonNull TextView activityTransactionOut,
      @NonNull RecyclerView activityTransactionRecy,
      @NonNull SmartRefreshLayout activityTransactionRefresh,
      @NonNull RelativeLayout activityTransactionTop, @NonNull TextView activityTransactionType) {
    this.rootView = rootView;
    this.activityTransactionDate = activityTransactionDate;
    this.activityTransactionDatetime = activityTransactionDatetime;
    this.activityTransactionIn = activityTransactionIn;
    this.activityTransactionOut = activityTransactionOut;
    this.activityTransactionRecy = activityTransactionRecy;
    this.activityTransactionRefresh = activityTransactionRefresh;
    this.activityTransactionTop = activityTransactionTop;
    this.activityTransactionType = activityTransactionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. This way
    // bind always receives the layout's own root, not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.activity_transaction, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves this labelled block with break, and id still holds the failing id for
    // the message below. Reaching the return means all eight views were found.
    missingId: {
      id = R.id.activity_transaction_date;
      ImageView activityTransactionDate = rootView.findViewById(id);
      if (activityTransactionDate == null) {
        break missingId;
      }

      id = R.id.activity_transaction_datetime;
      TextView activityTransactionDatetime = rootView.findViewById(id);
      if (activityTransactionDatetime == null) {
        break missingId;
      }

      id = R.id.activity_transaction_in;
      TextView activityTransactionIn = rootView.findViewById(id);
      if (activityTransactionIn == null) {
        break missingId;
      }

      id = R.id.activity_transaction_out;
      TextView activityTransactionOut = rootView.findViewById(id);
      if (activityTransactionOut == null) {
        break missingId;
      }

      id = R.id.activity_transaction_recy;
      RecyclerView activityTransactionRecy = rootView.findViewById(id);
      if (activityTransactionRecy == null) {
        break missingId;
      }

      id = R.id.activity_transaction_refresh;
      SmartRefreshLayout activityTransactionRefresh = rootView.findViewById(id);
      if (activityTransactionRefresh == null) {
        break missingId;
      }

      id = R.id.activity_transaction_top;
      RelativeLayout activityTransactionTop = rootView.findViewById(id);
      if (activityTransactionTop == null) {
        break missingId;
      }

      id = R.id.activity_transaction_type;
      TextView activityTransactionType = rootView.findViewById(id);
      if (activityTransactionType == null) {
        break missingId;
      }

      return new ActivityTransactionBinding((LinearLayout) rootView, activityTransactionDate,
          activityTransactionDatetime, activityTransactionIn, activityTransactionOut,
          activityTransactionRecy, activityTransactionRefresh, activityTransactionTop,
          activityTransactionType);
    }
    // Only reached after a break. getResourceName turns the numeric id into its package:type/name
    // form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
