/*
 * Inflates or wraps the launch screen layout and exposes its root FrameLayout and three required
 * children as typed fields. Both inflate overloads end in bind, which looks each child up by id.
 * The constructor is private, so an instance exists only after every lookup has succeeded, and
 * callers can use each field without a null check.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLaunchBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is typed FrameLayout because bind casts the view
   * it is given to that type, so a layout whose root is another class fails with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAppName;

  private ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivIcon, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean expressNoList) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent, which is the view bind needs. A non-null parent still supplies layout params,
    // and attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    // When the flag is true, parent must be non-null, because addView is called on it.
    if (expressNoList) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ActivityLaunchBinding((FrameLayout) rootView, container, ivIcon, tvAppName);
    }
    // After a break, id still holds the last id tried. For example, if container and iv_icon are
    // found but tv_app_name is not, the message carries tv_app_name's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
