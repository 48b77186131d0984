/*
 * Binds the activity_message_search layout to sixteen typed view fields plus its LinearLayout
 * root. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind finds each child by ID and hands them all to the private constructor; it also works on a
 * tree inflated elsewhere. Since bind returns only after every lookup succeeds and each field is
 * final, every field is non-null and keeps pointing at the same view for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageSearchBinding implements ViewBinding {
  /**
   * Root of the tree, reachable through getRoot; bind casts the view it receives to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendAgain;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final LinearLayout llAllCheck;

  @NonNull
  public final ImageView orderSearchCancel;

  @NonNull
  public final Button orderSearchClear;

  @NonNull
  public final EditText orderSearchEt;

  @NonNull
  public final RelativeLayout orderSearchFoot;

  @NonNull
  public final RecyclerView orderSearchHis;

  @NonNull
  public final View orderSearchLine1;

  @NonNull
  public final View orderSearchLine2;

  @NonNull
  public final Button orderSearchMore;

  @NonNull
  public final RecyclerView orderSearchRecy;

  @NonNull
  public final ImageView orderSearchSearch;

  @NonNull
  public final SmartRefreshLayout rlRefresh;

  @NonNull
  public final TextView tvSelectCount;

  /**
   * Private, so bind is the only way to create an instance; each argument is stored unchanged in
   * the field of the same name.
   */
  private ActivityMessageSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendAgain,
      @NonNull ImageView ivScan, @NonNull ImageView ivSelectState, @NonNull LinearLayout llAllCheck,
      @NonNull ImageView orderSearchCancel, @NonNull Button orderSearchClear,
      @NonNull EditText orderSearchEt, @NonNull RelativeLayout orderSearchFoot,
      @NonNull RecyclerView orderSearchHis, @NonNull View orderSearchLine1,
      @NonNull View orderSearchLine2, @NonNull Button orderSearchMore,
      @NonNull RecyclerView orderSearchRecy, @NonNull ImageView orderSearchSearch,
      @NonNull SmartRefreshLayout rlRefresh, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.btnSendAgain = btnSendAgain;
    this.ivScan = ivScan;
    this.ivSelectState = ivSelectState;
    this.llAllCheck = llAllCheck;
    this.orderSearchCancel = orderSearchCancel;
    this.orderSearchClear = orderSearchClear;
    this.orderSearchEt = orderSearchEt;
    this.orderSearchFoot = orderSearchFoot;
    this.orderSearchHis = orderSearchHis;
    this.orderSearchLine1 = orderSearchLine1;
    this.orderSearchLine2 = orderSearchLine2;
    this.orderSearchMore = orderSearchMore;
    this.orderSearchRecy = orderSearchRecy;
    this.orderSearchSearch = orderSearchSearch;
    this.rlRefresh = rlRefresh;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no parent to build the root's layout params
    // from, and the layout_ attributes on the root are not applied; use the three-argument form
    // when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here. With false, inflate returns the layout root rather
    // than parent, which bind needs, while parent still supplies layout params; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_message_search, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // the root is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup so that after a break it still holds the failing ID; for
    // example, if btn_send_again is found but iv_scan is not, control leaves the block with id
    // equal to R.id.iv_scan and the message names iv_scan.
    missingId: {
      id = R.id.btn_send_again;
      // The result is typed by this assignment, so a view with this ID that is not a Button fails
      // with a ClassCastException rather than a null.
      Button btnSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAgain == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.ll_all_check;
      LinearLayout llAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (llAllCheck == null) {
        break missingId;
      }

      id = R.id.order_search_cancel;
      ImageView orderSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchCancel == null) {
        break missingId;
      }

      id = R.id.order_search_clear;
      Button orderSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchClear == null) {
        break missingId;
      }

      id = R.id.order_search_et;
      EditText orderSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchEt == null) {
        break missingId;
      }

      id = R.id.order_search_foot;
      RelativeLayout orderSearchFoot = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchFoot == null) {
        break missingId;
      }

      id = R.id.order_search_his;
      RecyclerView orderSearchHis = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchHis == null) {
        break missingId;
      }

      id = R.id.order_search_line1;
      View orderSearchLine1 = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchLine1 == null) {
        break missingId;
      }

      id = R.id.order_search_line2;
      View orderSearchLine2 = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchLine2 == null) {
        break missingId;
      }

      id = R.id.order_search_more;
      Button orderSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchMore == null) {
        break missingId;
      }

      id = R.id.order_search_recy;
      RecyclerView orderSearchRecy = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchRecy == null) {
        break missingId;
      }

      id = R.id.order_search_search;
      ImageView orderSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchSearch == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      SmartRefreshLayout rlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new ActivityMessageSearchBinding((LinearLayout) rootView, btnSendAgain, ivScan,
          ivSelectState, llAllCheck, orderSearchCancel, orderSearchClear, orderSearchEt,
          orderSearchFoot, orderSearchHis, orderSearchLine1, orderSearchLine2, orderSearchMore,
          orderSearchRecy, orderSearchSearch, rlRefresh, tvSelectCount);
    }
    // Runs only after a break, turning the numeric id into its full resource name in
    // package:type/entry form; the label and this local share the name missingId without clashing
    // because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
