/*
 * Binds the dialog_auth_method_alert layout, a LinearLayout root holding two LinearLayout option
 * buttons and a cancel TextView. inflate builds the view tree and passes its root to bind, which
 * resolves the three children by id and fails on the first missing one. The holder exposes the
 * children as final fields and the root through getRoot.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class DialogAuthMethodAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAlipay;

  @NonNull
  public final LinearLayout btnAppAuth;

  @NonNull
  public final TextView btnCancel;

  private DialogAuthMethodAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAlipay, @NonNull LinearLayout btnAppAuth,
      @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnAppAuth = btnAppAuth;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthMethodAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container resolves the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthMethodAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root that bind expects; the parent still
    // supplies layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_auth_method_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthMethodAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If btnAppAuth is missing, the break leaves id at R.id.btnAppAuth, btnCancel is never looked
    // up, and the exception names btnAppAuth.
    missingId: {
      id = R.id.btnAlipay;
      LinearLayout btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btnAppAuth;
      LinearLayout btnAppAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAppAuth == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast holds only when the view passed in is the layout's LinearLayout root.
      return new DialogAuthMethodAlertBinding((LinearLayout) rootView, btnAlipay, btnAppAuth,
          btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
