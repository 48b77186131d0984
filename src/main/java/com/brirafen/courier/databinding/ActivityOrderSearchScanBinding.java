/*
 * Binds the scan search screen, whose root is a FrameLayout, to typed fields. The inflate
 * overloads build R.layout.activity_order_search_scan and pass it to bind. bind finds five
 * children by ID and builds a binding whose fields are final. activitySecond is the exception: it
 * is not looked up but is the root view itself, so it and getRoot() hold the same object.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityOrderSearchScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activitySecond;

  @NonNull
  public final FrameLayout flMyContainer;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final RadioButton rbGet;

  @NonNull
  public final RadioButton rbSend;

  @NonNull
  public final RadioGroup rgSearch;

  private ActivityOrderSearchScanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activitySecond, @NonNull FrameLayout flMyContainer,
      @NonNull ImageView openLight, @NonNull RadioButton rbGet, @NonNull RadioButton rbSend,
      @NonNull RadioGroup rgSearch) {
    this.rootView = rootView;
    this.activitySecond = activitySecond;
    this.flMyContainer = flMyContainer;
    this.openLight = openLight;
    this.rbGet = rbGet;
    this.rbSend = rbSend;
    this.rgSearch = rgSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSearchScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSearchScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the inflated FrameLayout and not the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_search_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSearchScanBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The root itself fills this field, so it needs no lookup or null check. A root that is not
      // a FrameLayout throws a ClassCastException here, before any child is searched.
      FrameLayout activitySecond = (FrameLayout) rootView;

      // id is set before each search, so a break reports the ID being searched. Of the five
      // children, the first one absent in this order is the one named.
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

      id = R.id.rb_get;
      RadioButton rbGet = ViewBindings.findChildViewById(rootView, id);
      if (rbGet == null) {
        break missingId;
      }

      id = R.id.rb_send;
      RadioButton rbSend = ViewBindings.findChildViewById(rootView, id);
      if (rbSend == null) {
        break missingId;
      }

      id = R.id.rg_search;
      RadioGroup rgSearch = ViewBindings.findChildViewById(rootView, id);
      if (rgSearch == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The two FrameLayout arguments are one
      // object: the root is stored both as rootView and as activitySecond.
      return new ActivityOrderSearchScanBinding((FrameLayout) rootView, activitySecond,
          flMyContainer, openLight, rbGet, rbSend, rgSearch);
    }
    // getResourceName gives the full package:type/entry name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
