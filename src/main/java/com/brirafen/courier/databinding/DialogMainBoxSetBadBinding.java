/*
 * Holds typed references to the views of the dialog_main_box_set_bad layout, whose root is a
 * CardView. Both inflate overloads build the view tree and pass its root to bind, which looks up
 * nine child ids in a fixed order and hands the results to the private constructor. bind can also
 * be called directly on a tree inflated elsewhere. Once built, the fields never change, and
 * getRoot returns the same CardView that bind received.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMainBoxSetBadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View fragmentPackageViewOne;

  @NonNull
  public final View fragmentPackageViewThree;

  @NonNull
  public final View fragmentPackageViewTwo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBox;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZhugui;

  /**
   * Private, so instances come only from bind, and bind calls this only after every lookup
   * returned a non-null view; each public field is therefore set and non-null.
   */
  private DialogMainBoxSetBadBinding(@NonNull CardView rootView,
      @NonNull View fragmentPackageViewOne, @NonNull View fragmentPackageViewThree,
      @NonNull View fragmentPackageViewTwo, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlBox, @NonNull TextView tvBox, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull TextView tvZhugui) {
    this.rootView = rootView;
    this.fragmentPackageViewOne = fragmentPackageViewOne;
    this.fragmentPackageViewThree = fragmentPackageViewThree;
    this.fragmentPackageViewTwo = fragmentPackageViewTwo;
    this.ivBack = ivBack;
    this.rlBox = rlBox;
    this.tvBox = tvBox;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvZhugui = tvZhugui;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainBoxSetBadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainBoxSetBadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the attach
    // happens below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_main_box_set_bad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainBoxSetBadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.fragment_package_view_one;
      View fragmentPackageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPackageViewOne == null) {
        break missingId;
      }

      id = R.id.fragment_package_view_three;
      View fragmentPackageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPackageViewThree == null) {
        break missingId;
      }

      id = R.id.fragment_package_view_two;
      View fragmentPackageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPackageViewTwo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Each cast throws ClassCastException if the view under that id has another type. A missing
      // view still reaches the null check, because casting null succeeds.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_box;
      RelativeLayout rlBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBox == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zhugui;
      TextView tvZhugui = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZhugui == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new DialogMainBoxSetBadBinding((CardView) rootView, fragmentPackageViewOne,
          fragmentPackageViewThree, fragmentPackageViewTwo, ivBack, rlBox, tvBox, tvSubmit,
          tvTitle, tvZhugui);
    }
    // Reached only through break missingId, with id still holding the lookup that returned null.
    // For example, if tv_box is absent, the message ends with the resource name of R.id.tv_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
