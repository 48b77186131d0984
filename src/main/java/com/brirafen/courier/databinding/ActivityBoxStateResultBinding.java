/*
 * Binds the activity_box_state_result layout, a LinearLayout root with one ImageView and two
 * TextViews, and exposes each as a non-null public field. inflate creates the view tree without
 * attaching it, attaches it to parent only when asked, and passes it to bind. bind resolves the
 * three ids in order and builds the instance only when all of them are found.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityBoxStateResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxStateIv;

  @NonNull
  public final TextView boxStateMsg;

  @NonNull
  public final TextView boxStateState;

  private ActivityBoxStateResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView boxStateIv,
      @NonNull TextView boxStateMsg, @NonNull TextView boxStateState) {
    this.rootView = rootView;
    this.boxStateIv = boxStateIv;
    this.boxStateMsg = boxStateMsg;
    this.boxStateState = boxStateState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxStateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxStateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the control of attachToParent. parent
    // must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.activity_box_state_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxStateResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Leaving the block early keeps id at the first missing view. For example, a layout without
    // box_state_msg throws naming R.id.box_state_msg, and box_state_state is never checked.
    missingId: {
      id = R.id.box_state_iv;
      ImageView boxStateIv = ViewBindings.findChildViewById(rootView, id);
      if (boxStateIv == null) {
        break missingId;
      }

      id = R.id.box_state_msg;
      TextView boxStateMsg = ViewBindings.findChildViewById(rootView, id);
      if (boxStateMsg == null) {
        break missingId;
      }

      id = R.id.box_state_state;
      TextView boxStateState = ViewBindings.findChildViewById(rootView, id);
      if (boxStateState == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivityBoxStateResultBinding((LinearLayout) rootView, boxStateIv, boxStateMsg,
          boxStateState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
