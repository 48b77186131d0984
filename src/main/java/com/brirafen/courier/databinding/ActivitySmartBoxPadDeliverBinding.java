/*
 * Declares the views of the smart-box pad deliver screen and the viewModel variable that a
 * subclass binds to them. The model lives in mViewModel, marked bindable. The subclass implements
 * setViewModel and schedules the rebind; getViewModel only reads the field. Each static inflate
 * and bind method ends in the library's inflateInternal or bind with this layout id, and the
 * shorter ones supply the default binding component.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.smartInfo.SmartDeliverConfirmModel;

/**
 * Data binding for R.layout.activity_smart_box_pad_deliver. The express number and phone fields
 * follow viewModel.orderEditTextInfo both ways (see ActivitySmartBoxPadDeliverBindingImpl).
 */
public abstract class ActivitySmartBoxPadDeliverBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInputCompany;

  /**
   * A ClearEditTextView from the app's widget package; the subclass writes its text from the model
   * and copies each edit back.
   */
  @NonNull
  public final com.brirafen.couriers.weight.ClearEditTextView etInputNo;

  @NonNull
  public final ImageView ivInputListen;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final Button btnInputEnter;

  /**
   * Stays null until setViewModel is called; with null, the next rebind writes null text to both
   * input fields.
   */
  @Bindable
  protected SmartDeliverConfirmModel mViewModel;

  /**
   * The local field count is the number of observable objects the subclass may register for change
   * callbacks.
   */
  protected ActivitySmartBoxPadDeliverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInputCompany, com.brirafen.couriers.weight.ClearEditTextView etInputNo, ImageView ivInputListen, EditText etInputPhone,
      Button btnInputEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInputCompany = tvInputCompany;
    this.etInputNo = etInputNo;
    this.ivInputListen = ivInputListen;
    this.etInputPhone = etInputPhone;
    this.btnInputEnter = btnInputEnter;
  }

  public abstract void setViewModel(@Nullable SmartDeliverConfirmModel viewModel);

  @Nullable
  public SmartDeliverConfirmModel getViewModel() {
    // Returns the model last set, even when the rebind that applies it to the views has not run
    // yet.
    return mViewModel;
  }

  @NonNull
  public static ActivitySmartBoxPadDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartBoxPadDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartBoxPadDeliverBinding>inflateInternal(inflater, R.layout.activity_smart_box_pad_deliver, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartBoxPadDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartBoxPadDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent and given no container layout parameters; the caller places the
    // root.
    return ViewDataBinding.<ActivitySmartBoxPadDeliverBinding>inflateInternal(inflater, R.layout.activity_smart_box_pad_deliver, null, false, component);
  }

  public static ActivitySmartBoxPadDeliverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartBoxPadDeliverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the library chooses the
    // binding class by layout id.
    return (ActivitySmartBoxPadDeliverBinding)bind(component, view, R.layout.activity_smart_box_pad_deliver);
  }
}
