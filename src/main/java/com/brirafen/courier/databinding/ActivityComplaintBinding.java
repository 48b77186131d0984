/*
 * Gives typed, non-null access to the six required views of the activity_complaint layout, rooted
 * in a LinearLayout. Both inflate overloads produce the view tree and pass its root to bind. bind
 * either returns a holder with every view found, or throws naming the first id it could not find.
 * Instances are immutable, and the private constructor leaves bind as the only way to build one.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The six public fields are final and checked non-null by bind before construction, so callers can
 * use them without null checks.
 */
public final class ActivityComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RelativeLayout rlGruopmain;

  /**
   * bind only locates this RecyclerView; nothing in this holder gives it an adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rlPictureSuccess;

  @NonNull
  public final TextView star;

  @NonNull
  public final TextView tvCount;

  private ActivityComplaintBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etContent, @NonNull RelativeLayout rlGruopmain,
      @NonNull RecyclerView rlPictureSuccess, @NonNull TextView star, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.rlGruopmain = rlGruopmain;
    this.rlPictureSuccess = rlPictureSuccess;
    this.star = star;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attach, which suits a root that is set as
    // an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the returned view is
    // always the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the result the same whether or not a parent is used; a
      // null parent with attach set to true is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in field order, so when several views are absent only the earliest one in this
    // sequence is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rl_gruopmain;
      RelativeLayout rlGruopmain = ViewBindings.findChildViewById(rootView, id);
      if (rlGruopmain == null) {
        break missingId;
      }

      id = R.id.rl_picture_success;
      RecyclerView rlPictureSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlPictureSuccess == null) {
        break missingId;
      }

      id = R.id.star;
      TextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Narrowing rootView to LinearLayout requires the layout root to be that type; otherwise a
      // ClassCastException is thrown before any holder exists.
      return new ActivityComplaintBinding((LinearLayout) rootView, btnSubmit, etContent,
          rlGruopmain, rlPictureSuccess, star, tvCount);
    }
    // getResourceName turns the stored int id into its package:type/entry form so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
