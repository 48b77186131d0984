/*
 * Holds the views of the camera layout: a FrameLayout root with a SurfaceView for the preview and
 * a ViewfinderView drawn over it. Every way of creating a binding goes through bind, which needs
 * both children to be present.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.uuzuche.lib_zxing.view.ViewfinderView;

public final class MyCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so a binding exists only after bind has found both views.
   */
  private MyCameraBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout parameters. The manual addView
    // below runs when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.my_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCameraBinding bind(@NonNull View rootView) {
    // Records which lookup is running. If a check breaks out of the block, the exception after it
    // reports that ID.
    int id;
    missingId: {
      // The preview surface is checked first. If both views are missing, only preview_view is
      // named in the error.
      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, R.id.preview_view);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, R.id.viewfinder_view);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout.
      return new MyCameraBinding((FrameLayout) rootView, previewView, viewfinderView);
    }
    // Runs only after a break, turning the remembered ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
