/*
 * Holds the LinearLayout root and nine id'd child views of activity_test_mqtt, found by direct id
 * lookup rather than through the data binding runtime. inflate never lets the inflater attach the
 * view; when asked, it adds the root to the parent itself and then passes the root to bind. bind
 * looks up each id in a fixed order. It builds the binding only if every lookup succeeds, and
 * otherwise throws, naming the first id that was missing.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestMqttBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnInit;

  @NonNull
  public final Button btnPackage;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnTimeOut;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so each field
   * holds a found view.
   */
  private ActivityTestMqttBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Button btnInit, @NonNull Button btnPackage,
      @NonNull Button btnReturn, @NonNull Button btnTimeOut, @NonNull EditText etCount,
      @NonNull TextView tvFail, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnInit = btnInit;
    this.btnPackage = btnPackage;
    this.btnReturn = btnReturn;
    this.btnTimeOut = btnTimeOut;
    this.etCount = etCount;
    this.tvFail = tvFail;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMqttBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the parent only supplies layout parameters.
    // If attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_test_mqtt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is passed to bind whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTestMqttBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor. For example, if btn_init is absent, id is R.id.btn_init, and btn_package and
    // the later views are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      // Searches below rootView for the id. If a view with this id has another type, the cast
      // throws ClassCastException instead of reporting it as missing.
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_init;
      Button btnInit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnInit == null) {
        break missingId;
      }

      id = R.id.btn_package;
      Button btnPackage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPackage == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_time_out;
      Button btnTimeOut = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTimeOut == null) {
        break missingId;
      }

      id = R.id.et_count;
      EditText etCount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout.
      return new ActivityTestMqttBinding((LinearLayout) rootView, btnCancel, btnConfirm, btnInit,
          btnPackage, btnReturn, btnTimeOut, etCount, tvFail, tvSuccess);
    }
    // getResourceName returns the full "package:id/name" form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message holds the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
