/*
 * Finds the three required children of the activity_web_view layout, which are a video container
 * frame, a TextView and a WebView. It wraps them with the root FrameLayout in a holder whose
 * fields never change. inflate always inflates detached, attaches afterwards if asked and then
 * calls bind. bind searches each id in turn and throws on the first one that is absent.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final WebView webviewPolicy;

  /**
   * Private so holders come only from bind, after every view has been found.
   */
  private ActivityWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull TextView tvContent,
      @NonNull WebView webviewPolicy) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.tvContent = tvContent;
    this.webviewPolicy = webviewPolicy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent still supplies layout params but the result
    // is the layout root, not the parent. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // missing. For example, if tv_content is absent, id holds R.id.tv_content and the message
    // names it.
    missingId: {
      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.webview_policy;
      WebView webviewPolicy = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webviewPolicy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityWebViewBinding((FrameLayout) rootView, flVideoContainer, tvContent,
          webviewPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in the form package:id/entry, for example ending
    // in id/webview_policy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
