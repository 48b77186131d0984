/*
 * Binds the activity_with_draw layout, whose LinearLayout root holds a Button, an EditText,
 * several TextViews, two RelativeLayouts and two ImageViews, all of them required. inflate
 * produces a detached view, attaches it to the parent when asked and passes it to bind. bind looks
 * up each child by id in a fixed order and either builds the holder or throws, naming the first
 * missing id. Every field is final and set once in the private constructor, so any holder that
 * exists has all eleven views.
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

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWithDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOutMoney;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final RelativeLayout rlRate;

  @NonNull
  public final RelativeLayout rlWithDrawZfbNumber;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPmoney;

  @NonNull
  public final TextView tvPoundage;

  @NonNull
  public final ImageView withDrawZfbImg;

  @NonNull
  public final TextView withDrawZfbNumber;

  /**
   * Arguments arrive in the order bind finds them. All must be non-null, and bind checks each one
   * before calling.
   */
  private ActivityWithDrawBinding(@NonNull LinearLayout rootView, @NonNull Button btnOutMoney,
      @NonNull EditText etMoney, @NonNull ImageView ivMark, @NonNull RelativeLayout rlRate,
      @NonNull RelativeLayout rlWithDrawZfbNumber, @NonNull TextView tvAll,
      @NonNull TextView tvMoney, @NonNull TextView tvPmoney, @NonNull TextView tvPoundage,
      @NonNull ImageView withDrawZfbImg, @NonNull TextView withDrawZfbNumber) {
    this.rootView = rootView;
    this.btnOutMoney = btnOutMoney;
    this.etMoney = etMoney;
    this.ivMark = ivMark;
    this.rlRate = rlRate;
    this.rlWithDrawZfbNumber = rlWithDrawZfbNumber;
    this.tvAll = tvAll;
    this.tvMoney = tvMoney;
    this.tvPmoney = tvPmoney;
    this.tvPoundage = tvPoundage;
    this.withDrawZfbImg = withDrawZfbImg;
    this.withDrawZfbNumber = withDrawZfbNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_with_draw, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithDrawBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was just searched.
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are missing, the error
      // reports the first one in that order, so btn_out_money is reported before et_money.
      id = R.id.btn_out_money;
      // findChildViewById searches the root's descendants, not the root itself, so views nested
      // inside the RelativeLayouts are still found.
      Button btnOutMoney = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOutMoney == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.rl_rate;
      RelativeLayout rlRate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRate == null) {
        break missingId;
      }

      id = R.id.rl_with_draw_zfb_number;
      RelativeLayout rlWithDrawZfbNumber = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWithDrawZfbNumber == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pmoney;
      TextView tvPmoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPmoney == null) {
        break missingId;
      }

      id = R.id.tv_poundage;
      TextView tvPoundage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoundage == null) {
        break missingId;
      }

      id = R.id.with_draw_zfb_img;
      ImageView withDrawZfbImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (withDrawZfbImg == null) {
        break missingId;
      }

      id = R.id.with_draw_zfb_number;
      TextView withDrawZfbNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (withDrawZfbNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityWithDrawBinding((LinearLayout) rootView, btnOutMoney, etMoney, ivMark,
          rlRate, rlWithDrawZfbNumber, tvAll, tvMoney, tvPmoney, tvPoundage, withDrawZfbImg,
          withDrawZfbNumber);
    }
    // getResourceName gives the full name, such as package:id/tv_money, so the message identifies
    // which layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
