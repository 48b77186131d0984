/*
 * Binds the views of the activity_courier_package_in layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up sixteen child ids in a fixed order and throws on the first one that is absent. getRoot
 * exposes the root, and because every field is final and set once in the private constructor, an
 * instance always refers to a single inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCourierPackageInBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final DyOcrView dyOcrView;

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
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvTip;

  private ActivityCourierPackageInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull DyOcrView dyOcrView,
      @NonNull EditText etExpressNumber, @NonNull EditText etPhoneNumber,
      @NonNull ViewFinderView finderView, @NonNull ImageView ivAudio, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDeletePhone, @NonNull ImageView ivLight, @NonNull LinearLayout llMid,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlTip, @NonNull TextView tvCount, @NonNull TextView tvExpressName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.dyOcrView = dyOcrView;
    this.etExpressNumber = etExpressNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.finderView = finderView;
    this.ivAudio = ivAudio;
    this.ivDelete = ivDelete;
    this.ivDeletePhone = ivDeletePhone;
    this.ivLight = ivLight;
    this.llMid = llMid;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.rlTip = rlTip;
    this.tvCount = tvCount;
    this.tvExpressName = tvExpressName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierPackageInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes get no params from a
    // container and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierPackageInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout's own root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_courier_package_in, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCourierPackageInBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    // Lookups run in field order, so when several views are absent only the earliest is reported:
    // with both dy_ocr_view and tv_tip gone, the exception names dy_ocr_view.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.dy_ocr_view;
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // Reached only when all sixteen lookups succeed; the cast assumes rootView is the
      // ConstraintLayout root of activity_courier_package_in.
      return new ActivityCourierPackageInBinding((ConstraintLayout) rootView, btnFinish, dyOcrView,
          etExpressNumber, etPhoneNumber, finderView, ivAudio, ivDelete, ivDeletePhone, ivLight,
          llMid, recyclerView, rlBottom, rlTip, tvCount, tvExpressName, tvTip);
    }
    // getResourceName yields the full package:type/entry form, so a missing et_phone_number gives
    // a message ending in the app package followed by id/et_phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so whichever inflate or bind call reached this point
    // fails with it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
