/*
 * Gives typed access to the views of the item_scan_record layout, whose root is a FrameLayout
 * holding a Button, an ImageView, a ConstraintLayout Guideline, thirteen TextViews and one plain
 * View. The inflate overloads create the tree and pass its root to bind, and bind can also be
 * applied to a tree inflated elsewhere. bind looks up the seventeen children one by one and
 * constructs the object only when all are present. Otherwise it throws, naming the first missing
 * ID. Nothing is cached or recomputed later; the object only holds the references it was given.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemScanRecordBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button btnShowPhoto;

  public final ImageView ivExpressLogo;

  /**
   * Held as a Guideline, so the child with this ID must be that class. It is looked up like any
   * other child, so it must exist in the tree.
   */
  public final Guideline lCenter;

  public final TextView labDes;

  public final TextView labOrderstate;

  public final TextView labPhotos;

  public final TextView labScantime;

  public final TextView labScantype;

  public final TextView labScanuser;

  public final TextView tvDes;

  public final TextView tvExpressBillno;

  public final TextView tvExpressCompany;

  public final TextView tvOrderstate;

  public final TextView tvScantime;

  public final TextView tvScantype;

  public final TextView tvScanuser;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  public final View vTitle;

  private ItemScanRecordBinding(FrameLayout rootView, Button btnShowPhoto,
      ImageView ivExpressLogo, Guideline lCenter, TextView labDes,
      TextView labOrderstate, TextView labPhotos, TextView labScantime,
      TextView labScantype, TextView labScanuser, TextView tvDes,
      TextView tvExpressBillno, TextView tvExpressCompany,
      TextView tvOrderstate, TextView tvScantime, TextView tvScantype,
      TextView tvScanuser, View vTitle) {
    this.rootView = rootView;
    this.btnShowPhoto = btnShowPhoto;
    this.ivExpressLogo = ivExpressLogo;
    this.lCenter = lCenter;
    this.labDes = labDes;
    this.labOrderstate = labOrderstate;
    this.labPhotos = labPhotos;
    this.labScantime = labScantime;
    this.labScantype = labScantype;
    this.labScanuser = labScanuser;
    this.tvDes = tvDes;
    this.tvExpressBillno = tvExpressBillno;
    this.tvExpressCompany = tvExpressCompany;
    this.tvOrderstate = tvOrderstate;
    this.tvScantime = tvScantime;
    this.tvScantype = tvScantype;
    this.tvScanuser = tvScanuser;
    this.vTitle = vTitle;
  }

  /**
   * Returns the FrameLayout type rather than View, sparing callers a cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller is responsible for adding the returned root to
   * a container.
   */
  public static ItemScanRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemScanRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A real parent still shapes the root's layout parameters, and
    // addView below attaches only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_scan_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemScanRecordBinding bind(View rootView) {
    // Keeps the ID of the current lookup so a missing view can be named in the error.
    int id;
    // id changes before each lookup. If, say, lab_photos is absent, btn_show_photo through
    // lab_orderstate have been found, the break leaves id as R.id.lab_photos, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.btn_show_photo;
      Button btnShowPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPhoto == null) {
        break missingId;
      }

      id = R.id.iv_express_logo;
      ImageView ivExpressLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressLogo == null) {
        break missingId;
      }

      id = R.id.l_center;
      // findChildViewById takes its return type from this variable, so a view with this ID of
      // another class throws ClassCastException rather than taking the missing-view path.
      Guideline lCenter = ViewBindings.findChildViewById(rootView, id);
      if (lCenter == null) {
        break missingId;
      }

      id = R.id.lab_des;
      TextView labDes = ViewBindings.findChildViewById(rootView, id);
      if (labDes == null) {
        break missingId;
      }

      id = R.id.lab_orderstate;
      TextView labOrderstate = ViewBindings.findChildViewById(rootView, id);
      if (labOrderstate == null) {
        break missingId;
      }

      id = R.id.lab_photos;
      TextView labPhotos = ViewBindings.findChildViewById(rootView, id);
      if (labPhotos == null) {
        break missingId;
      }

      id = R.id.lab_scantime;
      TextView labScantime = ViewBindings.findChildViewById(rootView, id);
      if (labScantime == null) {
        break missingId;
      }

      id = R.id.lab_scantype;
      TextView labScantype = ViewBindings.findChildViewById(rootView, id);
      if (labScantype == null) {
        break missingId;
      }

      id = R.id.lab_scanuser;
      TextView labScanuser = ViewBindings.findChildViewById(rootView, id);
      if (labScanuser == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_express_billno;
      TextView tvExpressBillno = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressBillno == null) {
        break missingId;
      }

      id = R.id.tv_express_company;
      TextView tvExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCompany == null) {
        break missingId;
      }

      id = R.id.tv_orderstate;
      TextView tvOrderstate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderstate == null) {
        break missingId;
      }

      id = R.id.tv_scantime;
      TextView tvScantime = ViewBindings.findChildViewById(rootView, id);
      if (tvScantime == null) {
        break missingId;
      }

      id = R.id.tv_scantype;
      TextView tvScantype = ViewBindings.findChildViewById(rootView, id);
      if (tvScantype == null) {
        break missingId;
      }

      id = R.id.tv_scanuser;
      TextView tvScanuser = ViewBindings.findChildViewById(rootView, id);
      if (tvScanuser == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child is found, so a wrong root class
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ItemScanRecordBinding((FrameLayout) rootView, btnShowPhoto, ivExpressLogo, lCenter,
          labDes, labOrderstate, labPhotos, labScantime, labScantype, labScanuser, tvDes,
          tvExpressBillno, tvExpressCompany, tvOrderstate, tvScantime, tvScantype, tvScanuser,
          vTitle);
    }
    // The resource name is resolved only on failure, so the successful path does no resource
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
