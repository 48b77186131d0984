/*
 * Holds typed references to the twelve views of the activity_app_detail layout under a
 * NestedScrollView root, so callers use fields instead of repeated lookups. Either inflate
 * overload builds the view tree and passes it to bind, or a caller passes an already inflated tree
 * to bind directly. bind looks up every required id and only then calls the private constructor. A
 * missing view makes bind throw rather than return a partial binding, so every public field is
 * non-null on any instance.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityAppDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as the NestedScrollView it
   * was cast to in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView appDetailCardview;

  @NonNull
  public final RelativeLayout appDetailCheckVersion;

  @NonNull
  public final RelativeLayout appDetailComplaint;

  @NonNull
  public final TextView appDetailUpdate;

  @NonNull
  public final RelativeLayout appDetailUpdateLog;

  @NonNull
  public final TextView appDetailVersion;

  @NonNull
  public final RelativeLayout btnCollectInfo;

  @NonNull
  public final RelativeLayout btnPrivatyNomal;

  @NonNull
  public final RelativeLayout btnShareList;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RelativeLayout rlRegisterLine;

  @NonNull
  public final RelativeLayout rlRegisterPrivacy;

  /**
   * Only bind calls this, after every lookup has returned a view, so no final field is ever
   * assigned null.
   */
  private ActivityAppDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView appDetailCardview, @NonNull RelativeLayout appDetailCheckVersion,
      @NonNull RelativeLayout appDetailComplaint, @NonNull TextView appDetailUpdate,
      @NonNull RelativeLayout appDetailUpdateLog, @NonNull TextView appDetailVersion,
      @NonNull RelativeLayout btnCollectInfo, @NonNull RelativeLayout btnPrivatyNomal,
      @NonNull RelativeLayout btnShareList, @NonNull ImageView ivQrCode,
      @NonNull RelativeLayout rlRegisterLine, @NonNull RelativeLayout rlRegisterPrivacy) {
    this.rootView = rootView;
    this.appDetailCardview = appDetailCardview;
    this.appDetailCheckVersion = appDetailCheckVersion;
    this.appDetailComplaint = appDetailComplaint;
    this.appDetailUpdate = appDetailUpdate;
    this.appDetailUpdateLog = appDetailUpdateLog;
    this.appDetailVersion = appDetailVersion;
    this.btnCollectInfo = btnCollectInfo;
    this.btnPrivatyNomal = btnPrivatyNomal;
    this.btnShareList = btnShareList;
    this.ivQrCode = ivQrCode;
    this.rlRegisterLine = rlRegisterLine;
    this.rlRegisterPrivacy = rlRegisterPrivacy;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrower return type, so callers get the NestedScrollView
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches. With a null parent the inflater creates no
   * LayoutParams for the root, so the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type, while adding the view is left to the step below. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment and gives the same result either way, since the lookups
    // search only beneath root.
    return bind(root);
  }

  /**
   * Views are looked up in the order written, which sorts by field name, not by layout position.
   * Example: if app_detail_cardview and app_detail_check_version are found but
   * app_detail_complaint is not, id still holds R.id.app_detail_complaint at the break, and that
   * resource's name goes into the exception message.
   */
  @NonNull
  public static ActivityAppDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_detail_cardview;
      CardView appDetailCardview = ViewBindings.findChildViewById(rootView, id);
      if (appDetailCardview == null) {
        break missingId;
      }

      id = R.id.app_detail_check_version;
      RelativeLayout appDetailCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (appDetailCheckVersion == null) {
        break missingId;
      }

      id = R.id.app_detail_complaint;
      RelativeLayout appDetailComplaint = ViewBindings.findChildViewById(rootView, id);
      if (appDetailComplaint == null) {
        break missingId;
      }

      id = R.id.app_detail_update;
      TextView appDetailUpdate = ViewBindings.findChildViewById(rootView, id);
      if (appDetailUpdate == null) {
        break missingId;
      }

      id = R.id.app_detail_update_log;
      RelativeLayout appDetailUpdateLog = ViewBindings.findChildViewById(rootView, id);
      if (appDetailUpdateLog == null) {
        break missingId;
      }

      id = R.id.app_detail_version;
      TextView appDetailVersion = ViewBindings.findChildViewById(rootView, id);
      if (appDetailVersion == null) {
        break missingId;
      }

      id = R.id.btn_collect_info;
      RelativeLayout btnCollectInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectInfo == null) {
        break missingId;
      }

      id = R.id.btn_privaty_nomal;
      RelativeLayout btnPrivatyNomal = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivatyNomal == null) {
        break missingId;
      }

      id = R.id.btn_share_list;
      RelativeLayout btnShareList = ViewBindings.findChildViewById(rootView, id);
      if (btnShareList == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.rl_register_line;
      RelativeLayout rlRegisterLine = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterLine == null) {
        break missingId;
      }

      id = R.id.rl_register_privacy;
      RelativeLayout rlRegisterPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a NestedScrollView;
      // the null checks above test only the children, never the root itself.
      return new ActivityAppDetailBinding((NestedScrollView) rootView, appDetailCardview,
          appDetailCheckVersion, appDetailComplaint, appDetailUpdate, appDetailUpdateLog,
          appDetailVersion, btnCollectInfo, btnPrivatyNomal, btnShareList, ivQrCode,
          rlRegisterLine, rlRegisterPrivacy);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
