/*
 * Exposes the play button, progress SeekBar and VideoView of activity_video_view as public final
 * fields, with static inflate and bind factories. The plain overloads pass a null component to the
 * deprecated ones. Those call the ViewDataBinding runtime with R.layout.activity_video_view to get
 * the concrete binding.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ActivityVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final SeekBar pbProgress;

  @NonNull
  public final VideoView vvVideo;

  /**
   * Stores views found by the subclass. _localFieldCount is the base class's count of observed
   * fields.
   */
  protected ActivityVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPlay, SeekBar pbProgress, VideoView vvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.pbProgress = pbProgress;
    this.vvVideo = vvVideo;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is not used; null is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Uses the overload that inflates without a parent.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view with a null component.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached because the root is null and attaching is false.
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result the base bind finds for this layout id.
    return (ActivityVideoViewBinding)bind(component, view, R.layout.activity_video_view);
  }
}
