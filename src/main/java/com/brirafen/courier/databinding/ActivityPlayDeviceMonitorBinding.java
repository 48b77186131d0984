/*
 * Defines typed, non-null references to the views of the activity_play_device_monitor layout, and
 * the static entry points that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. Because this class is abstract, each of those paths returns an instance of
 * a concrete subclass. That subclass finds the sixteen child views and passes them to the
 * protected constructor, which stores them once in final fields.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.brirafen.courier.R;
import com.brirafen.couriers.weight.NonDraggableSeekBar;
import com.brirafen.couriers.weight.ProgressView;

public abstract class ActivityPlayDeviceMonitorBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTopHead;

  @NonNull
  public final FrameLayout frLiveWindow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChangeScreen;

  @NonNull
  public final ImageView ivFullBack;

  @NonNull
  public final ImageView ivPalyPause;

  @NonNull
  public final LinearLayout llFullscreen;

  @NonNull
  public final LinearLayout llPalyPause;

  /**
   * Typed as the imported PlayWindow, so the view the layout holds at this id must be of that
   * class or the subclass's cast fails.
   */
  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final RelativeLayout rlFullSetting;

  /**
   * Declared as NonDraggableSeekBar rather than a plain SeekBar, so callers reach that widget's
   * own methods without casting.
   */
  @NonNull
  public final NonDraggableSeekBar seekBar;

  @NonNull
  public final TextView tvFullOut;

  @NonNull
  public final TextView tvOperationTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideospeed;

  /**
   * Each view parameter must sit in the same position as the field it fills. Neighbouring
   * parameters of one type, such as the four ImageViews, would otherwise be swapped without any
   * error. _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityPlayDeviceMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTopHead, FrameLayout frLiveWindow, ImageView ivBack, ImageView ivChangeScreen,
      ImageView ivFullBack, ImageView ivPalyPause, LinearLayout llFullscreen,
      LinearLayout llPalyPause, PlayWindow playWindow, ProgressView progressBar,
      RelativeLayout rlFullSetting, NonDraggableSeekBar seekBar, TextView tvFullOut,
      TextView tvOperationTime, TextView tvTitle, TextView tvVideospeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTopHead = flTopHead;
    this.frLiveWindow = frLiveWindow;
    this.ivBack = ivBack;
    this.ivChangeScreen = ivChangeScreen;
    this.ivFullBack = ivFullBack;
    this.ivPalyPause = ivPalyPause;
    this.llFullscreen = llFullscreen;
    this.llPalyPause = llPalyPause;
    this.playWindow = playWindow;
    this.progressBar = progressBar;
    this.rlFullSetting = rlFullSetting;
    this.seekBar = seekBar;
    this.tvFullOut = tvFullOut;
    this.tvOperationTime = tvOperationTime;
    this.tvTitle = tvTitle;
    this.tvVideospeed = tvVideospeed;
  }

  @NonNull
  public static ActivityPlayDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so the two-argument and four-argument overloads share one
    // inflation path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_play_device_monitor; root supplies layout parameters for the top view, and
    // when attachToRoot is true the new views are added to it.
    return ViewDataBinding.<ActivityPlayDeviceMonitorBinding>inflateInternal(inflater, R.layout.activity_play_device_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passes no parent, so the result comes back detached and without parent layout parameters.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityPlayDeviceMonitorBinding>inflateInternal(inflater, R.layout.activity_play_device_monitor, null, false, component);
  }

  public static ActivityPlayDeviceMonitorBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityPlayDeviceMonitorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from this layout; the cast assumes the binding returned for
    // that layout id is of this class.
    return (ActivityPlayDeviceMonitorBinding)bind(component, view, R.layout.activity_play_device_monitor);
  }
}
