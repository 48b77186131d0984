/*
 * Gives typed, ready-found references to the views of the activity_deliver_courier layout, so
 * callers don't have to look them up one by one. The inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by id and hands all of them to the private
 * constructor in a fixed order. The root must be a LinearLayout, because bind casts it and getRoot
 * returns it under that type. All references are final and set once, so one binding instance
 * always describes exactly one inflated tree.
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

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * Instances come only from bind, because the constructor is private; every public field points
 * into the tree under rootView, so the references stay valid only as long as that tree is in use.
 */
public final class ActivityDeliverCourierBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the root it receives to that type; binding a tree
   * whose root is any other view type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button btConfirmFilish;

  public final TextView fragmentDeliverOpenFinish;

  /**
   * The five line fields are plain View because bind does not cast them, so the layout may use any
   * view type for these elements.
   */
  public final View lineBig;

  public final View lineMid;

  public final View lineSmall;

  public final View lineSuperBig;

  public final View lineSuperSmall;

  /**
   * Declared as CardView even though the name starts with ll; bind casts the found view to
   * CardView, so the layout element must be a CardView or a subclass of it.
   */
  public final CardView llBig;

  public final LinearLayout llDeliverMain;

  public final LinearLayout llDeliverOpenWaiting;

  public final CardView llMid;

  public final CardView llSmall;

  public final CardView llSuperBig;

  public final CardView llSuperSmall;

  public final Button openBoxCancel;

  public final TextView openBoxInputCompany;

  public final RelativeLayout openBoxInputEnter;

  public final ImageView openBoxInputListen;

  /**
   * The two EditText fields are the only editable inputs in the binding; bind casts to EditText,
   * so a plain TextView under these ids fails with ClassCastException.
   */
  public final EditText openBoxInputNo;

  public final EditText openBoxInputPhone;

  public final LinearLayout openBoxInputScan;

  public final ImageView openBoxInputScanImg;

  public final TextView openBoxOutputCompany;

  public final TextView openBoxOutputNumber;

  public final TextView openBoxOutputPhone;

  public final RelativeLayout rlChooseCompany;

  public final TextView tvBig;

  public final TextView tvBigNumber;

  public final TextView tvGekouNumber;

  public final TextView tvGekouhao;

  public final TextView tvInputType;

  public final TextView tvMid;

  public final TextView tvMidNumber;

  public final TextView tvSmall;

  public final TextView tvSmallNumber;

  public final TextView tvSuperBig;

  public final TextView tvSuperBigNumber;

  public final TextView tvSuperSmall;

  public final TextView tvSuperSmallNumber;

  /**
   * Arguments follow the same order as the field declarations. Nothing is checked for null here
   * because bind has already stopped at the first missing view before it reaches this call.
   */
  private ActivityDeliverCourierBinding(LinearLayout rootView, Button btConfirmFilish,
      TextView fragmentDeliverOpenFinish, View lineBig, View lineMid, View lineSmall,
      View lineSuperBig, View lineSuperSmall, CardView llBig, LinearLayout llDeliverMain,
      LinearLayout llDeliverOpenWaiting, CardView llMid, CardView llSmall, CardView llSuperBig,
      CardView llSuperSmall, Button openBoxCancel, TextView openBoxInputCompany,
      RelativeLayout openBoxInputEnter, ImageView openBoxInputListen, EditText openBoxInputNo,
      EditText openBoxInputPhone, LinearLayout openBoxInputScan, ImageView openBoxInputScanImg,
      TextView openBoxOutputCompany, TextView openBoxOutputNumber, TextView openBoxOutputPhone,
      RelativeLayout rlChooseCompany, TextView tvBig, TextView tvBigNumber, TextView tvGekouNumber,
      TextView tvGekouhao, TextView tvInputType, TextView tvMid, TextView tvMidNumber,
      TextView tvSmall, TextView tvSmallNumber, TextView tvSuperBig, TextView tvSuperBigNumber,
      TextView tvSuperSmall, TextView tvSuperSmallNumber) {
    this.rootView = rootView;
    this.btConfirmFilish = btConfirmFilish;
    this.fragmentDeliverOpenFinish = fragmentDeliverOpenFinish;
    this.lineBig = lineBig;
    this.lineMid = lineMid;
    this.lineSmall = lineSmall;
    this.lineSuperBig = lineSuperBig;
    this.lineSuperSmall = lineSuperSmall;
    this.llBig = llBig;
    this.llDeliverMain = llDeliverMain;
    this.llDeliverOpenWaiting = llDeliverOpenWaiting;
    this.llMid = llMid;
    this.llSmall = llSmall;
    this.llSuperBig = llSuperBig;
    this.llSuperSmall = llSuperSmall;
    this.openBoxCancel = openBoxCancel;
    this.openBoxInputCompany = openBoxInputCompany;
    this.openBoxInputEnter = openBoxInputEnter;
    this.openBoxInputListen = openBoxInputListen;
    this.openBoxInputNo = openBoxInputNo;
    this.openBoxInputPhone = openBoxInputPhone;
    this.openBoxInputScan = openBoxInputScan;
    this.openBoxInputScanImg = openBoxInputScanImg;
    this.openBoxOutputCompany = openBoxOutputCompany;
    this.openBoxOutputNumber = openBoxOutputNumber;
    this.openBoxOutputPhone = openBoxOutputPhone;
    this.rlChooseCompany = rlChooseCompany;
    this.tvBig = tvBig;
    this.tvBigNumber = tvBigNumber;
    this.tvGekouNumber = tvGekouNumber;
    this.tvGekouhao = tvGekouhao;
    this.tvInputType = tvInputType;
    this.tvMid = tvMid;
    this.tvMidNumber = tvMidNumber;
    this.tvSmall = tvSmall;
    this.tvSmallNumber = tvSmallNumber;
    this.tvSuperBig = tvSuperBig;
    this.tvSuperBigNumber = tvSuperBigNumber;
    this.tvSuperSmall = tvSuperSmall;
    this.tvSuperSmallNumber = tvSuperSmallNumber;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed to LinearLayout so callers get the
   * concrete root type without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned tree is detached and is not given layout
   * params from any parent.
   */
  public static ActivityDeliverCourierBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeliverCourierBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false at this point. With true, LayoutInflater would return the
    // parent instead of the layout's own root, and bind would then search the wrong view.
    // Attaching is done by hand below, while a non-null parent still supplies the root's
    // LayoutParams during inflation.
    View root = inflater.inflate(R.layout.activity_deliver_courier, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException; the
    // overload above never reaches this branch because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // In the attach case the root is already a child of parent before bind runs, so if bind
    // throws, the incomplete tree stays attached.
    return bind(root);
  }

  public static ActivityDeliverCourierBinding bind(View rootView) {
    // Looks up every required child view; the first one missing ends in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control lands
    // on the throw code with id still holding the id that was not found.
    missingId: {
      // id is set before each lookup so the error names the view that failed. The lookup order
      // decides which id is reported: if both bt_confirm_filish and tv_big are missing, the
      // message names bt_confirm_filish, because it is checked first.
      id = R.id.bt_confirm_filish;
      // The cast runs before the null check; a view that exists under this id but is not a Button
      // throws ClassCastException instead of the missing-view exception.
      Button btConfirmFilish = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btConfirmFilish == null) {
        break missingId;
      }

      id = R.id.fragment_deliver_open_finish;
      TextView fragmentDeliverOpenFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliverOpenFinish == null) {
        break missingId;
      }

      id = R.id.line_big;
      // Not cast, so the only possible failure for this id is absence, which leads to the break
      // below.
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_mid;
      View lineMid = ViewBindings.findChildViewById(rootView, id);
      if (lineMid == null) {
        break missingId;
      }

      id = R.id.line_small;
      View lineSmall = ViewBindings.findChildViewById(rootView, id);
      if (lineSmall == null) {
        break missingId;
      }

      id = R.id.line_super_big;
      View lineSuperBig = ViewBindings.findChildViewById(rootView, id);
      if (lineSuperBig == null) {
        break missingId;
      }

      id = R.id.line_super_small;
      View lineSuperSmall = ViewBindings.findChildViewById(rootView, id);
      if (lineSuperSmall == null) {
        break missingId;
      }

      id = R.id.ll_big;
      CardView llBig = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (llBig == null) {
        break missingId;
      }

      id = R.id.ll_deliver_main;
      // ll_deliver_main is looked up under the root like every other id, so it must be a
      // descendant of rootView and not rootView itself.
      LinearLayout llDeliverMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeliverMain == null) {
        break missingId;
      }

      id = R.id.ll_deliver_open_waiting;
      // Required like every other view: no field of this binding is optional, so a layout variant
      // without this id can't be bound.
      LinearLayout llDeliverOpenWaiting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeliverOpenWaiting == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      CardView llMid = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_small;
      CardView llSmall = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (llSmall == null) {
        break missingId;
      }

      id = R.id.ll_super_big;
      CardView llSuperBig = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (llSuperBig == null) {
        break missingId;
      }

      id = R.id.ll_super_small;
      CardView llSuperSmall = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (llSuperSmall == null) {
        break missingId;
      }

      id = R.id.open_box_cancel;
      Button openBoxCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openBoxCancel == null) {
        break missingId;
      }

      id = R.id.open_box_input_company;
      TextView openBoxInputCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBoxInputCompany == null) {
        break missingId;
      }

      id = R.id.open_box_input_enter;
      RelativeLayout openBoxInputEnter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (openBoxInputEnter == null) {
        break missingId;
      }

      id = R.id.open_box_input_listen;
      ImageView openBoxInputListen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (openBoxInputListen == null) {
        break missingId;
      }

      id = R.id.open_box_input_no;
      // As with the phone field below, a missing id reports the resource name, while a wrong
      // widget type surfaces as ClassCastException from the cast.
      EditText openBoxInputNo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (openBoxInputNo == null) {
        break missingId;
      }

      id = R.id.open_box_input_phone;
      EditText openBoxInputPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (openBoxInputPhone == null) {
        break missingId;
      }

      id = R.id.open_box_input_scan;
      LinearLayout openBoxInputScan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (openBoxInputScan == null) {
        break missingId;
      }

      id = R.id.open_box_input_scan_img;
      ImageView openBoxInputScanImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (openBoxInputScanImg == null) {
        break missingId;
      }

      id = R.id.open_box_output_company;
      TextView openBoxOutputCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBoxOutputCompany == null) {
        break missingId;
      }

      id = R.id.open_box_output_number;
      TextView openBoxOutputNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBoxOutputNumber == null) {
        break missingId;
      }

      id = R.id.open_box_output_phone;
      TextView openBoxOutputPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBoxOutputPhone == null) {
        break missingId;
      }

      id = R.id.rl_choose_company;
      RelativeLayout rlChooseCompany = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_big_number;
      TextView tvBigNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBigNumber == null) {
        break missingId;
      }

      // The gekou pair follows the same pattern as the size pairs: two separate TextViews, each
      // required and each checked on its own.
      id = R.id.tv_gekou_number;
      TextView tvGekouNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGekouNumber == null) {
        break missingId;
      }

      id = R.id.tv_gekouhao;
      TextView tvGekouhao = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGekouhao == null) {
        break missingId;
      }

      id = R.id.tv_input_type;
      TextView tvInputType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputType == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      TextView tvMid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_mid_number;
      TextView tvMidNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMidNumber == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_number;
      TextView tvSmallNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmallNumber == null) {
        break missingId;
      }

      id = R.id.tv_super_big;
      TextView tvSuperBig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBig == null) {
        break missingId;
      }

      id = R.id.tv_super_big_number;
      TextView tvSuperBigNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBigNumber == null) {
        break missingId;
      }

      id = R.id.tv_super_small;
      TextView tvSuperSmall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperSmall == null) {
        break missingId;
      }

      // The last lookup; when it succeeds, every local above is non-null and the return below is
      // reached.
      id = R.id.tv_super_small_number;
      TextView tvSuperSmallNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperSmallNumber == null) {
        break missingId;
      }

      // Reached only when all 40 child lookups succeeded. The root is cast to LinearLayout here,
      // so a root of another type fails only after all the children have been found.
      return new ActivityDeliverCourierBinding((LinearLayout) rootView, btConfirmFilish,
          fragmentDeliverOpenFinish, lineBig, lineMid, lineSmall, lineSuperBig, lineSuperSmall,
          llBig, llDeliverMain, llDeliverOpenWaiting, llMid, llSmall, llSuperBig, llSuperSmall,
          openBoxCancel, openBoxInputCompany, openBoxInputEnter, openBoxInputListen, openBoxInputNo,
          openBoxInputPhone, openBoxInputScan, openBoxInputScanImg, openBoxOutputCompany,
          openBoxOutputNumber, openBoxOutputPhone, rlChooseCompany, tvBig, tvBigNumber,
          tvGekouNumber, tvGekouhao, tvInputType, tvMid, tvMidNumber, tvSmall, tvSmallNumber,
          tvSuperBig, tvSuperBigNumber, tvSuperSmall, tvSuperSmallNumber);
    }
    // The numeric id is turned into its resource name (package:id/entry form, for example ending
    // in id/tv_big) so the message names the layout element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only that type also catch a missing
    // view; the exception rises out of bind and out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
