/*
 * Binds the dialog_time_bottom layout: five WheelViews for year, month, day, hour and minute, plus
 * several TextViews, all under a LinearLayout root. inflate builds the tree and hands it to bind.
 * bind looks up every id in a fixed order, stores the views in public final fields and returns the
 * binding, so callers configure the wheels through these fields. The root is exposed twice,
 * through getRoot and through dialogTransactionMain, and both refer to one object. If any id is
 * absent, bind stops at the first gap and throws a NullPointerException carrying that id's
 * resource name.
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

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.courier.R;

public final class DialogTimeBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTransactionC;

  @NonNull
  public final TextView dialogTransactionCancel;

  @NonNull
  public final WheelView dialogTransactionDay;

  @NonNull
  public final TextView dialogTransactionEnd;

  @NonNull
  public final WheelView dialogTransactionHour;

  @NonNull
  public final LinearLayout dialogTransactionMain;

  @NonNull
  public final WheelView dialogTransactionMinute;

  @NonNull
  public final WheelView dialogTransactionMonth;

  @NonNull
  public final TextView dialogTransactionQuery;

  @NonNull
  public final TextView dialogTransactionStart;

  @NonNull
  public final WheelView dialogTransactionYear;

  private DialogTimeBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTransactionC, @NonNull TextView dialogTransactionCancel,
      @NonNull WheelView dialogTransactionDay, @NonNull TextView dialogTransactionEnd,
      @NonNull WheelView dialogTransactionHour, @NonNull LinearLayout dialogTransactionMain,
      @NonNull WheelView dialogTransactionMinute, @NonNull WheelView dialogTransactionMonth,
      @NonNull TextView dialogTransactionQuery, @NonNull TextView dialogTransactionStart,
      @NonNull WheelView dialogTransactionYear) {
    this.rootView = rootView;
    this.dialogTransactionC = dialogTransactionC;
    this.dialogTransactionCancel = dialogTransactionCancel;
    this.dialogTransactionDay = dialogTransactionDay;
    this.dialogTransactionEnd = dialogTransactionEnd;
    this.dialogTransactionHour = dialogTransactionHour;
    this.dialogTransactionMain = dialogTransactionMain;
    this.dialogTransactionMinute = dialogTransactionMinute;
    this.dialogTransactionMonth = dialogTransactionMonth;
    this.dialogTransactionQuery = dialogTransactionQuery;
    this.dialogTransactionStart = dialogTransactionStart;
    this.dialogTransactionYear = dialogTransactionYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot to a container or
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeBottomBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Order matters only for the error: the first absent id in this sequence is the one reported,
    // even if later ones are also missing.
    missingId: {
      id = R.id.dialog_transaction_c;
      TextView dialogTransactionC = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionC == null) {
        break missingId;
      }

      id = R.id.dialog_transaction_cancel;
      TextView dialogTransactionCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_transaction_day;
      // The cast to WheelView happens on assignment, so a view with this id but a different class
      // fails with ClassCastException rather than taking the missing-id path.
      WheelView dialogTransactionDay = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionDay == null) {
        break missingId;
      }

      id = R.id.dialog_transaction_end;
      TextView dialogTransactionEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionEnd == null) {
        break missingId;
      }

      id = R.id.dialog_transaction_hour;
      WheelView dialogTransactionHour = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionHour == null) {
        break missingId;
      }

      // The root needs no lookup, so no id is assigned and no null check applies here. A root that
      // is not a LinearLayout throws ClassCastException at this cast, before the minute, month,
      // query, start and year lookups run.
      LinearLayout dialogTransactionMain = (LinearLayout) rootView;

      id = R.id.dialog_transaction_minute;
      WheelView dialogTransactionMinute = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionMinute == null) {
        break missingId;
      }

      id = R.id.dialog_transaction_month;
      WheelView dialogTransactionMonth = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionMonth == null) {
        break missingId;
      }

      id = R.id.dialog_transaction_query;
      TextView dialogTransactionQuery = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionQuery == null) {
        break missingId;
      }

      id = R.id.dialog_transaction_start;
      TextView dialogTransactionStart = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionStart == null) {
        break missingId;
      }

      id = R.id.dialog_transaction_year;
      WheelView dialogTransactionYear = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransactionYear == null) {
        break missingId;
      }

      // rootView and dialogTransactionMain are passed in as the same reference.
      return new DialogTimeBottomBinding((LinearLayout) rootView, dialogTransactionC,
          dialogTransactionCancel, dialogTransactionDay, dialogTransactionEnd, dialogTransactionHour,
          dialogTransactionMain, dialogTransactionMinute, dialogTransactionMonth,
          dialogTransactionQuery, dialogTransactionStart, dialogTransactionYear);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
