/*
 * Binds the activity_my_wallet layout to twelve typed view fields plus its LinearLayout root.
 * inflate builds the tree and passes the root to bind. bind checks each child by ID in declaration
 * order and either builds the binding with all twelve or throws, naming the first absent ID. All
 * fields are final and assigned only in the private constructor, so a binding never changes which
 * views it refers to.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so the layout's top element
   * has to be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyWalletPrice;

  @NonNull
  public final TextView myWalletOutMoney;

  @NonNull
  public final TextView myWalletRecharge;

  @NonNull
  public final TextView myWalletSmsPrice;

  /**
   * Declared as ImageView, so the tv_back view in the layout must be an ImageView or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvDetailed;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvRechargeTv;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRemainProfit;

  @NonNull
  public final TextView tvRemainRecharge;

  @NonNull
  public final TextView tvRemainSum;

  private ActivityMyWalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyWalletPrice, @NonNull TextView myWalletOutMoney,
      @NonNull TextView myWalletRecharge, @NonNull TextView myWalletSmsPrice,
      @NonNull ImageView tvBack, @NonNull TextView tvDetailed, @NonNull TextView tvMark,
      @NonNull TextView tvRechargeTv, @NonNull TextView tvRefund, @NonNull TextView tvRemainProfit,
      @NonNull TextView tvRemainRecharge, @NonNull TextView tvRemainSum) {
    this.rootView = rootView;
    this.llMyWalletPrice = llMyWalletPrice;
    this.myWalletOutMoney = myWalletOutMoney;
    this.myWalletRecharge = myWalletRecharge;
    this.myWalletSmsPrice = myWalletSmsPrice;
    this.tvBack = tvBack;
    this.tvDetailed = tvDetailed;
    this.tvMark = tvMark;
    this.tvRechargeTv = tvRechargeTv;
    this.tvRefund = tvRefund;
    this.tvRemainProfit = tvRemainProfit;
    this.tvRemainRecharge = tvRemainRecharge;
    this.tvRemainSum = tvRemainSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have no parent to resolve against and
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so that inflate returns the layout root, not
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is attached before bind, so
    // it remains in parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Whichever lookup fails first sets the reported ID: if only tv_refund is missing, eight
    // checks pass, the ninth breaks out and id holds R.id.tv_refund.
    missingId: {
      id = R.id.ll_my_wallet_price;
      LinearLayout llMyWalletPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMyWalletPrice == null) {
        break missingId;
      }

      id = R.id.my_wallet_out_money;
      TextView myWalletOutMoney = ViewBindings.findChildViewById(rootView, id);
      if (myWalletOutMoney == null) {
        break missingId;
      }

      id = R.id.my_wallet_recharge;
      TextView myWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (myWalletRecharge == null) {
        break missingId;
      }

      id = R.id.my_wallet_sms_price;
      TextView myWalletSmsPrice = ViewBindings.findChildViewById(rootView, id);
      if (myWalletSmsPrice == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_detailed;
      TextView tvDetailed = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailed == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tv;
      TextView tvRechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTv == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_remain_profit;
      TextView tvRemainProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainProfit == null) {
        break missingId;
      }

      id = R.id.tv_remain_recharge;
      TextView tvRemainRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainRecharge == null) {
        break missingId;
      }

      id = R.id.tv_remain_sum;
      TextView tvRemainSum = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainSum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ActivityMyWalletBinding((LinearLayout) rootView, llMyWalletPrice, myWalletOutMoney,
          myWalletRecharge, myWalletSmsPrice, tvBack, tvDetailed, tvMark, tvRechargeTv, tvRefund,
          tvRemainProfit, tvRemainRecharge, tvRemainSum);
    }
    // Converts the failing numeric ID into its package:type/entry name so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so no caller receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
