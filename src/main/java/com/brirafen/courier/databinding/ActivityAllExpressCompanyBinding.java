/*
 * Wraps R.layout.activity_all_express_company: a LinearLayout root holding the search field, two
 * RelativeLayouts, the RecyclerView and a WaveSideBar. inflate inflates the view detached,
 * attaches it only on request, and then calls bind. bind first rejects a null root with its own
 * NullPointerException, then finds the five ids in order and reports the first missing one by its
 * resource name. A layout change to any of these ids, or to the root type, therefore fails when
 * the screen inflates.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.WaveSideBar;

/**
 * View binding for R.layout.activity_all_express_company: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityAllExpressCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as the app's own WaveSideBar, so the layout must use that class under R.id.sideBar.
   */
  @NonNull
  public final WaveSideBar sideBar;

  private ActivityAllExpressCompanyBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlNodata, @NonNull RecyclerView rv,
      @NonNull WaveSideBar sideBar) {
    this.rootView = rootView;
    this.et = et;
    this.rlMain = rlMain;
    this.rlNodata = rlNodata;
    this.rv = rv;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllExpressCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllExpressCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; the root is attached below, not by the inflater.
    View root = inflater.inflate(R.layout.activity_all_express_company, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllExpressCompanyBinding bind(@NonNull View rootView) {
    // Checked up front despite @NonNull, so a null root fails with the message "rootView" rather
    // than inside a lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sideBar;
      WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityAllExpressCompanyBinding((LinearLayout) rootView, et, rlMain, rlNodata,
          rv, sideBar);
    }
    // id holds the failed lookup's id, which getResourceName turns into a name such as
    // package:id/sideBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
