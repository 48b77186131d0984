/*
 * Binds the dialog_multiple_order layout: a LinearLayout root holding a ViewPager2 with a
 * DotIndicatorView, a FrameLayout, three AppCompatButtons, two TextViews, an ImageView and a
 * nested LinearLayout. inflate builds the tree and calls bind. bind resolves the ten ids one at a
 * time, each with a checked cast, and constructs the binding only when all ten are present.
 * Callers reach the views through the final public fields and the root through getRoot.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.DotIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMultipleOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view under cl_desk_detail to FrameLayout, so the layout must use a FrameLayout
   * or a subclass there.
   */
  @NonNull
  public final FrameLayout clDeskDetail;

  @NonNull
  public final DotIndicatorView indicatorPackages;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final AppCompatButton reportFailure;

  @NonNull
  public final TextView titleTip;

  /**
   * Held as a LinearLayout; bind casts the tvOpenBoxCheck view to that type, so a TextView under
   * that id would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout tvOpenBoxCheck;

  @NonNull
  public final AppCompatButton tvOpenBoxPickUp;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final AppCompatButton tvRSendMessage;

  @NonNull
  public final ViewPager2 vpPackageList;

  /**
   * Called only by bind, after all ten lookups succeeded, so no field is null.
   */
  private DialogMultipleOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clDeskDetail, @NonNull DotIndicatorView indicatorPackages,
      @NonNull ImageView ivCloseDialog, @NonNull AppCompatButton reportFailure,
      @NonNull TextView titleTip, @NonNull LinearLayout tvOpenBoxCheck,
      @NonNull AppCompatButton tvOpenBoxPickUp, @NonNull TextView tvOrderType,
      @NonNull AppCompatButton tvRSendMessage, @NonNull ViewPager2 vpPackageList) {
    this.rootView = rootView;
    this.clDeskDetail = clDeskDetail;
    this.indicatorPackages = indicatorPackages;
    this.ivCloseDialog = ivCloseDialog;
    this.reportFailure = reportFailure;
    this.titleTip = titleTip;
    this.tvOpenBoxCheck = tvOpenBoxCheck;
    this.tvOpenBoxPickUp = tvOpenBoxPickUp;
    this.tvOrderType = tvOrderType;
    this.tvRSendMessage = tvRSendMessage;
    this.vpPackageList = vpPackageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultipleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The add below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_multiple_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The lookup order decides which id the error reports. If both ivCloseDialog and titleTip
      // are absent, the exception names ivCloseDialog, because its lookup comes first.
      id = R.id.cl_desk_detail;
      FrameLayout clDeskDetail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDeskDetail == null) {
        break missingId;
      }

      id = R.id.indicator_packages;
      // The view under indicator_packages must be a DotIndicatorView from
      // com.brirafen.couriers.widget, or a subclass of it.
      DotIndicatorView indicatorPackages = (DotIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorPackages == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.reportFailure;
      AppCompatButton reportFailure = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (reportFailure == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.tvOpenBoxCheck;
      LinearLayout tvOpenBoxCheck = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxCheck == null) {
        break missingId;
      }

      id = R.id.tvOpenBoxPickUp;
      AppCompatButton tvOpenBoxPickUp = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxPickUp == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvRSendMessage;
      AppCompatButton tvRSendMessage = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (tvRSendMessage == null) {
        break missingId;
      }

      id = R.id.vp_package_list;
      // The pager must be an androidx ViewPager2 or subclass; the cast fails for any other pager
      // type.
      ViewPager2 vpPackageList = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpPackageList == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new DialogMultipleOrderBinding((LinearLayout) rootView, clDeskDetail, indicatorPackages,
          ivCloseDialog, reportFailure, titleTip, tvOpenBoxCheck, tvOpenBoxPickUp, tvOrderType,
          tvRSendMessage, vpPackageList);
    }
    // Only the first missing id is reported, even if later ids would also be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
