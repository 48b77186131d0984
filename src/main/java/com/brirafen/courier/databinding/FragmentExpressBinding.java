/*
 * View binding for the fragment_express layout, holding its LinearLayout root and fourteen child
 * views. The children include a Banner from the com.youth.banner library, several LinearLayout and
 * RelativeLayout containers, an ImageView, a RecyclerView list, a generic View and eight
 * TextViews. The inflate overloads always inflate without attaching, add the root to the parent by
 * hand when asked, and end in bind. bind resolves the fourteen ids in a fixed order, stops at the
 * first one absent and throws a NullPointerException with its resource name. The constructor is
 * private, so bind is the only way to build an instance, and only when every view is present.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.youth.banner.Banner;

public final class FragmentExpressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout flInfo;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final View layoutSearch;

  @NonNull
  public final LinearLayout llCollectWaiting;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvExpressList;

  @NonNull
  public final TextView tvDaiqujian;

  @NonNull
  public final TextView tvMsgerror;

  @NonNull
  public final TextView tvSenderAll;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTuiguijian;

  @NonNull
  public final TextView tvWaitingTake;

  @NonNull
  public final TextView tvZhiliujian;

  /**
   * Parameters follow the same order as the lookups in bind, after the root.
   */
  private FragmentExpressBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout flInfo, @NonNull ImageView ivMessage, @NonNull View layoutSearch,
      @NonNull LinearLayout llCollectWaiting, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvExpressList, @NonNull TextView tvDaiqujian,
      @NonNull TextView tvMsgerror, @NonNull TextView tvSenderAll, @NonNull TextView tvTitle1,
      @NonNull TextView tvTuiguijian, @NonNull TextView tvWaitingTake,
      @NonNull TextView tvZhiliujian) {
    this.rootView = rootView;
    this.banner = banner;
    this.flInfo = flInfo;
    this.ivMessage = ivMessage;
    this.layoutSearch = layoutSearch;
    this.llCollectWaiting = llCollectWaiting;
    this.rlTop = rlTop;
    this.rvExpressList = rvExpressList;
    this.tvDaiqujian = tvDaiqujian;
    this.tvMsgerror = tvMsgerror;
    this.tvSenderAll = tvSenderAll;
    this.tvTitle1 = tvTitle1;
    this.tvTuiguijian = tvTuiguijian;
    this.tvWaitingTake = tvWaitingTake;
    this.tvZhiliujian = tvZhiliujian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached hands back the root itself, which bind needs to look up its children.
    View root = inflater.inflate(R.layout.fragment_express, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the view is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id changes before each lookup, so breaking out leaves it on the first view not found. With
    // banner through iv_message present and layout_search absent, id holds R.id.layout_search and
    // none of the remaining ten views are searched.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns the matching view as the variable's type, so a view of another
      // class at this id fails with a ClassCastException, not the missing-id error.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_info;
      LinearLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.layout_search;
      // A plain View is accepted here, so any view class at this id passes.
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.ll_collect_waiting;
      LinearLayout llCollectWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llCollectWaiting == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_express_list;
      // The express list must be a RecyclerView for this assignment to hold.
      RecyclerView rvExpressList = ViewBindings.findChildViewById(rootView, id);
      if (rvExpressList == null) {
        break missingId;
      }

      id = R.id.tv_daiqujian;
      TextView tvDaiqujian = ViewBindings.findChildViewById(rootView, id);
      if (tvDaiqujian == null) {
        break missingId;
      }

      id = R.id.tv_msgerror;
      TextView tvMsgerror = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgerror == null) {
        break missingId;
      }

      id = R.id.tv_sender_all;
      TextView tvSenderAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderAll == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_tuiguijian;
      TextView tvTuiguijian = ViewBindings.findChildViewById(rootView, id);
      if (tvTuiguijian == null) {
        break missingId;
      }

      id = R.id.tv_waiting_take;
      TextView tvWaitingTake = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingTake == null) {
        break missingId;
      }

      id = R.id.tv_zhiliujian;
      // This is the last of the fourteen lookups; getting past it means every required view was
      // found.
      TextView tvZhiliujian = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiliujian == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentExpressBinding((LinearLayout) rootView, banner, flInfo, ivMessage,
          layoutSearch, llCollectWaiting, rlTop, rvExpressList, tvDaiqujian, tvMsgerror,
          tvSenderAll, tvTitle1, tvTuiguijian, tvWaitingTake, tvZhiliujian);
    }
    // Builds the message from the resource name, such as package:id/tv_msgerror when that text
    // view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
