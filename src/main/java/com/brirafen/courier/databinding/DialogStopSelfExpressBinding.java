/*
 * Holds typed references to the views of the dialog_stop_self_express layout: an EditText, a
 * RecyclerView and two TextViews under a LinearLayout root. Both inflate overloads inflate the
 * layout and pass the tree to bind, and bind can also be called on a tree that already exists.
 * bind resolves every id once, so later code reads the public fields instead of searching the tree
 * again. If the layout lacks any of the four ids, bind throws a NullPointerException that names
 * that id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class DialogStopSelfExpressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvStopRemark;

  @NonNull
  public final TextView tvSubmit;

  private DialogStopSelfExpressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtRemark, @NonNull RecyclerView recycleView,
      @NonNull TextView tvStopRemark, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edtRemark = edtRemark;
    this.recycleView = recycleView;
    this.tvStopRemark = tvStopRemark;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopSelfExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopSelfExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, and attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stop_self_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopSelfExpressBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Ids are checked in a fixed order. If both edtRemark and tvSubmit are absent, the exception
    // names only edtRemark.
    missingId: {
      id = R.id.edtRemark;
      EditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvStopRemark;
      TextView tvStopRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvStopRemark == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new DialogStopSelfExpressBinding((LinearLayout) rootView, edtRemark, recycleView,
          tvStopRemark, tvSubmit);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
