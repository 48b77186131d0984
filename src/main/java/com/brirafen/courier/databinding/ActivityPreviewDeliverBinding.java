/*
 * Binds the views of the activity_preview_deliver layout, whose root is a ConstraintLayout, to
 * typed public fields that include custom OCR and finder views alongside standard widgets. Callers
 * either inflate through one of the two inflate methods or pass an existing view to bind, and both
 * paths end in bind. bind finds thirteen required children one after another and builds the
 * instance only when none is missing. The fields are final and set once in the private
 * constructor, so a binding always refers to the view tree it was created from.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.courier.R;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPreviewDeliverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final DyOcrView dyOcrView;

  /**
   * An EditText, unlike the TextView with the same id in the list item binding, so callers can
   * read and change its text.
   */
  @NonNull
  public final EditText etExpressNumber;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ViewFinderView finderView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDeletePhone;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityPreviewDeliverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull DyOcrView dyOcrView,
      @NonNull EditText etExpressNumber, @NonNull EditText etPhoneNumber,
      @NonNull ViewFinderView finderView, @NonNull ImageView ivAudio, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDeletePhone, @NonNull ImageView ivLight, @NonNull LinearLayout llMid,
      @NonNull RelativeLayout rlTip, @NonNull TextView tvExpressName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dyOcrView = dyOcrView;
    this.etExpressNumber = etExpressNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.finderView = finderView;
    this.ivAudio = ivAudio;
    this.ivDelete = ivDelete;
    this.ivDeletePhone = ivDeletePhone;
    this.ivLight = ivLight;
    this.llMid = llMid;
    this.rlTip = rlTip;
    this.tvExpressName = tvExpressName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout parameters are applied and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, when given, only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.activity_preview_deliver, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewDeliverBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the written order, from confirm to tv_tip, and each assigns id first. If both
    // iv_light and ll_mid are absent, the block stops at iv_light and that is the only name
    // reported. Restoring iv_light would then surface ll_mid on the next run.
    missingId: {
      id = R.id.confirm;
      // findChildViewById searches only the root's descendants, never the root view itself.
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dy_ocr_view;
      // The generic result is cast to the declared type on assignment. A view of another class at
      // dy_ocr_view therefore throws ClassCastException on this line instead of breaking out of
      // the block.
      DyOcrView dyOcrView = ViewBindings.findChildViewById(rootView, id);
      if (dyOcrView == null) {
        break missingId;
      }

      id = R.id.et_express_number;
      EditText etExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.finderView;
      // The finderView id uses camel case while the other ids here use underscores; the R.id name
      // must match the layout exactly.
      ViewFinderView finderView = ViewBindings.findChildViewById(rootView, id);
      if (finderView == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete_phone;
      ImageView ivDeletePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = ViewBindings.findChildViewById(rootView, id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException at this cast.
      return new ActivityPreviewDeliverBinding((ConstraintLayout) rootView, confirm, dyOcrView,
          etExpressNumber, etPhoneNumber, finderView, ivAudio, ivDelete, ivDeletePhone, ivLight,
          llMid, rlTip, tvExpressName, tvTip);
    }
    // The full resource name, in package:type/entry form, identifies which of the thirteen ids was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
