/*
 * Binds the LinearLayout root, one Button and one EditText of activity_test_mqttone by id lookup.
 * inflate optionally attaches the root to a parent itself, and bind throws if either id cannot be
 * found.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestMqttoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final EditText etNo;

  /**
   * Only bind calls this constructor, after both views were found.
   */
  private ActivityTestMqttoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull EditText etNo) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.etNo = etNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMqttoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMqttoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_mqttone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestMqttoneBinding bind(@NonNull View rootView) {
    // Keeps the id last tried so the error message can name it.
    int id;
    // A failed lookup breaks to the throw. If btn_no is missing, et_no is never searched.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.et_no;
      EditText etNo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityTestMqttoneBinding((LinearLayout) rootView, btnNo, etNo);
    }
    // Turns the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
