/*
 * Binds the dialog_chose_fragment layout: a LinearLayout root with a title, cancel and confirm
 * buttons, and a RecyclerView named flowLayout. inflate builds the view tree and hands its root to
 * bind. bind locates the four children by id and throws on the first that is missing. A successful
 * bind yields an immutable holder whose fields are all non-null, with the root reachable through
 * getRoot.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class DialogChoseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView flowLayout;

  @NonNull
  public final TextView tvTitle;

  private DialogChoseFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull RecyclerView flowLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.flowLayout = flowLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root that bind expects, while the parent
    // still supplies layout params. attachToParent true then requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_chose_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoseFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first failure, leaving id on that entry. If flowLayout is missing,
    // btnCancel and btnConfirm were found, tvTitle is skipped, and the message names flowLayout.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      RecyclerView flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is this layout's LinearLayout root; a view of another type
      // throws ClassCastException.
      return new DialogChoseFragmentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          flowLayout, tvTitle);
    }
    // The full package:type/entry name of the failed id is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
