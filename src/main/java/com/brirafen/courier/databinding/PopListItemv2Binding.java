/*
 * Wraps the second pop-list item layout: a LinearLayout root with one TextView. This binding class
 * serves pop_list_itemv2, while another class binds pop_list_item, and both use the ID tv_num. All
 * inflating ends in bind, which requires that view.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class PopListItemv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so every instance has passed the tv_num check in bind.
   */
  private PopListItemv2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListItemv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopListItemv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this resource differs from the other list item binding. The parent supplies layout
    // parameters, and the root is added to it below when requested.
    View root = inflater.inflate(R.layout.pop_list_itemv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListItemv2Binding bind(@NonNull View rootView) {
    // The same ID name works in both layouts because the lookup searches only this root's views.
    TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
    if (tvNum == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.tv_num);
      // A missing view fails here, with a message built from the ID's resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast requires the layout's root element to be a LinearLayout.
    return new PopListItemv2Binding((LinearLayout) rootView, tvNum);
  }
}
