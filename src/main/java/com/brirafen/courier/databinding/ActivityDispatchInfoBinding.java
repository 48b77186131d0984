/*
 * Holds typed references to the views of the activity_dispatch_info layout, so callers reach each
 * widget through a final field instead of looking it up by ID. Callers get an instance either from
 * inflate, which inflates the layout and passes its root to bind, or by calling bind directly on a
 * root that is already inflated. bind looks up each required child ID in a fixed order. It stops
 * at the first ID that is absent and throws with that ID's resource name, so an instance exists
 * only when every listed view was found. getRoot returns the FrameLayout that bind received as the
 * layout root.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances cannot change after creation: every field is final and is set once in the private
 * constructor, and the only ways to get an instance are inflate and bind, both of which run the
 * full ID check.
 */
public final class ActivityDispatchInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so the ViewBinding contract is the single way
   * to get at the root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The buttons and image buttons below are plain references; this class attaches no listeners, so
   * whoever holds the binding must wire up click handling.
   */
  @NonNull
  public final ImageButton btnCallPhone;

  @NonNull
  public final ImageButton btnCopyOrder;

  @NonNull
  public final ImageButton btnEditEnd;

  @NonNull
  public final ImageButton btnEditPhone;

  @NonNull
  public final Button btnRemoteopen;

  @NonNull
  public final Button btnResendcode;

  @NonNull
  public final Button btnResendorder;

  @NonNull
  public final Button btnStopSelfToggle;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final EditText etPhone;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references; bind finds it like
   * any other child because it is itself a View with an ID.
   */
  @NonNull
  public final Flow flowButtons;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStation;

  @NonNull
  public final RelativeLayout llAddress;

  @NonNull
  public final ConstraintLayout llFunction;

  @NonNull
  public final LinearLayout llInterceptRoot;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMessageStatus;

  @NonNull
  public final LinearLayout llPackageNumber;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlDetailInfo;

  @NonNull
  public final RelativeLayout rlPicture;

  /**
   * Only the RecyclerView itself is bound here; it has no adapter or layout manager until the
   * caller sets one on it.
   */
  @NonNull
  public final RecyclerView rvExpressphotos;

  @NonNull
  public final LinearLayout tilPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvHuohao;

  @NonNull
  public final TextView tvInTime;

  @NonNull
  public final TextView tvInterceptRemark;

  @NonNull
  public final TextView tvInterceptType;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvPackageIn;

  @NonNull
  public final TextView tvPackageInTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStation;

  @NonNull
  public final TextView tvStationPhone;

  /**
   * Private so that instances come only from bind, which makes sure every argument is non-null
   * before this runs. The parameter order must match the argument order in bind's constructor
   * call: many parameters share a type, so swapping two would still compile but would bind the
   * wrong view.
   */
  private ActivityDispatchInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnCallPhone, @NonNull ImageButton btnCopyOrder,
      @NonNull ImageButton btnEditEnd, @NonNull ImageButton btnEditPhone,
      @NonNull Button btnRemoteopen, @NonNull Button btnResendcode, @NonNull Button btnResendorder,
      @NonNull Button btnStopSelfToggle, @NonNull Button btnVideo, @NonNull EditText etPhone,
      @NonNull Flow flowButtons, @NonNull ImageView ivArrow, @NonNull ImageView ivLogo,
      @NonNull ImageView ivStation, @NonNull RelativeLayout llAddress,
      @NonNull ConstraintLayout llFunction, @NonNull LinearLayout llInterceptRoot,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llMessageStatus,
      @NonNull LinearLayout llPackageNumber, @NonNull LinearLayout llTime,
      @NonNull RelativeLayout rlDetailInfo, @NonNull RelativeLayout rlPicture,
      @NonNull RecyclerView rvExpressphotos, @NonNull LinearLayout tilPhone,
      @NonNull TextView tvAddress, @NonNull TextView tvCollect, @NonNull TextView tvHuohao,
      @NonNull TextView tvInTime, @NonNull TextView tvInterceptRemark,
      @NonNull TextView tvInterceptType, @NonNull TextView tvMessage, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvNotice, @NonNull TextView tvOutTime,
      @NonNull TextView tvPackageIn, @NonNull TextView tvPackageInTitle, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTip, @NonNull TextView tvPicture, @NonNull TextView tvSender,
      @NonNull TextView tvState, @NonNull TextView tvStation, @NonNull TextView tvStationPhone) {
    this.rootView = rootView;
    this.btnCallPhone = btnCallPhone;
    this.btnCopyOrder = btnCopyOrder;
    this.btnEditEnd = btnEditEnd;
    this.btnEditPhone = btnEditPhone;
    this.btnRemoteopen = btnRemoteopen;
    this.btnResendcode = btnResendcode;
    this.btnResendorder = btnResendorder;
    this.btnStopSelfToggle = btnStopSelfToggle;
    this.btnVideo = btnVideo;
    this.etPhone = etPhone;
    this.flowButtons = flowButtons;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.ivStation = ivStation;
    this.llAddress = llAddress;
    this.llFunction = llFunction;
    this.llInterceptRoot = llInterceptRoot;
    this.llMain = llMain;
    this.llMessageStatus = llMessageStatus;
    this.llPackageNumber = llPackageNumber;
    this.llTime = llTime;
    this.rlDetailInfo = rlDetailInfo;
    this.rlPicture = rlPicture;
    this.rvExpressphotos = rvExpressphotos;
    this.tilPhone = tilPhone;
    this.tvAddress = tvAddress;
    this.tvCollect = tvCollect;
    this.tvHuohao = tvHuohao;
    this.tvInTime = tvInTime;
    this.tvInterceptRemark = tvInterceptRemark;
    this.tvInterceptType = tvInterceptType;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvNotice = tvNotice;
    this.tvOutTime = tvOutTime;
    this.tvPackageIn = tvPackageIn;
    this.tvPackageInTitle = tvPackageInTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTip = tvPhoneTip;
    this.tvPicture = tvPicture;
    this.tvSender = tvSender;
    this.tvState = tvState;
    this.tvStation = tvStation;
    this.tvStationPhone = tvStationPhone;
  }

  /**
   * Meets the ViewBinding contract with the narrower FrameLayout return type, so callers get the
   * concrete root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The layout is inflated detached, so LayoutInflater has no parent from
   * which to build the root's layout params, and the root's layout attributes from the XML are not
   * applied.
   */
  @NonNull
  public static ActivityDispatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams for that parent
    // type without attaching the root yet. Attaching is done separately below, so bind always
    // receives the layout root itself rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.activity_dispatch_info, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used directly on the
    // next line.
    if (attachToParent) {
      // addView with no index places the inflated root after the parent's existing children.
      parent.addView(root);
    }
    // The lookups run after any attaching, so the binding refers to the same views that are now
    // inside the parent.
    return bind(root);
  }

  /**
   * Use this when the layout was inflated some other way. The lookups search below rootView, so
   * rootView's own ID is not among the required IDs.
   */
  @NonNull
  public static ActivityDispatchInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was
    // missing, which is how the error message below knows what to report.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the throw, while a run with no failures returns from inside the block.
    missingId: {
      // IDs are checked in this fixed order, so when several are missing only the first in the
      // sequence is reported; for example, if tv_no and tv_state were both absent, the message
      // would name tv_no.
      id = R.id.btn_call_phone;
      // findChildViewById returns null instead of throwing when the ID is not found, and takes its
      // result type from the assignment. A view of the wrong class under this ID would therefore
      // fail with ClassCastException rather than reach the null check.
      ImageButton btnCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPhone == null) {
        break missingId;
      }

      id = R.id.btn_copy_order;
      ImageButton btnCopyOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyOrder == null) {
        break missingId;
      }

      id = R.id.btn_edit_end;
      ImageButton btnEditEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEnd == null) {
        break missingId;
      }

      id = R.id.btn_edit_phone;
      ImageButton btnEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhone == null) {
        break missingId;
      }

      id = R.id.btn_remoteopen;
      Button btnRemoteopen = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteopen == null) {
        break missingId;
      }

      id = R.id.btn_resendcode;
      Button btnResendcode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendcode == null) {
        break missingId;
      }

      id = R.id.btn_resendorder;
      Button btnResendorder = ViewBindings.findChildViewById(rootView, id);
      if (btnResendorder == null) {
        break missingId;
      }

      id = R.id.btn_stopSelf_toggle;
      Button btnStopSelfToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnStopSelfToggle == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.flow_buttons;
      Flow flowButtons = ViewBindings.findChildViewById(rootView, id);
      if (flowButtons == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_station;
      ImageView ivStation = ViewBindings.findChildViewById(rootView, id);
      if (ivStation == null) {
        break missingId;
      }

      // Some IDs, such as this one, are camel case in the layout while others use underscores.
      // R.id names must match the layout exactly, so the two styles cannot be made uniform here
      // without also changing the layout.
      id = R.id.llAddress;
      RelativeLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llFunction;
      ConstraintLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.llInterceptRoot;
      LinearLayout llInterceptRoot = ViewBindings.findChildViewById(rootView, id);
      if (llInterceptRoot == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_message_status;
      LinearLayout llMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMessageStatus == null) {
        break missingId;
      }

      id = R.id.ll_package_number;
      LinearLayout llPackageNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPackageNumber == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl_detail_info;
      RelativeLayout rlDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailInfo == null) {
        break missingId;
      }

      id = R.id.rl_picture;
      RelativeLayout rlPicture = ViewBindings.findChildViewById(rootView, id);
      if (rlPicture == null) {
        break missingId;
      }

      id = R.id.rv_expressphotos;
      // This list is required like every other view here, but an empty RecyclerView still passes
      // the check, because only its presence is tested.
      RecyclerView rvExpressphotos = ViewBindings.findChildViewById(rootView, id);
      if (rvExpressphotos == null) {
        break missingId;
      }

      id = R.id.til_phone;
      LinearLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_huohao;
      TextView tvHuohao = ViewBindings.findChildViewById(rootView, id);
      if (tvHuohao == null) {
        break missingId;
      }

      id = R.id.tv_in_time;
      TextView tvInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInTime == null) {
        break missingId;
      }

      id = R.id.tvInterceptRemark;
      TextView tvInterceptRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvInterceptRemark == null) {
        break missingId;
      }

      id = R.id.tvInterceptType;
      TextView tvInterceptType = ViewBindings.findChildViewById(rootView, id);
      if (tvInterceptType == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tv_package_in;
      TextView tvPackageIn = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageIn == null) {
        break missingId;
      }

      id = R.id.tv_package_in_title;
      TextView tvPackageInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageInTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_station;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor call below means every required view was found
      // non-null.
      id = R.id.tvStationPhone;
      TextView tvStationPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvStationPhone == null) {
        break missingId;
      }

      // The cast is checked only at runtime: a root of any other type throws ClassCastException
      // here, after all lookups have succeeded, instead of the missing-ID exception.
      return new ActivityDispatchInfoBinding((FrameLayout) rootView, btnCallPhone, btnCopyOrder,
          btnEditEnd, btnEditPhone, btnRemoteopen, btnResendcode, btnResendorder, btnStopSelfToggle,
          btnVideo, etPhone, flowButtons, ivArrow, ivLogo, ivStation, llAddress, llFunction,
          llInterceptRoot, llMain, llMessageStatus, llPackageNumber, llTime, rlDetailInfo,
          rlPicture, rvExpressphotos, tilPhone, tvAddress, tvCollect, tvHuohao, tvInTime,
          tvInterceptRemark, tvInterceptType, tvMessage, tvName, tvNo, tvNotice, tvOutTime,
          tvPackageIn, tvPackageInTitle, tvPhone, tvPhoneTip, tvPicture, tvSender, tvState,
          tvStation, tvStationPhone);
    }
    // Reached only after a break. getResourceName turns the numeric ID into package:type/entry
    // form, so a missing btn_video yields a name ending in id/btn_video. It throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException carrying the fixed prefix plus the resource
    // name from above, so a caller handling a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
