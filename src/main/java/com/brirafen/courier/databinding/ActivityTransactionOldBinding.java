/*
 * Binds the LinearLayout root and eight id'd views of activity_transaction_old by direct id
 * lookup, without the data binding runtime. inflate always inflates detached and adds the root to
 * the parent itself when asked, then calls bind. bind searches the eight ids in a fixed order and
 * builds the binding only if all are found. Otherwise it throws, naming the first missing id.
 * Every field is final and set once by the private constructor.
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

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTransactionOldBinding implements ViewBinding {
  /**
   * Returned by getRoot. This requires the layout's root to be a LinearLayout.
   */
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

  /**
   * A pull-to-refresh container from the com.scwang.smartrefresh library.
   */
  @NonNull
  public final SmartRefreshLayout activityTransactionRefresh;

  @NonNull
  public final RelativeLayout activityTransactionTop;

  @NonNull
  public final TextView activityTransactionType;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null.
   */
  private ActivityTransactionOldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityTransactionDate,
      @NonNull TextView activityTransactionDatetime,
      @NonNull TextView activityTransactionIn,
      @NonNull TextView activityTransactionOut,
      @NonNull RecyclerView activityTransactionRecy,
      @NonNull SmartRefreshLayout activityTransactionRefresh,
      @NonNull RelativeLayout activityTransactionTop,
      @NonNull TextView activityTransactionType) {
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
  public static ActivityTransactionOldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the parent only supplies layout parameters. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called whether or not the root was added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionOldBinding bind(@NonNull View rootView) {
    // The id currently being looked up. After a break it names the missing view.
    int id;
    // Each failed lookup breaks here to the throw. If activity_transaction_in is absent, for
    // example, id stays R.id.activity_transaction_in and the five later ids are never searched.
    missingId: {
      id = R.id.activity_transaction_date;
      // Searches below rootView. If the view found has another type, the cast throws
      // ClassCastException rather than reporting a missing view.
      ImageView activityTransactionDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityTransactionDate == null) {
        break missingId;
      }

      id = R.id.activity_transaction_datetime;
      TextView activityTransactionDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityTransactionDatetime == null) {
        break missingId;
      }

      id = R.id.activity_transaction_in;
      TextView activityTransactionIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityTransactionIn == null) {
        break missingId;
      }

      id = R.id.activity_transaction_out;
      TextView activityTransactionOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityTransactionOut == null) {
        break missingId;
      }

      id = R.id.activity_transaction_recy;
      // The list must be a RecyclerView, or this cast throws.
      RecyclerView activityTransactionRecy = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (activityTransactionRecy == null) {
        break missingId;
      }

      id = R.id.activity_transaction_refresh;
      // The cast needs the refresh view to be the SmartRefreshLayout type.
      SmartRefreshLayout activityTransactionRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityTransactionRefresh == null) {
        break missingId;
      }

      id = R.id.activity_transaction_top;
      // The top bar must be a RelativeLayout.
      RelativeLayout activityTransactionTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityTransactionTop == null) {
        break missingId;
      }

      id = R.id.activity_transaction_type;
      TextView activityTransactionType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityTransactionType == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The root must be a LinearLayout.
      return new ActivityTransactionOldBinding((LinearLayout) rootView, activityTransactionDate,
          activityTransactionDatetime, activityTransactionIn, activityTransactionOut,
          activityTransactionRecy, activityTransactionRefresh, activityTransactionTop,
          activityTransactionType);
    }
    // Builds the full "package:id/name" string of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message holds that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
