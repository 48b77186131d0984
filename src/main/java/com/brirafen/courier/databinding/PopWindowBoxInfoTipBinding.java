/*
 * Holds the views of the pop-window box info tip layout: a RelativeLayout root with eleven
 * children. These include title and tip texts, a RecyclerView, a FrameLayout, left, center and
 * right controls, and a divider. Inflating always goes through bind. Bind looks up the children in
 * declaration order and builds the binding only if all eleven exist. Otherwise it throws naming
 * the first missing one.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class PopWindowBoxInfoTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton centerBut;

  @NonNull
  public final FrameLayout framelayout;

  /**
   * Declared as a LinearLayout, so the layout's leftBut must be that container type, not a button.
   */
  @NonNull
  public final LinearLayout leftBut;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView reportFailure;

  @NonNull
  public final AppCompatButton rightBut;

  @NonNull
  public final TextView rightTxt;

  @NonNull
  public final TextView titleTip;

  @NonNull
  public final TextView txtTip;

  /**
   * Kept as a plain View, so any view type with ID viewLine1 fits.
   */
  @NonNull
  public final View viewLine1;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private PopWindowBoxInfoTipBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton centerBut, @NonNull FrameLayout framelayout,
      @NonNull LinearLayout leftBut, @NonNull TextView leftTxt,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView reportFailure,
      @NonNull AppCompatButton rightBut, @NonNull TextView rightTxt, @NonNull TextView titleTip,
      @NonNull TextView txtTip, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.centerBut = centerBut;
    this.framelayout = framelayout;
    this.leftBut = leftBut;
    this.leftTxt = leftTxt;
    this.mRecyclerView = mRecyclerView;
    this.reportFailure = reportFailure;
    this.rightBut = rightBut;
    this.rightTxt = rightTxt;
    this.titleTip = titleTip;
    this.txtTip = txtTip;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowBoxInfoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowBoxInfoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters at this step. It receives the root below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_box_info_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowBoxInfoTipBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After any break, it tells the error path which view
    // was missing.
    int id;
    // All eleven checks share one exit through this label, so a failure skips the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.centerBut;
      AppCompatButton centerBut = ViewBindings.findChildViewById(rootView, R.id.centerBut);
      if (centerBut == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, R.id.framelayout);
      if (framelayout == null) {
        break missingId;
      }

      // The type here must match the layout. A view with this ID that is not a LinearLayout would
      // fail the assignment with ClassCastException rather than reach the null check.
      id = R.id.leftBut;
      LinearLayout leftBut = ViewBindings.findChildViewById(rootView, R.id.leftBut);
      if (leftBut == null) {
        break missingId;
      }

      id = R.id.leftTxt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, R.id.leftTxt);
      if (leftTxt == null) {
        break missingId;
      }

      // For example, if only mRecyclerView is absent, the four lookups before it succeed. id
      // becomes R.id.mRecyclerView, and reportFailure onward are never searched.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportFailure;
      TextView reportFailure = ViewBindings.findChildViewById(rootView, R.id.reportFailure);
      if (reportFailure == null) {
        break missingId;
      }

      id = R.id.rightBut;
      AppCompatButton rightBut = ViewBindings.findChildViewById(rootView, R.id.rightBut);
      if (rightBut == null) {
        break missingId;
      }

      id = R.id.rightTxt;
      TextView rightTxt = ViewBindings.findChildViewById(rootView, R.id.rightTxt);
      if (rightTxt == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, R.id.titleTip);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, R.id.txtTip);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, R.id.viewLine1);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast requires the root element to
      // be a RelativeLayout.
      return new PopWindowBoxInfoTipBinding((RelativeLayout) rootView, centerBut, framelayout,
          leftBut, leftTxt, mRecyclerView, reportFailure, rightBut, rightTxt, titleTip, txtTip,
          viewLine1);
    }
    // Only runs after a break, and reports just the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
