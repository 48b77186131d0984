/*
 * Wraps the activity_bind_zfb layout, a LinearLayout root holding two buttons and three text
 * fields, in an object whose public final fields point straight at those views. Both inflate
 * overloads end in bind. bind looks up each child by id once and passes all five to the private
 * constructor, so a built instance never holds a null view. Callers then read the fields instead
 * of looking the views up themselves.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityBindZfbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindEnter;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final EditText etAli;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etName;

  private ActivityBindZfbBinding(@NonNull LinearLayout rootView, @NonNull Button bindEnter,
      @NonNull Button btnMessage, @NonNull EditText etAli, @NonNull EditText etMessage,
      @NonNull EditText etName) {
    this.rootView = rootView;
    this.bindEnter = bindEnter;
    this.btnMessage = btnMessage;
    this.etAli = etAli;
    this.etMessage = etMessage;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindZfbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters. Attaching happens on the next line, which therefore needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_zfb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindZfbBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup below breaks out of this labeled block on the first null, which skips the
    // constructor, and later ids are then never checked. Example: if et_ali is absent, id still
    // holds R.id.et_ali when the block exits, and the exception names that resource.
    missingId: {
      id = R.id.bind_enter;
      Button bindEnter = ViewBindings.findChildViewById(rootView, id);
      if (bindEnter == null) {
        break missingId;
      }

      id = R.id.btn_message;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.et_ali;
      EditText etAli = ViewBindings.findChildViewById(rootView, id);
      if (etAli == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityBindZfbBinding((LinearLayout) rootView, bindEnter, btnMessage, etAli,
          etMessage, etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
