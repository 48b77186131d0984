/*
 * Binds the twelve required views of the activity_courier_pacakge_come layout, whose root is a
 * RelativeLayout. The views include buttons, an EditText, an AppCompatAutoCompleteTextView, image
 * views and a RecyclerView. The inflate overloads produce the view tree and hand the root to bind.
 * bind looks up each view by id in order, and either builds an immutable holder or throws with the
 * name of the first missing id. Callers then use the public fields and getRoot.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can construct this holder, and only after confirming all twelve views exist; every
 * field is final thereafter.
 */
public final class ActivityCourierPacakgeComeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInsert;

  @NonNull
  public final Button btnStartOcr;

  @NonNull
  public final EditText etExpressNo;

  /**
   * Typed as AppCompatAutoCompleteTextView, so callers can attach a suggestion adapter in addition
   * to the EditText-style text access.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etPhoneNo;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llTitleSs;

  @NonNull
  public final LinearLayout llVisibleNumber;

  /**
   * The backing id, rl_topScan, mixes underscore and camel case; the field name is derived from it
   * as shown.
   */
  @NonNull
  public final RelativeLayout rlTopScan;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Button startUp;

  @NonNull
  public final TextView tvSelectCom;

  /**
   * Parameters arrive in the same order bind looked the views up, and each maps to the field of
   * the same name.
   */
  private ActivityCourierPacakgeComeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnInsert, @NonNull Button btnStartOcr, @NonNull EditText etExpressNo,
      @NonNull AppCompatAutoCompleteTextView etPhoneNo, @NonNull ImageView ivListen,
      @NonNull ImageView ivScan, @NonNull LinearLayout llTitleSs,
      @NonNull LinearLayout llVisibleNumber, @NonNull RelativeLayout rlTopScan,
      @NonNull RecyclerView rv, @NonNull Button startUp, @NonNull TextView tvSelectCom) {
    this.rootView = rootView;
    this.btnInsert = btnInsert;
    this.btnStartOcr = btnStartOcr;
    this.etExpressNo = etExpressNo;
    this.etPhoneNo = etPhoneNo;
    this.ivListen = ivListen;
    this.ivScan = ivScan;
    this.llTitleSs = llTitleSs;
    this.llVisibleNumber = llVisibleNumber;
    this.rlTopScan = rlTopScan;
    this.rv = rv;
    this.startUp = startUp;
    this.tvSelectCom = tvSelectCom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierPacakgeComeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the root without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierPacakgeComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root, which is what bind must
    // receive; an attached inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_courier_pacakge_come, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourierPacakgeComeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // All lookups share one labelled block so that any failure jumps straight to the shared error
    // path below without repeating it.
    missingId: {
      id = R.id.btn_insert;
      Button btnInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnInsert == null) {
        break missingId;
      }

      id = R.id.btn_start_ocr;
      Button btnStartOcr = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOcr == null) {
        break missingId;
      }

      id = R.id.et_express_no;
      EditText etExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNo == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      AppCompatAutoCompleteTextView etPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.iv_listen;
      ImageView ivListen = ViewBindings.findChildViewById(rootView, id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_title_ss;
      LinearLayout llTitleSs = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSs == null) {
        break missingId;
      }

      id = R.id.ll_visible_number;
      LinearLayout llVisibleNumber = ViewBindings.findChildViewById(rootView, id);
      if (llVisibleNumber == null) {
        break missingId;
      }

      // A failed lookup here leaves id as R.id.rl_topScan, and the exception then names that
      // entry.
      id = R.id.rl_topScan;
      RelativeLayout rlTopScan = ViewBindings.findChildViewById(rootView, id);
      if (rlTopScan == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.start_up;
      Button startUp = ViewBindings.findChildViewById(rootView, id);
      if (startUp == null) {
        break missingId;
      }

      id = R.id.tv_select_com;
      TextView tvSelectCom = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Because several arguments share
      // types, such as the three Buttons, their order must match the constructor exactly.
      return new ActivityCourierPacakgeComeBinding((RelativeLayout) rootView, btnInsert,
          btnStartOcr, etExpressNo, etPhoneNo, ivListen, ivScan, llTitleSs, llVisibleNumber,
          rlTopScan, rv, startUp, tvSelectCom);
    }
    // Resolves the int id from the last lookup into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller either gets a full holder or an exception that
    // names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
