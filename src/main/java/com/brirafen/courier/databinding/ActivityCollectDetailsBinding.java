/*
 * Binds the activity_collect_details layout to typed fields, so callers reach its 31 child views
 * without looking each one up again. Both inflate overloads end in bind, and a caller that already
 * holds the inflated view can call bind directly. bind resolves every required ID under the root
 * and calls the private constructor only when all 31 are found; otherwise it throws, so a binding
 * is never returned with a null view. getRoot hands back the outer RelativeLayout for the caller
 * to display or attach.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only inside bind because the constructor is private, and every field is
 * final, so a binding always points at the same view objects.
 */
public final class ActivityCollectDetailsBinding implements ViewBinding {
  /**
   * The layout's outer view, kept private and exposed through getRoot; it is the same object
   * passed to bind, cast there to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view whose ID is the field name in snake case, e.g. btnRefuse
   * comes from R.id.btn_refuse and tvHour1 from R.id.tv_hour1. Every one is required, so removing
   * any of these IDs from the layout makes bind throw.
   */
  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMailCall;

  @NonNull
  public final LinearLayout llCollectLayout;

  @NonNull
  public final LinearLayout llSiteLayout;

  @NonNull
  public final LinearLayout llTimeLayout;

  @NonNull
  public final TextView tvCollectAddress;

  @NonNull
  public final TextView tvCollectContacts;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvHour1;

  @NonNull
  public final TextView tvHour2;

  @NonNull
  public final TextView tvLatticePrice;

  @NonNull
  public final TextView tvLatticeType;

  @NonNull
  public final TextView tvMailAddress;

  @NonNull
  public final TextView tvMailContacts;

  @NonNull
  public final TextView tvMailPrice;

  @NonNull
  public final TextView tvMailTime;

  @NonNull
  public final TextView tvMinute1;

  @NonNull
  public final TextView tvMinute2;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvPackageState;

  @NonNull
  public final TextView tvPackageType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond1;

  @NonNull
  public final TextView tvSecond2;

  @NonNull
  public final TextView tvSenderCode;

  @NonNull
  public final TextView tvSiteAddress;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvTitleDetails;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Takes the root plus the 31 views in the same order that bind resolves them; it does no checks
   * of its own and relies on bind having already rejected nulls.
   */
  private ActivityCollectDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefuse,
      @NonNull ImageView ivCompany, @NonNull ImageView ivLocation, @NonNull ImageView ivMailCall,
      @NonNull LinearLayout llCollectLayout, @NonNull LinearLayout llSiteLayout,
      @NonNull LinearLayout llTimeLayout, @NonNull TextView tvCollectAddress,
      @NonNull TextView tvCollectContacts, @NonNull TextView tvCollectTime,
      @NonNull TextView tvHour1, @NonNull TextView tvHour2, @NonNull TextView tvLatticePrice,
      @NonNull TextView tvLatticeType, @NonNull TextView tvMailAddress,
      @NonNull TextView tvMailContacts, @NonNull TextView tvMailPrice, @NonNull TextView tvMailTime,
      @NonNull TextView tvMinute1, @NonNull TextView tvMinute2, @NonNull TextView tvOrderCode,
      @NonNull TextView tvPackageState, @NonNull TextView tvPackageType, @NonNull TextView tvPrice,
      @NonNull TextView tvSecond1, @NonNull TextView tvSecond2, @NonNull TextView tvSenderCode,
      @NonNull TextView tvSiteAddress, @NonNull TextView tvSiteName,
      @NonNull TextView tvTitleDetails, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.btnRefuse = btnRefuse;
    this.ivCompany = ivCompany;
    this.ivLocation = ivLocation;
    this.ivMailCall = ivMailCall;
    this.llCollectLayout = llCollectLayout;
    this.llSiteLayout = llSiteLayout;
    this.llTimeLayout = llTimeLayout;
    this.tvCollectAddress = tvCollectAddress;
    this.tvCollectContacts = tvCollectContacts;
    this.tvCollectTime = tvCollectTime;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvLatticePrice = tvLatticePrice;
    this.tvLatticeType = tvLatticeType;
    this.tvMailAddress = tvMailAddress;
    this.tvMailContacts = tvMailContacts;
    this.tvMailPrice = tvMailPrice;
    this.tvMailTime = tvMailTime;
    this.tvMinute1 = tvMinute1;
    this.tvMinute2 = tvMinute2;
    this.tvOrderCode = tvOrderCode;
    this.tvPackageState = tvPackageState;
    this.tvPackageType = tvPackageType;
    this.tvPrice = tvPrice;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvSenderCode = tvSenderCode;
    this.tvSiteAddress = tvSiteAddress;
    this.tvSiteName = tvSiteName;
    this.tvTitleDetails = tvTitleDetails;
    this.tvTitleName = tvTitleName;
  }

  /**
   * The covariant return type narrows ViewBinding's View to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; attaching it is up to the caller.
   */
  @NonNull
  public static ActivityCollectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that fit that container, but attach
    // is always false so the inflated root is returned rather than the parent; any attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_collect_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves each required ID under rootView in alphabetical order of the ID names, from
   * btn_refuse to tv_title_name, and builds the binding only if all are found.
   */
  @NonNull
  public static ActivityCollectDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, reaching the
    // shared error path with id still set to the ID that failed; the block cannot fall through
    // normally because its last statement returns.
    missingId: {
      id = R.id.btn_refuse;
      // Each cast assumes the ID names a view of the declared type in the layout; a view of
      // another class under that ID throws ClassCastException here, not the NullPointerException
      // below.
      Button btnRefuse = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_mail_call;
      ImageView ivMailCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMailCall == null) {
        break missingId;
      }

      id = R.id.ll_collect_layout;
      LinearLayout llCollectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCollectLayout == null) {
        break missingId;
      }

      id = R.id.ll_site_layout;
      LinearLayout llSiteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSiteLayout == null) {
        break missingId;
      }

      id = R.id.ll_time_layout;
      LinearLayout llTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect_address;
      TextView tvCollectAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollectAddress == null) {
        break missingId;
      }

      id = R.id.tv_collect_contacts;
      TextView tvCollectContacts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollectContacts == null) {
        break missingId;
      }

      id = R.id.tv_collect_time;
      TextView tvCollectTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTime == null) {
        break missingId;
      }

      // Example: with the first ten views found and tv_hour1 absent, the break leaves id equal to
      // R.id.tv_hour1, so the message ends in id/tv_hour1 and no later ID is checked.
      id = R.id.tv_hour1;
      TextView tvHour1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHour1 == null) {
        break missingId;
      }

      id = R.id.tv_hour2;
      TextView tvHour2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHour2 == null) {
        break missingId;
      }

      id = R.id.tv_lattice_price;
      TextView tvLatticePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLatticePrice == null) {
        break missingId;
      }

      id = R.id.tv_lattice_type;
      TextView tvLatticeType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLatticeType == null) {
        break missingId;
      }

      id = R.id.tv_mail_address;
      TextView tvMailAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMailAddress == null) {
        break missingId;
      }

      id = R.id.tv_mail_contacts;
      TextView tvMailContacts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMailContacts == null) {
        break missingId;
      }

      id = R.id.tv_mail_price;
      TextView tvMailPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMailPrice == null) {
        break missingId;
      }

      id = R.id.tv_mail_time;
      TextView tvMailTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMailTime == null) {
        break missingId;
      }

      id = R.id.tv_minute1;
      TextView tvMinute1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinute1 == null) {
        break missingId;
      }

      id = R.id.tv_minute2;
      TextView tvMinute2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinute2 == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_package_state;
      TextView tvPackageState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageState == null) {
        break missingId;
      }

      id = R.id.tv_package_type;
      TextView tvPackageType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_second1;
      TextView tvSecond1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_second2;
      TextView tvSecond2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tv_sender_code;
      TextView tvSenderCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSenderCode == null) {
        break missingId;
      }

      id = R.id.tv_site_address;
      TextView tvSiteAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSiteAddress == null) {
        break missingId;
      }

      id = R.id.tv_site_name;
      TextView tvSiteName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tv_title_details;
      TextView tvTitleDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetails == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed; rootView must itself be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ActivityCollectDetailsBinding((RelativeLayout) rootView, btnRefuse, ivCompany,
          ivLocation, ivMailCall, llCollectLayout, llSiteLayout, llTimeLayout, tvCollectAddress,
          tvCollectContacts, tvCollectTime, tvHour1, tvHour2, tvLatticePrice, tvLatticeType,
          tvMailAddress, tvMailContacts, tvMailPrice, tvMailTime, tvMinute1, tvMinute2,
          tvOrderCode, tvPackageState, tvPackageType, tvPrice, tvSecond1, tvSecond2, tvSenderCode,
          tvSiteAddress, tvSiteName, tvTitleDetails, tvTitleName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, e.g. one ending
    // in id/btn_refuse, so the message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return of bind true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
