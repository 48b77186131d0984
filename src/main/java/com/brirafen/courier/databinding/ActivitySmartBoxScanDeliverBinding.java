/*
 * Holds the views of the scan-delivery layout as typed public fields: two editable number fields,
 * two delete icons, the OCR and finder views, and the tip, light, audio and confirm controls.
 * Instances come only from the static factories. These either inflate
 * R.layout.activity_smart_box_scan_deliver or bind a view tree already built from it, and each
 * path goes through a ViewDataBinding helper that builds the concrete subclass. Unlike the
 * phone-delivery binding, this one declares no view model field and no setter, so the views carry
 * no bound data.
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
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;

public abstract class ActivitySmartBoxScanDeliverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final DyOcrView dyOcrView;

  @NonNull
  public final EditText etExpressNumber;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ViewFinderView finderView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDeletePhone;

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
   * Receives the views already cast by the subclass and stores each one once. Any new view in the
   * layout must be added both here and as a field.
   */
  protected ActivitySmartBoxScanDeliverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton confirm, DyOcrView dyOcrView, EditText etExpressNumber,
      EditText etPhoneNumber, ViewFinderView finderView, ImageView ivAudio, ImageView ivDelete,
      ImageView ivDeletePhone, ImageView ivLight, LinearLayout llMid, RelativeLayout rlTip,
      TextView tvExpressName, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.dyOcrView = dyOcrView;
    this.etExpressNumber = etExpressNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.finderView = finderView;
    this.ivAudio = ivAudio;
    this.ivDelete = ivDelete;
    this.ivDeletePhone = ivDeletePhone;
    this.ivLight = ivLight;
    this.llMid = llMid;
    this.rlTip = rlTip;
    this.tvExpressName = tvExpressName;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivitySmartBoxScanDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is unused. The call only precedes delegation to the overload that
    // takes a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySmartBoxScanDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySmartBoxScanDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. When attachToRoot is true and root is non-null,
    // the inflated view is also added to root.
    return ViewDataBinding.<ActivitySmartBoxScanDeliverBinding>inflateInternal(inflater, R.layout.activity_smart_box_scan_deliver, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmartBoxScanDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivitySmartBoxScanDeliverBinding>inflateInternal(inflater, R.layout.activity_smart_box_scan_deliver, null, false, component);
  }

  /**
   * For a view that is already inflated. Binding a view from a different layout does not yield
   * this type.
   */
  public static ActivitySmartBoxScanDeliverBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySmartBoxScanDeliverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the helper returning the subclass registered for this layout.
    return (ActivitySmartBoxScanDeliverBinding)bind(component, view, R.layout.activity_smart_box_scan_deliver);
  }
}
