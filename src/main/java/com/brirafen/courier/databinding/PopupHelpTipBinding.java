/*
 * Inflates or wraps the popup_help_tip layout and exposes its LinearLayout root and one TextView
 * as typed fields. Both inflate overloads lead into bind, which looks the TextView up by id and
 * either builds the binding or throws naming the absent id, so a returned instance holds non-null
 * views.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupHelpTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpContent;

  private PopupHelpTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpContent) {
    this.rootView = rootView;
    this.tvHelpContent = tvHelpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHelpTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHelpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching the root; attaching is then done explicitly, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.popup_help_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHelpTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_help_content;
      TextView tvHelpContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelpContent == null) {
        break missingId;
      }

      return new PopupHelpTipBinding((LinearLayout) rootView, tvHelpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
