/*
 * Binds the activity_box_login layout, whose FrameLayout root holds a SurfaceView, a
 * ViewfinderView from the zxing library, an ImageView and two TextViews. inflate builds the view
 * tree and hands it to bind. bind resolves each child by id in a fixed order and throws if one is
 * absent, so only a complete set reaches the private constructor. The root is exposed twice,
 * through getRoot and through activitySecond, and both refer to the same object.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.uuzuche.lib_zxing.view.ViewfinderView;

public final class ActivityBoxLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activitySecond;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityBoxLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activitySecond, @NonNull ImageView openLight, @NonNull TextView openTv,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvName,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.activitySecond = activitySecond;
    this.openLight = openLight;
    this.openTv = openTv;
    this.surfaceView = surfaceView;
    this.tvName = tvName;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means that a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_box_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // activitySecond is the root itself rather than a child, so it gets no lookup or null check.
      // This cast fails with ClassCastException if the root is some other type.
      FrameLayout activitySecond = (FrameLayout) rootView;

      id = R.id.open_light;
      ImageView openLight = ViewBindings.findChildViewById(rootView, id);
      if (openLight == null) {
        break missingId;
      }

      id = R.id.open_tv;
      TextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ViewfinderView is checked last. When several views are missing, the message names the
      // earliest one in this order, so open_light is reported before viewfinderView.
      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityBoxLoginBinding((FrameLayout) rootView, activitySecond, openLight, openTv,
          surfaceView, tvName, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
