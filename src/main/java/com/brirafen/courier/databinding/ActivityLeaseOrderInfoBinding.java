/*
 * Binds the lease order info layout: a LinearLayout root with 24 required children, namely one
 * button, two LinearLayouts and 21 TextViews. inflate creates the tree and passes it to bind,
 * which resolves each child by id in alphabetical order of the id names. bind stops at the first
 * missing id and throws a NullPointerException naming it. Only when all 24 are found does it call
 * the private constructor, so any returned binding holds every view.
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

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLeaseOrderInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the view passed to it, and a
   * root of another class throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoPay;

  /**
   * ll_no_pay and ll_pay are two separate required containers. Both are looked up on every bind,
   * whichever one a caller later shows.
   */
  @NonNull
  public final LinearLayout llNoPay;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppoint;

  /**
   * The size-named text views come in pairs, one bound to a base id and one to the same id with
   * _count appended: tv_big, tv_middle, tv_small and tv_super. Each of the eight ids must exist.
   */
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
   * tv_minute1, tv_minute2, tv_second1 and tv_second2 are four separate required ids. Each
   * digit-suffixed pair is bound as two independent TextViews rather than one.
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
   * All 21 TextView parameters share one type, so the compiler cannot catch a swapped argument.
   * The call in bind must list them in this same order.
   */
  private ActivityLeaseOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoPay, @NonNull LinearLayout llNoPay, @NonNull LinearLayout llPay,
      @NonNull TextView tvAddress, @NonNull TextView tvAppoint, @NonNull TextView tvBig,
      @NonNull TextView tvBigCount, @NonNull TextView tvCreateTime, @NonNull TextView tvExpireTime,
      @NonNull TextView tvMiddle, @NonNull TextView tvMiddleCount, @NonNull TextView tvMinute1,
      @NonNull TextView tvMinute2, @NonNull TextView tvName, @NonNull TextView tvOrder,
      @NonNull TextView tvOrderNote, @NonNull TextView tvOrderState, @NonNull TextView tvSecond1,
      @NonNull TextView tvSecond2, @NonNull TextView tvSmall, @NonNull TextView tvSmallCount,
      @NonNull TextView tvSuper, @NonNull TextView tvSuperCount, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.btnGoPay = btnGoPay;
    this.llNoPay = llNoPay;
    this.llPay = llPay;
    this.tvAddress = tvAddress;
    this.tvAppoint = tvAppoint;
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
  public static ActivityLeaseOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaseOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean expressNoList) {
    // false keeps the returned view as this layout's own root, which bind then searches and casts.
    View root = inflater.inflate(R.layout.activity_lease_order_info, parent, false);
    // Attaching happens only on request, and then parent must be non-null since addView is called
    // on it.
    if (expressNoList) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaseOrderInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and returns null for an
      // absent id, which breaks out with id still set to that value.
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

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_appoint;
      TextView tvAppoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAppoint == null) {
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

      // The lookups continue in alphabetical order of the id names. For example, if tv_minute1 and
      // tv_total_money are both missing, the checks stop at tv_minute1, and the later ids are
      // never examined.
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

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // Reordering any two TextViews would compile but bind the wrong views.
      return new ActivityLeaseOrderInfoBinding((LinearLayout) rootView, btnGoPay, llNoPay, llPay,
          tvAddress, tvAppoint, tvBig, tvBigCount, tvCreateTime, tvExpireTime, tvMiddle,
          tvMiddleCount, tvMinute1, tvMinute2, tvName, tvOrder, tvOrderNote, tvOrderState,
          tvSecond1, tvSecond2, tvSmall, tvSmallCount, tvSuper, tvSuperCount, tvTotalMoney);
    }
    // Turns the failing numeric id back into its resource name. For example, a layout missing only
    // tv_total_money passes all 23 earlier checks, and the message then names tv_total_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
