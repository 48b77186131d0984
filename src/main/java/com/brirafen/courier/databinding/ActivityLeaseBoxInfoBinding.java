/*
 * Binds the lease box info layout, whose root is a LinearLayout, to seven required children: two
 * containers, two images, a RecyclerView, a ViewPager and a text view. inflate creates the view
 * tree and bind resolves each child by id, so the private constructor runs only when all seven are
 * present. The id checks run in alphabetical order of the id names, so when several children are
 * missing, only the alphabetically first one is reported.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLeaseBoxInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so this type must match the
   * layout's real root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout boxFra;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Of two containers that share a type, each is found by its own id (box_fra, rl_right). The same
   * holds for the two ImageViews, iv_left and iv_right.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final ViewPager viewpager;

  private ActivityLeaseBoxInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout boxFra, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRight,
      @NonNull TextView tvEnter, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.boxFra = boxFra;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.rlRight = rlRight;
    this.tvEnter = tvEnter;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent and false, so the returned root is detached and has
   * no parent layout params.
   */
  @NonNull
  public static ActivityLeaseBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaseBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean expressNoList) {
    // Passing false here keeps the inflated root as the return value, because true would make
    // LayoutInflater return the parent instead.
    View root = inflater.inflate(R.layout.activity_lease_box_info, parent, false);
    if (expressNoList) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaseBoxInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and yields null when the id
      // is absent, which triggers the break.
      id = R.id.box_fra;
      RelativeLayout boxFra = ViewBindings.findChildViewById(rootView, id);
      if (boxFra == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast is not checked earlier, so a root of another class throws a ClassCastException
      // here rather than a NullPointerException.
      return new ActivityLeaseBoxInfoBinding((LinearLayout) rootView, boxFra, ivLeft, ivRight,
          recyclerView, rlRight, tvEnter, viewpager);
    }
    // Resolving the numeric id back to its resource name makes the error name the missing view.
    // For example, if rl_right is absent but the four children before it exist, the message names
    // rl_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
