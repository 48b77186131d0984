/*
 * Wraps R.layout.activity_charge: a LinearLayout root and 21 child views held in final fields. The
 * views cover the user line, the balance row and its checkbox, five fixed amount and coupon text
 * pairs, a sixth amount entry, a RecyclerView, two payment rows with checkboxes, and the confirm
 * text. The constructor is private and runs only from bind after every lookup succeeded, so each
 * field is non-null in any instance. inflate inflates the view detached, attaches the root only on
 * request, and then calls bind. bind walks the 21 ids in field order and throws a
 * NullPointerException naming the first one missing, so renaming or deleting any of them breaks
 * the screen at inflation.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.activity_charge: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chargeUser;

  /**
   * A RelativeLayout row kept apart from tvBalance and chargeBalance; all three must exist in the
   * layout.
   */
  @NonNull
  public final RelativeLayout rlBalance;

  @NonNull
  public final TextView tvBalance;

  /**
   * A CheckBox under charge_balance; any other view class there fails bind with a
   * ClassCastException.
   */
  @NonNull
  public final CheckBox chargeBalance;

  /**
   * The amounts One to Five are plain TextViews, each paired by suffix with a coupon TextView.
   */
  @NonNull
  public final TextView chargeMoneyOne;

  @NonNull
  public final TextView couponOne;

  @NonNull
  public final TextView chargeMoneyTwo;

  @NonNull
  public final TextView couponTwo;

  @NonNull
  public final TextView chargeMoneyThree;

  @NonNull
  public final TextView couponThree;

  @NonNull
  public final TextView chargeMoneyFour;

  @NonNull
  public final TextView couponFour;

  @NonNull
  public final TextView chargeMoneyFive;

  @NonNull
  public final TextView couponFive;

  /**
   * The only editable amount: typed as EditText, unlike the five fixed ones.
   */
  @NonNull
  public final EditText chargeMoneySix;

  @NonNull
  public final RecyclerView chargeRecycler;

  @NonNull
  public final RelativeLayout rlChargeWechar;

  /**
   * chargeWx and chargeZfb are CheckBoxes, each declared right after a RelativeLayout row.
   */
  @NonNull
  public final CheckBox chargeWx;

  @NonNull
  public final RelativeLayout rlChargeAlipay;

  @NonNull
  public final CheckBox chargeZfb;

  /**
   * A TextView, not a Button, so it takes clicks through the plain View API.
   */
  @NonNull
  public final TextView chargeEnter;

  /**
   * Private, and takes all 21 views by position; the argument order must match the call at the end
   * of bind.
   */
  private ActivityChargeBinding(@NonNull LinearLayout rootView, @NonNull TextView chargeUser, @NonNull RelativeLayout rlBalance, @NonNull TextView tvBalance, @NonNull CheckBox chargeBalance, @NonNull TextView chargeMoneyOne, @NonNull TextView couponOne, @NonNull TextView chargeMoneyTwo, @NonNull TextView couponTwo, @NonNull TextView chargeMoneyThree, @NonNull TextView couponThree, @NonNull TextView chargeMoneyFour, @NonNull TextView couponFour, @NonNull TextView chargeMoneyFive, @NonNull TextView couponFive, @NonNull EditText chargeMoneySix, @NonNull RecyclerView chargeRecycler, @NonNull RelativeLayout rlChargeWechar, @NonNull CheckBox chargeWx, @NonNull RelativeLayout rlChargeAlipay, @NonNull CheckBox chargeZfb, @NonNull TextView chargeEnter) {
    this.rootView = rootView;
    this.chargeUser = chargeUser;
    this.rlBalance = rlBalance;
    this.tvBalance = tvBalance;
    this.chargeBalance = chargeBalance;
    this.chargeMoneyOne = chargeMoneyOne;
    this.couponOne = couponOne;
    this.chargeMoneyTwo = chargeMoneyTwo;
    this.couponTwo = couponTwo;
    this.chargeMoneyThree = chargeMoneyThree;
    this.couponThree = couponThree;
    this.chargeMoneyFour = chargeMoneyFour;
    this.couponFour = couponFour;
    this.chargeMoneyFive = chargeMoneyFive;
    this.couponFive = couponFive;
    this.chargeMoneySix = chargeMoneySix;
    this.chargeRecycler = chargeRecycler;
    this.rlChargeWechar = rlChargeWechar;
    this.chargeWx = chargeWx;
    this.rlChargeAlipay = rlChargeAlipay;
    this.chargeZfb = chargeZfb;
    this.chargeEnter = chargeEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lends it for layout params; the attaching happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup; a layout missing charge_user fails before any other id is checked.
      id = R.id.charge_user;
      TextView chargeUser = ViewBindings.findChildViewById(rootView, id);
      if (chargeUser == null) {
        break missingId;
      }

      id = R.id.rl_balance;
      RelativeLayout rlBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.charge_balance;
      CheckBox chargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (chargeBalance == null) {
        break missingId;
      }

      // Amount and coupon lookups alternate, so with couponOne missing the error names coupon_one
      // even if all the amounts exist.
      id = R.id.charge_money_one;
      TextView chargeMoneyOne = ViewBindings.findChildViewById(rootView, id);
      if (chargeMoneyOne == null) {
        break missingId;
      }

      id = R.id.coupon_one;
      TextView couponOne = ViewBindings.findChildViewById(rootView, id);
      if (couponOne == null) {
        break missingId;
      }

      id = R.id.charge_money_two;
      TextView chargeMoneyTwo = ViewBindings.findChildViewById(rootView, id);
      if (chargeMoneyTwo == null) {
        break missingId;
      }

      id = R.id.coupon_two;
      TextView couponTwo = ViewBindings.findChildViewById(rootView, id);
      if (couponTwo == null) {
        break missingId;
      }

      id = R.id.charge_money_three;
      TextView chargeMoneyThree = ViewBindings.findChildViewById(rootView, id);
      if (chargeMoneyThree == null) {
        break missingId;
      }

      id = R.id.coupon_three;
      TextView couponThree = ViewBindings.findChildViewById(rootView, id);
      if (couponThree == null) {
        break missingId;
      }

      id = R.id.charge_money_four;
      TextView chargeMoneyFour = ViewBindings.findChildViewById(rootView, id);
      if (chargeMoneyFour == null) {
        break missingId;
      }

      id = R.id.coupon_four;
      TextView couponFour = ViewBindings.findChildViewById(rootView, id);
      if (couponFour == null) {
        break missingId;
      }

      id = R.id.charge_money_five;
      TextView chargeMoneyFive = ViewBindings.findChildViewById(rootView, id);
      if (chargeMoneyFive == null) {
        break missingId;
      }

      id = R.id.coupon_five;
      TextView couponFive = ViewBindings.findChildViewById(rootView, id);
      if (couponFive == null) {
        break missingId;
      }

      // Assigned as EditText; a TextView under charge_money_six would throw a ClassCastException
      // here rather than report a missing id.
      id = R.id.charge_money_six;
      EditText chargeMoneySix = ViewBindings.findChildViewById(rootView, id);
      if (chargeMoneySix == null) {
        break missingId;
      }

      // A missing charge_recycler is reported only after all fifteen earlier lookups succeeded.
      id = R.id.charge_recycler;
      RecyclerView chargeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chargeRecycler == null) {
        break missingId;
      }

      // The two payment rows come next, each followed by its checkbox.
      id = R.id.rl_charge_wechar;
      RelativeLayout rlChargeWechar = ViewBindings.findChildViewById(rootView, id);
      if (rlChargeWechar == null) {
        break missingId;
      }

      id = R.id.charge_wx;
      CheckBox chargeWx = ViewBindings.findChildViewById(rootView, id);
      if (chargeWx == null) {
        break missingId;
      }

      id = R.id.rl_charge_alipay;
      RelativeLayout rlChargeAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlChargeAlipay == null) {
        break missingId;
      }

      id = R.id.charge_zfb;
      CheckBox chargeZfb = ViewBindings.findChildViewById(rootView, id);
      if (chargeZfb == null) {
        break missingId;
      }

      // The last lookup; when it succeeds no id can be missing, and the block returns.
      id = R.id.charge_enter;
      TextView chargeEnter = ViewBindings.findChildViewById(rootView, id);
      if (chargeEnter == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException instead of
      // the missing-id error.
      return new ActivityChargeBinding((LinearLayout) rootView, chargeUser, rlBalance, tvBalance, chargeBalance, chargeMoneyOne, couponOne, chargeMoneyTwo, couponTwo, chargeMoneyThree, couponThree, chargeMoneyFour, couponFour, chargeMoneyFive, couponFive, chargeMoneySix, chargeRecycler, rlChargeWechar, chargeWx, rlChargeAlipay, chargeZfb, chargeEnter);
    }
    // id holds the last id tried, the one that was null, such as package:id/charge_enter when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
