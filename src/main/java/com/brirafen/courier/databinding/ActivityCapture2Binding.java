/*
 * Gives typed access to the activity_capture2 layout: the root FrameLayout and four required child
 * views found by id. inflate builds the tree and passes it to bind, which looks up each child in
 * turn and either builds the holder or throws with the resource name of the first view it could
 * not find. Apart from these view references, the class keeps no state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityCapture2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activitySecond;

  @NonNull
  public final FrameLayout flMyContainer;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final TextView tvShoushu;

  /**
   * activitySecond receives the same FrameLayout as rootView, because bind passes the root for
   * both.
   */
  private ActivityCapture2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activitySecond, @NonNull FrameLayout flMyContainer,
      @NonNull ImageView openLight, @NonNull TextView openTv, @NonNull TextView tvShoushu) {
    this.rootView = rootView;
    this.activitySecond = activitySecond;
    this.flMyContainer = flMyContainer;
    this.openLight = openLight;
    this.openTv = openTv;
    this.tvShoushu = tvShoushu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapture2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapture2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root rather than
    // the parent; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_capture2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapture2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is set before each lookup so the code after this block names the right view; lookups run
    // in a fixed order, so when several views are missing only the first one is reported.
    missingId: {
      // Fails with ClassCastException before any lookup if the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.fl_my_container;
      FrameLayout flMyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMyContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_shoushu;
      TextView tvShoushu = ViewBindings.findChildViewById(rootView, id);
      if (tvShoushu == null) {
        break missingId;
      }

      return new ActivityCapture2Binding((FrameLayout) rootView, root, flMyContainer, openLight,
          openTv, tvShoushu);
    }
    // Reached only through a break; getResourceName returns the full package, type and entry name,
    // which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
