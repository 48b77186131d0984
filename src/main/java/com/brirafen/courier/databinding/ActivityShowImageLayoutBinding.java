/*
 * Inflates the image-viewer layout and resolves its back ImageView, page TextView and
 * HackyViewPager into final fields next to the root LinearLayout. inflate always delegates to
 * bind, which checks the three ids in order and throws a NullPointerException naming the first one
 * it cannot find. Because the private constructor is reached only from bind, a returned binding
 * never holds a null view.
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

import com.brirafen.courier.R;
import com.lwb.framelibrary.widget.HackyViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view Binding object can inflate xml layout/activity_show_image_layout.xml
* to access the any View with an ID in this layout.
 */
public final class ActivityShowImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final HackyViewPager viewPage;

  private ActivityShowImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvPage, @NonNull HackyViewPager viewPage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvPage = tvPage;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here; the root is attached by addView only after
    // inflation, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the view not found. For example, if tvPage is absent, id is
    // R.id.tvPage and viewPage is never searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.viewPage;
      HackyViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActivityShowImageLayoutBinding((LinearLayout) rootView, ivBack, tvPage,
          viewPage);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
