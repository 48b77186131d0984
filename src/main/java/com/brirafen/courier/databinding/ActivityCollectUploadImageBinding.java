/*
 * Binds the activity_collect_upload_image layout, a LinearLayout with a submit button, two
 * RecyclerViews and two count text views, to typed fields. inflate hands the new view tree to
 * bind, which resolves all five IDs under the root and builds the binding only if each one exists.
 * Otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCollectUploadImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * rvInnerPhotos and rvOuterPhotos are separate lists that pair by name with tvInnerCount and
   * tvOuterCount; nothing in this class links a count view to its list.
   */
  @NonNull
  public final RecyclerView rvInnerPhotos;

  @NonNull
  public final RecyclerView rvOuterPhotos;

  @NonNull
  public final TextView tvInnerCount;

  @NonNull
  public final TextView tvOuterCount;

  private ActivityCollectUploadImageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull RecyclerView rvInnerPhotos,
      @NonNull RecyclerView rvOuterPhotos, @NonNull TextView tvInnerCount,
      @NonNull TextView tvOuterCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rvInnerPhotos = rvInnerPhotos;
    this.rvOuterPhotos = rvOuterPhotos;
    this.tvInnerCount = tvInnerCount;
    this.tvOuterCount = tvOuterCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, never to the inflater. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_collect_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectUploadImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Lookups run btn_submit, rv_inner_photos, rv_outer_photos, tv_inner_count, tv_outer_count.
      // For example, if both count views were missing, only tv_inner_count would be reported,
      // because it is checked first.
      id = R.id.rv_inner_photos;
      RecyclerView rvInnerPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInnerPhotos == null) {
        break missingId;
      }

      id = R.id.rv_outer_photos;
      RecyclerView rvOuterPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOuterPhotos == null) {
        break missingId;
      }

      id = R.id.tv_inner_count;
      TextView tvInnerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInnerCount == null) {
        break missingId;
      }

      id = R.id.tv_outer_count;
      TextView tvOuterCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOuterCount == null) {
        break missingId;
      }

      // The outer element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCollectUploadImageBinding((LinearLayout) rootView, btnSubmit,
          rvInnerPhotos, rvOuterPhotos, tvInnerCount, tvOuterCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
