/*
 * Declares the view fields of the activity_deliver_confirm layout on top of the data-binding
 * library's ViewDataBinding, which keeps the rebinding machinery. The class is abstract. Its
 * static inflate and bind methods ask the library to build or bind the tree for this layout id and
 * cast what comes back to this type, so the object actually returned is a subclass that fills
 * these fields in its constructor. Every field is final and set once, and callers use them
 * directly after inflate or bind returns.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.ClearEditTextView;

public abstract class ActivityDeliverConfirmBinding extends ViewDataBinding {
  public final Button btnBoxCancel;

  public final TextView btnInputEnter;

  public final TextView btnOpenFinish;

  public final Button btnPhoneEdit;

  public final Button btnSetBad;

  public final TextView btnStartScan;

  public final ConstraintLayout clConfirmPage;

  /**
   * ClearEditTextView comes from the com.brirafen.couriers.weight package. The subclass casts the
   * view found under et_input_no to that type, so the layout must declare it there.
   */
  public final ClearEditTextView etInputNo;

  public final EditText etInputPhone;

  public final EditText etOutputPhone;

  public final ImageView ivInputListen;

  public final LinearLayout llInputPage;

  public final LinearLayout llWaitPage;

  public final TextView openBoxName;

  public final TextView tvBoxCompany;

  public final TextView tvBoxNo;

  public final TextView tvBoxNumber;

  public final TextView tvBoxNumberInfo;

  public final TextView tvBoxPhone;

  public final TextView tvBoxPhoneInfo;

  public final TextView tvCancleMerge;

  public final TextView tvDeliverTips;

  public final TextView tvInputCompany;

  public final TextView tvInputInfo;

  public final TextView tvMerge;

  public final TextView tvMergeBox;

  public final TextView tvOpenBoxCount;

  public final TextView tvOutputCompany;

  public final TextView tvOutputNumber;

  public final TextView tvOutputPhoneTitle;

  public final TextView tvPackageInfo;

  public final TextView tvUploadTime;

  public final TextView tvUploadTitle;

  /**
   * Protected, so only a subclass calls it. _localFieldCount tells ViewDataBinding how many
   * observable fields to track. The subclass must pass its mapped views in exactly this parameter
   * order, because a swapped pair of same-typed arguments would silently bind the wrong view.
   */
  protected ActivityDeliverConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBoxCancel, TextView btnInputEnter, TextView btnOpenFinish, Button btnPhoneEdit,
      Button btnSetBad, TextView btnStartScan, ConstraintLayout clConfirmPage,
      ClearEditTextView etInputNo, EditText etInputPhone, EditText etOutputPhone,
      ImageView ivInputListen, LinearLayout llInputPage, LinearLayout llWaitPage,
      TextView openBoxName, TextView tvBoxCompany, TextView tvBoxNo, TextView tvBoxNumber,
      TextView tvBoxNumberInfo, TextView tvBoxPhone, TextView tvBoxPhoneInfo,
      TextView tvCancleMerge, TextView tvDeliverTips, TextView tvInputCompany, TextView tvInputInfo,
      TextView tvMerge, TextView tvMergeBox, TextView tvOpenBoxCount, TextView tvOutputCompany,
      TextView tvOutputNumber, TextView tvOutputPhoneTitle, TextView tvPackageInfo,
      TextView tvUploadTime, TextView tvUploadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBoxCancel = btnBoxCancel;
    this.btnInputEnter = btnInputEnter;
    this.btnOpenFinish = btnOpenFinish;
    this.btnPhoneEdit = btnPhoneEdit;
    this.btnSetBad = btnSetBad;
    this.btnStartScan = btnStartScan;
    this.clConfirmPage = clConfirmPage;
    this.etInputNo = etInputNo;
    this.etInputPhone = etInputPhone;
    this.etOutputPhone = etOutputPhone;
    this.ivInputListen = ivInputListen;
    this.llInputPage = llInputPage;
    this.llWaitPage = llWaitPage;
    this.openBoxName = openBoxName;
    this.tvBoxCompany = tvBoxCompany;
    this.tvBoxNo = tvBoxNo;
    this.tvBoxNumber = tvBoxNumber;
    this.tvBoxNumberInfo = tvBoxNumberInfo;
    this.tvBoxPhone = tvBoxPhone;
    this.tvBoxPhoneInfo = tvBoxPhoneInfo;
    this.tvCancleMerge = tvCancleMerge;
    this.tvDeliverTips = tvDeliverTips;
    this.tvInputCompany = tvInputCompany;
    this.tvInputInfo = tvInputInfo;
    this.tvMerge = tvMerge;
    this.tvMergeBox = tvMergeBox;
    this.tvOpenBoxCount = tvOpenBoxCount;
    this.tvOutputCompany = tvOutputCompany;
    this.tvOutputNumber = tvOutputNumber;
    this.tvOutputPhoneTitle = tvOutputPhoneTitle;
    this.tvPackageInfo = tvPackageInfo;
    this.tvUploadTime = tvUploadTime;
    this.tvUploadTitle = tvUploadTitle;
  }

  public static ActivityDeliverConfirmBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the two-argument overload with a null component, so no custom binding component
    // takes part.
    return inflate(inflater, null);
  }

  public static ActivityDeliverConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component along with the caller's root and attach flag.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityDeliverConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.activity_deliver_confirm and binds it through the library.
    // attachToRoot goes straight to the inflater, unlike the view-binding holders, which add the
    // root by hand.
    return ViewDataBinding.<ActivityDeliverConfirmBinding>inflateInternal(inflater, R.layout.activity_deliver_confirm, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityDeliverConfirmBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same path with no parent, so the root is neither attached nor given container layout params.
    return ViewDataBinding.<ActivityDeliverConfirmBinding>inflateInternal(inflater, R.layout.activity_deliver_confirm, null, false, component);
  }

  public static ActivityDeliverConfirmBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDeliverConfirmBinding bind(View view, Object component) {
    // The static ViewDataBinding.bind looks up the binding for this layout id. The cast relies on
    // the library returning a binding created for that layout, so view must be the root of an
    // activity_deliver_confirm tree.
    return (ActivityDeliverConfirmBinding)bind(component, view, R.layout.activity_deliver_confirm);
  }
}
