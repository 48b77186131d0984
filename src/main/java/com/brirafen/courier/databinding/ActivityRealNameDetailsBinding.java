/*
 * Provides typed access to the views of the activity_real_name_details layout, whose root is a
 * FrameLayout. Both inflate methods inflate that layout and delegate to bind. bind looks up seven
 * required children by id, constructing the binding only if all exist and otherwise throwing a
 * NullPointerException naming the first missing id. The fields are set once by the private
 * constructor, and getRoot returns the view bind was given.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRealNameDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A descendant with the id frameLayout, separate from rootView although both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView realnameHead;

  @NonNull
  public final RelativeLayout rlRealName;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCreMobile;

  @NonNull
  public final TextView tvIDCard;

  @NonNull
  public final TextView tvRealName;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private ActivityRealNameDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView realnameHead,
      @NonNull RelativeLayout rlRealName, @NonNull TextView tvCopy, @NonNull TextView tvCreMobile,
      @NonNull TextView tvIDCard, @NonNull TextView tvRealName) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.realnameHead = realnameHead;
    this.rlRealName = rlRealName;
    this.tvCopy = tvCopy;
    this.tvCreMobile = tvCreMobile;
    this.tvIDCard = tvIDCard;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_real_name_details, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent must not be true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups follow the order frameLayout, realname_head, rlRealName, tvCopy, tvCreMobile,
    // tvIDCard, tvRealName, each setting id first. If only tvIDCard is missing, id is
    // R.id.tvIDCard when the block exits.
    missingId: {
      id = R.id.frameLayout;
      // The search covers only the root's children, so it cannot return rootView even if the root
      // carried the frameLayout id.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.realname_head;
      ImageView realnameHead = ViewBindings.findChildViewById(rootView, id);
      if (realnameHead == null) {
        break missingId;
      }

      id = R.id.rlRealName;
      RelativeLayout rlRealName = ViewBindings.findChildViewById(rootView, id);
      if (rlRealName == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCreMobile;
      TextView tvCreMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCreMobile == null) {
        break missingId;
      }

      id = R.id.tvIDCard;
      TextView tvIDCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIDCard == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityRealNameDetailsBinding((FrameLayout) rootView, frameLayout, realnameHead,
          rlRealName, tvCopy, tvCreMobile, tvIDCard, tvRealName);
    }
    // Builds the message from the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
