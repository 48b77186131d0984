/*
 * Binds the overdue-setting screen, whose root is a LinearLayout, to typed fields. The fields
 * cover a confirm button, a day input, a container and two text views. inflate builds
 * R.layout.activity_overdue_setting and calls bind. bind finds the five children by ID in field
 * order. It either returns a fully filled binding or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityOverdueSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etDay;

  @NonNull
  public final RelativeLayout rlOverdueSetting;

  @NonNull
  public final TextView tvCompanyDay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and reached only through bind once all five lookups have succeeded.
   */
  private ActivityOverdueSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etDay,
      @NonNull RelativeLayout rlOverdueSetting, @NonNull TextView tvCompanyDay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDay = etDay;
    this.rlOverdueSetting = rlOverdueSetting;
    this.tvCompanyDay = tvCompanyDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverdueSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverdueSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView so that bind gets the inflated root. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_overdue_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverdueSettingBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    // The search order decides which ID is reported. If both et_day and tv_title are absent, the
    // break happens at et_day and only that ID appears; tv_title is reported only once et_day is
    // present.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_day;
      // A view with this ID that is not an EditText fails with a ClassCastException here instead
      // of the missing-view error.
      EditText etDay = ViewBindings.findChildViewById(rootView, id);
      if (etDay == null) {
        break missingId;
      }

      id = R.id.rl_overdue_setting;
      RelativeLayout rlOverdueSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlOverdueSetting == null) {
        break missingId;
      }

      id = R.id.tv_company_day;
      TextView tvCompanyDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityOverdueSettingBinding((LinearLayout) rootView, btnConfirm, etDay,
          rlOverdueSetting, tvCompanyDay, tvTitle);
    }
    // getResourceName turns the ID left in id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
