/*
 * Wraps the activity_deliver_confirm_phone layout in a typed holder, with one public final field
 * for each view the layout identifies, and static factories that either inflate that layout or
 * bind a tree already inflated from it. The factories without a component argument call their
 * component-taking overloads with null. Those pass the layout resource to
 * ViewDataBinding.inflateInternal or to the inherited bind, then cast the result to this type. The
 * views reach the fields only through the protected constructor, which a subclass calls once with
 * every view already looked up.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.ClearEditTextView;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;

/**
 * Abstract so that a subclass supplies the rebind logic; this type only holds view references and
 * the factory entry points.
 */
public abstract class ActivityDeliverConfirmPhoneBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned only in the constructor, so a view swapped into the layout
   * later is not reflected here.
   */
  @NonNull
  public final Button btnBoxCancel;

  @NonNull
  public final Button btnOpenFinish;

  @NonNull
  public final Button btnPhoneEdit;

  @NonNull
  public final Button btnSetBad;

  @NonNull
  public final LinearLayout clConfirmPage;

  @NonNull
  public final DyOcrView dyOcrView;

  @NonNull
  public final ClearEditTextView etInputNo;

  @NonNull
  public final ClearEditTextView etInputPhone;

  @NonNull
  public final EditText etOutputPhone;

  /**
   * finderView and finderView2 are two separate views of the same type, filled from different
   * constructor arguments.
   */
  @NonNull
  public final ViewFinderView finderView;

  @NonNull
  public final ViewFinderView finderView2;

  @NonNull
  public final ImageView ivInputListen;

  @NonNull
  public final ImageView ivOpenGone;

  @NonNull
  public final ConstraintLayout llInputPage;

  @NonNull
  public final LinearLayout llMainInputPackage;

  @NonNull
  public final LinearLayout llWaitPage;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final TextView tvBoxCompany;

  @NonNull
  public final TextView tvBoxNo;

  @NonNull
  public final TextView tvBoxNumber;

  @NonNull
  public final TextView tvBoxPhone;

  @NonNull
  public final TextView tvCancleMerge;

  @NonNull
  public final TextView tvDeliverTips;

  @NonNull
  public final TextView tvInputCompany;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvMergeBox;

  @NonNull
  public final TextView tvOpenboxNum;

  @NonNull
  public final TextView tvOutputCompany;

  @NonNull
  public final TextView tvOutputNumber;

  @NonNull
  public final TextView tvOutputPhoneTitle;

  @NonNull
  public final TextView tvPackageInfo;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvUploadTime;

  /**
   * The subclass must pass views in exactly this order; many share a type (4 Button, 16 TextView
   * parameters), so a swapped pair still compiles and silently binds the wrong view.
   */
  protected ActivityDeliverConfirmPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBoxCancel, Button btnOpenFinish, Button btnPhoneEdit, Button btnSetBad,
      LinearLayout clConfirmPage, DyOcrView dyOcrView, ClearEditTextView etInputNo,
      ClearEditTextView etInputPhone, EditText etOutputPhone, ViewFinderView finderView,
      ViewFinderView finderView2, ImageView ivInputListen, ImageView ivOpenGone,
      ConstraintLayout llInputPage, LinearLayout llMainInputPackage, LinearLayout llWaitPage,
      ImageView openLight, TextView tvBoxCompany, TextView tvBoxNo, TextView tvBoxNumber,
      TextView tvBoxPhone, TextView tvCancleMerge, TextView tvDeliverTips, TextView tvInputCompany,
      TextView tvMerge, TextView tvMergeBox, TextView tvOpenboxNum, TextView tvOutputCompany,
      TextView tvOutputNumber, TextView tvOutputPhoneTitle, TextView tvPackageInfo,
      TextView tvTipsContent, TextView tvUploadTime) {
    // super must run first, as Java requires, so ViewDataBinding has the root before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBoxCancel = btnBoxCancel;
    this.btnOpenFinish = btnOpenFinish;
    this.btnPhoneEdit = btnPhoneEdit;
    this.btnSetBad = btnSetBad;
    this.clConfirmPage = clConfirmPage;
    this.dyOcrView = dyOcrView;
    this.etInputNo = etInputNo;
    this.etInputPhone = etInputPhone;
    this.etOutputPhone = etOutputPhone;
    this.finderView = finderView;
    this.finderView2 = finderView2;
    this.ivInputListen = ivInputListen;
    this.ivOpenGone = ivOpenGone;
    this.llInputPage = llInputPage;
    this.llMainInputPackage = llMainInputPackage;
    this.llWaitPage = llWaitPage;
    this.openLight = openLight;
    this.tvBoxCompany = tvBoxCompany;
    this.tvBoxNo = tvBoxNo;
    this.tvBoxNumber = tvBoxNumber;
    this.tvBoxPhone = tvBoxPhone;
    this.tvCancleMerge = tvCancleMerge;
    this.tvDeliverTips = tvDeliverTips;
    this.tvInputCompany = tvInputCompany;
    this.tvMerge = tvMerge;
    this.tvMergeBox = tvMergeBox;
    this.tvOpenboxNum = tvOpenboxNum;
    this.tvOutputCompany = tvOutputCompany;
    this.tvOutputNumber = tvOutputNumber;
    this.tvOutputPhoneTitle = tvOutputPhoneTitle;
    this.tvPackageInfo = tvPackageInfo;
    this.tvTipsContent = tvTipsContent;
    this.tvUploadTime = tvUploadTime;
  }

  @NonNull
  public static ActivityDeliverConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is fetched, but no component is passed on
    DataBindingUtil.getDefaultComponent();
    // Chains to the two-argument overload with a null component, which inflates with no parent and
    // attachToRoot false, leaving the tree detached for the caller to add.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDeliverConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds only while the layout resource maps to a subclass of this type.
    return (ActivityDeliverConfirmPhoneBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_deliver_confirm_phone, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDeliverConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is fetched, but no component is passed on
    DataBindingUtil.getDefaultComponent();
    // Same chaining as the single-argument inflate, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDeliverConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters for the new tree, and attachToRoot decides whether the tree
    // is added to it; the layout id is fixed, so only this layout can be produced.
    return (ActivityDeliverConfirmPhoneBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_deliver_confirm_phone, root, attachToRoot, bindingComponent);
  }

  /**
   * For a view that was already inflated from this layout, rather than inflating a new one.
   */
  public static ActivityDeliverConfirmPhoneBinding bind(@NonNull View view) {
    // the default component is fetched, but no component is passed on
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDeliverConfirmPhoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the fixed layout id to the inherited bind, which looks up the binding for that id;
    // the cast assumes the id maps to this class.
    return (ActivityDeliverConfirmPhoneBinding) bind(bindingComponent, view, R.layout.activity_deliver_confirm_phone);
  }
}
