/*
 * Wraps the face-verification layout in typed view references. inflate builds the tree from
 * R.layout.activity_face_verify and passes it to bind. bind looks up each of the eight required
 * child views by ID and hands them, with the ConstraintLayout root, to the private constructor. An
 * instance only exists when every lookup succeeded, so callers can read any public field without a
 * null check. Each binding stays tied to the single view tree it was built from.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.user.faceVerify.CheckFaceView;

public final class ActivityFaceVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText authenticationIdcard;

  @NonNull
  public final EditText authenticationName;

  @NonNull
  public final Button authenticationNext;

  @NonNull
  public final LinearLayout authenticationPageOne;

  @NonNull
  public final CheckFaceView checkView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatButton takePhoto;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityFaceVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText authenticationIdcard, @NonNull EditText authenticationName,
      @NonNull Button authenticationNext, @NonNull LinearLayout authenticationPageOne,
      @NonNull CheckFaceView checkView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatButton takePhoto, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.authenticationIdcard = authenticationIdcard;
    this.authenticationName = authenticationName;
    this.authenticationNext = authenticationNext;
    this.authenticationPageOne = authenticationPageOne;
    this.checkView = checkView;
    this.frameLayout = frameLayout;
    this.takePhoto = takePhoto;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // parameters are generated from it, and attaching is done by hand below. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_face_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceVerifyBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A null lookup leaves the labeled block through break. id was assigned just before that
    // lookup, so it names the missing view afterwards. For example, if authentication_idcard and
    // authentication_name are found but authentication_next is not, id stays
    // R.id.authentication_next and the five later lookups never run.
    missingId: {
      id = R.id.authentication_idcard;
      EditText authenticationIdcard = ViewBindings.findChildViewById(rootView, id);
      if (authenticationIdcard == null) {
        break missingId;
      }

      id = R.id.authentication_name;
      EditText authenticationName = ViewBindings.findChildViewById(rootView, id);
      if (authenticationName == null) {
        break missingId;
      }

      id = R.id.authentication_next;
      Button authenticationNext = ViewBindings.findChildViewById(rootView, id);
      if (authenticationNext == null) {
        break missingId;
      }

      id = R.id.authentication_page_one;
      LinearLayout authenticationPageOne = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPageOne == null) {
        break missingId;
      }

      id = R.id.checkView;
      CheckFaceView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      AppCompatButton takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityFaceVerifyBinding((ConstraintLayout) rootView, authenticationIdcard,
          authenticationName, authenticationNext, authenticationPageOne, checkView, frameLayout,
          takePhoto, viewFinder);
    }
    // getResourceName returns a package-qualified name of the form package:id/entry, so the
    // message shows the layout's ID name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
