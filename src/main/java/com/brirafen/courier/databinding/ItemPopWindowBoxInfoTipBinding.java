/*
 * Gives typed access to the views of the item_pop_window_box_info_tip layout: a LinearLayout root
 * holding fourteen TextViews and seven RelativeLayouts. Callers get an instance from an inflate
 * overload, which builds the view tree and passes it on, or by calling bind directly on an
 * existing tree. bind performs twenty-one lookups by ID in the order the fields are declared and
 * stops at the first one that fails, throwing with that view's resource name. Only when every
 * lookup succeeds does it call the private constructor. The resulting object just holds final
 * references, so it keeps no other state and does no further lookups.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemPopWindowBoxInfoTipBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView CopyPickCode;

  public final TextView StayTimeTv;

  public final TextView companyName;

  public final TextView copy;

  public final TextView expressNo;

  public final TextView inTime;

  public final TextView inTimeTv;

  public final TextView messageStatus;

  public final TextView modifyCompany;

  public final TextView modifyPhone;

  public final TextView msgTv;

  public final TextView pickCode;

  public final TextView revPhone;

  public final RelativeLayout rlCompany;

  public final RelativeLayout rlExpressNo;

  public final RelativeLayout rlInTime;

  public final RelativeLayout rlMessageStatus;

  public final RelativeLayout rlPhone;

  public final RelativeLayout rlPickCode;

  public final RelativeLayout rlStayTime;

  public final TextView stayTime;

  /**
   * Private, so the only way to get an instance is through bind, which passes each argument only
   * after checking it is non-null.
   */
  private ItemPopWindowBoxInfoTipBinding(LinearLayout rootView,
      TextView CopyPickCode, TextView StayTimeTv, TextView companyName,
      TextView copy, TextView expressNo, TextView inTime,
      TextView inTimeTv, TextView messageStatus, TextView modifyCompany,
      TextView modifyPhone, TextView msgTv, TextView pickCode,
      TextView revPhone, RelativeLayout rlCompany,
      RelativeLayout rlExpressNo, RelativeLayout rlInTime,
      RelativeLayout rlMessageStatus, RelativeLayout rlPhone,
      RelativeLayout rlPickCode, RelativeLayout rlStayTime,
      TextView stayTime) {
    this.rootView = rootView;
    this.CopyPickCode = CopyPickCode;
    this.StayTimeTv = StayTimeTv;
    this.companyName = companyName;
    this.copy = copy;
    this.expressNo = expressNo;
    this.inTime = inTime;
    this.inTimeTv = inTimeTv;
    this.messageStatus = messageStatus;
    this.modifyCompany = modifyCompany;
    this.modifyPhone = modifyPhone;
    this.msgTv = msgTv;
    this.pickCode = pickCode;
    this.revPhone = revPhone;
    this.rlCompany = rlCompany;
    this.rlExpressNo = rlExpressNo;
    this.rlInTime = rlInTime;
    this.rlMessageStatus = rlMessageStatus;
    this.rlPhone = rlPhone;
    this.rlPickCode = rlPickCode;
    this.rlStayTime = rlStayTime;
    this.stayTime = stayTime;
  }

  /**
   * Declares the LinearLayout type rather than the interface's View, so callers can use layout
   * methods without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attachment, so the caller must add
   * the returned root to a container itself.
   */
  public static ItemPopWindowBoxInfoTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPopWindowBoxInfoTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed while the inflater is always told not to attach, so the root gets
    // layout parameters matching that parent. The attach itself is done below.
    View root = inflater.inflate(R.layout.item_pop_window_box_info_tip, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPopWindowBoxInfoTipBinding bind(View rootView) {
    // Keeps the ID of the current lookup so a missing view can be named in the error.
    int id;
    // Lookups run in declaration order. For example, if the tree lacks copy, the first three views
    // are found, id is left as R.id.copy, and the exception names that view. expressNo and the
    // later IDs are never checked.
    missingId: {
      id = R.id.CopyPickCode;
      TextView CopyPickCode = ViewBindings.findChildViewById(rootView, id);
      if (CopyPickCode == null) {
        break missingId;
      }

      id = R.id.StayTimeTv;
      TextView StayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (StayTimeTv == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.expressNo;
      TextView expressNo = ViewBindings.findChildViewById(rootView, id);
      if (expressNo == null) {
        break missingId;
      }

      id = R.id.inTime;
      TextView inTime = ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.inTimeTv;
      TextView inTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (inTimeTv == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.modifyCompany;
      TextView modifyCompany = ViewBindings.findChildViewById(rootView, id);
      if (modifyCompany == null) {
        break missingId;
      }

      id = R.id.modifyPhone;
      TextView modifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhone == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.pickCode;
      TextView pickCode = ViewBindings.findChildViewById(rootView, id);
      if (pickCode == null) {
        break missingId;
      }

      id = R.id.revPhone;
      TextView revPhone = ViewBindings.findChildViewById(rootView, id);
      if (revPhone == null) {
        break missingId;
      }

      // From here the lookups expect RelativeLayout. findChildViewById returns whatever type the
      // variable asks for, so a view with this ID but of another class fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.rlCompany;
      RelativeLayout rlCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlCompany == null) {
        break missingId;
      }

      id = R.id.rlExpressNo;
      RelativeLayout rlExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (rlExpressNo == null) {
        break missingId;
      }

      id = R.id.rlInTime;
      RelativeLayout rlInTime = ViewBindings.findChildViewById(rootView, id);
      if (rlInTime == null) {
        break missingId;
      }

      id = R.id.rlMessageStatus;
      RelativeLayout rlMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageStatus == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rlPickCode;
      RelativeLayout rlPickCode = ViewBindings.findChildViewById(rootView, id);
      if (rlPickCode == null) {
        break missingId;
      }

      id = R.id.rlStayTime;
      RelativeLayout rlStayTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStayTime == null) {
        break missingId;
      }

      id = R.id.stayTime;
      TextView stayTime = ViewBindings.findChildViewById(rootView, id);
      if (stayTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another class fails here
      // even though every child was found.
      return new ItemPopWindowBoxInfoTipBinding((LinearLayout) rootView, CopyPickCode, StayTimeTv,
          companyName, copy, expressNo, inTime, inTimeTv, messageStatus, modifyCompany, modifyPhone,
          msgTv, pickCode, revPhone, rlCompany, rlExpressNo, rlInTime, rlMessageStatus, rlPhone,
          rlPickCode, rlStayTime, stayTime);
    }
    // getResourceName yields a full name of the form package:id/entry, so the message identifies
    // exactly which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller always gets either a complete binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
