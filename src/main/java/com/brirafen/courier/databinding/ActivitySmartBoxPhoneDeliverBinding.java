/*
 * Exposes the views of the phone-delivery layout as typed public fields and creates instances by
 * inflating R.layout.activity_smart_box_phone_deliver or by binding a view that is already
 * inflated. Every factory ends in a ViewDataBinding helper keyed by that layout, and that helper
 * builds the concrete subclass that fills the fields. The overloads that are not deprecated pass a
 * null component. The bound view model sits in a protected field. The subclass's setViewModel
 * assigns it, and getViewModel reads it back.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.smartInfo.SmartDeliverConfirmModel;
import com.brirafen.couriers.weight.ClearEditTextView;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;

/**
 * The fields are final and are set once by the constructor, so a maintainer adding a view to the
 * layout must extend both the field list and the constructor signature.
 */
public abstract class ActivitySmartBoxPhoneDeliverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final DyOcrView dyOcrView;

  @NonNull
  public final ClearEditTextView etInputNo;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ViewFinderView finderView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvTip;

  /**
   * Stays null until setViewModel runs, so getViewModel returns null for a freshly inflated
   * binding.
   */
  protected SmartDeliverConfirmModel mViewModel;

  /**
   * The view arguments arrive already cast by the subclass from its mapped bindings array.
   * _localFieldCount is the number of observable objects the subclass will register for change
   * tracking.
   */
  protected ActivitySmartBoxPhoneDeliverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton confirm, DyOcrView dyOcrView,
      ClearEditTextView etInputNo, EditText etPhoneNumber, ViewFinderView finderView,
      ImageView ivAudio, ImageView ivLight, LinearLayout llMid, RelativeLayout rlTip,
      TextView tvExpressName, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.dyOcrView = dyOcrView;
    this.etInputNo = etInputNo;
    this.etPhoneNumber = etPhoneNumber;
    this.finderView = finderView;
    this.ivAudio = ivAudio;
    this.ivLight = ivLight;
    this.llMid = llMid;
    this.rlTip = rlTip;
    this.tvExpressName = tvExpressName;
    this.tvTip = tvTip;
  }

  /**
   * Abstract because storing the model also has to flag the dirty state and request a rebind. Only
   * the generated subclass knows which flag bit to set.
   */
  public abstract void setViewModel(@Nullable SmartDeliverConfirmModel viewModel);

  @Nullable
  public SmartDeliverConfirmModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySmartBoxPhoneDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The return value is discarded. The call is made here before delegating to the four-argument
    // overload with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySmartBoxPhoneDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates the layout and returns its binding. When attachToRoot is true and root is non-null,
   * the inflated view is also added to root.
   */
  @NonNull
  @Deprecated
  public static ActivitySmartBoxPhoneDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartBoxPhoneDeliverBinding>inflateInternal(inflater, R.layout.activity_smart_box_phone_deliver, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmartBoxPhoneDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartBoxPhoneDeliverBinding>inflateInternal(inflater, R.layout.activity_smart_box_phone_deliver, null, false, component);
  }

  /**
   * Binds to a view tree that was already inflated from this layout instead of inflating a new
   * one.
   */
  public static ActivitySmartBoxPhoneDeliverBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySmartBoxPhoneDeliverBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySmartBoxPhoneDeliverBinding)bind(component, view, R.layout.activity_smart_box_phone_deliver);
  }
}
