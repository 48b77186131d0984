/*
 * Holds typed references to every view in R.layout.activity_follow_order_info: a Button, two
 * LinearLayouts and twenty TextViews under a LinearLayout root. inflate creates the tree and
 * always delegates to bind. bind checks the twenty-three child IDs one after another and only
 * builds the binding when all are present. Otherwise it throws with the resource name of the first
 * absent view. The class itself writes no text, visibility or listeners. It only resolves and
 * keeps the views, and each reference is fixed at construction.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityFollowOrderInfoBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoPay;

  /**
   * llNoPay and llPay are two separate containers, each required by bind. This class never changes
   * which of them is visible.
   */
  @NonNull
  public final LinearLayout llNoPay;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvBigCount;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvMiddleCount;

  /**
   * The minute and second fields are four distinct views, each with its own ID, and each one is
   * looked up and required separately.
   */
  @NonNull
  public final TextView tvMinute1;

  @NonNull
  public final TextView tvMinute2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderNote;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvSecond1;

  @NonNull
  public final TextView tvSecond2;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvSmallCount;

  @NonNull
  public final TextView tvSuper;

  @NonNull
  public final TextView tvSuperCount;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Takes twenty-four positional arguments, most of them TextView. Because they share a type, a
   * misplaced argument in bind's call would still compile but would bind a field to the wrong
   * view. The parameter order therefore has to match the argument order in bind.
   */
  private ActivityFollowOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoPay,
      @NonNull LinearLayout llNoPay, @NonNull LinearLayout llPay, @NonNull TextView tvAddress,
      @NonNull TextView tvBig, @NonNull TextView tvBigCount, @NonNull TextView tvCreateTime,
      @NonNull TextView tvExpireTime, @NonNull TextView tvMiddle, @NonNull TextView tvMiddleCount,
      @NonNull TextView tvMinute1, @NonNull TextView tvMinute2, @NonNull TextView tvName,
      @NonNull TextView tvOrder, @NonNull TextView tvOrderNote, @NonNull TextView tvOrderState,
      @NonNull TextView tvSecond1, @NonNull TextView tvSecond2, @NonNull TextView tvSmall,
      @NonNull TextView tvSmallCount, @NonNull TextView tvSuper, @NonNull TextView tvSuperCount,
      @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.btnGoPay = btnGoPay;
    this.llNoPay = llNoPay;
    this.llPay = llPay;
    this.tvAddress = tvAddress;
    this.tvBig = tvBig;
    this.tvBigCount = tvBigCount;
    this.tvCreateTime = tvCreateTime;
    this.tvExpireTime = tvExpireTime;
    this.tvMiddle = tvMiddle;
    this.tvMiddleCount = tvMiddleCount;
    this.tvMinute1 = tvMinute1;
    this.tvMinute2 = tvMinute2;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvOrderNote = tvOrderNote;
    this.tvOrderState = tvOrderState;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvSmall = tvSmall;
    this.tvSmallCount = tvSmallCount;
    this.tvSuper = tvSuper;
    this.tvSuperCount = tvSuperCount;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout parameters on the root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to generate layout parameters. Attaching is always deferred to
    // addView, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_follow_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowOrderInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it holding the ID
    // that returned null. For instance, if the first fourteen views up to tv_order are present but
    // tv_order_note is not, the break happens with id equal to R.id.tv_order_note. The remaining
    // eight lookups are skipped, and the message names only that view even if later ones are
    // missing too.
    missingId: {
      id = R.id.btn_go_pay;
      Button btnGoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPay == null) {
        break missingId;
      }

      id = R.id.ll_no_pay;
      LinearLayout llNoPay = ViewBindings.findChildViewById(rootView, id);
      if (llNoPay == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      // R.id.tv_address is the same constant wherever a layout uses that ID name. The search is
      // limited to descendants of rootView, so it only finds this layout's view.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_big_count;
      TextView tvBigCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBigCount == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_middle_count;
      TextView tvMiddleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleCount == null) {
        break missingId;
      }

      id = R.id.tv_minute1;
      TextView tvMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute1 == null) {
        break missingId;
      }

      id = R.id.tv_minute2;
      TextView tvMinute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_note;
      TextView tvOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNote == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_second1;
      TextView tvSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_second2;
      TextView tvSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_count;
      TextView tvSmallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallCount == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.tv_super_count;
      TextView tvSuperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperCount == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast additionally requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityFollowOrderInfoBinding((LinearLayout) rootView, btnGoPay, llNoPay, llPay,
          tvAddress, tvBig, tvBigCount, tvCreateTime, tvExpireTime, tvMiddle, tvMiddleCount,
          tvMinute1, tvMinute2, tvName, tvOrder, tvOrderNote, tvOrderState, tvSecond1, tvSecond2,
          tvSmall, tvSmallCount, tvSuper, tvSuperCount, tvTotalMoney);
    }
    // getResourceName turns the integer ID into its package:id/entry form for the message. The
    // exception type is NullPointerException even though the cause is a layout that lacks the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
