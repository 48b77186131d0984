/*
 * View binding for the fragment_express_company layout, whose root is a SmartRefreshLayout
 * wrapping one RecyclerView. The inflate overloads inflate without attaching, add the root to the
 * parent by hand when asked, and then call bind. bind looks up the single child and throws a
 * NullPointerException naming it if it is absent.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentExpressCompanyBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  private FragmentExpressCompanyBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpressCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_express_company, parent, false);
    if (attachToParent) {
      // A parent is required when attachToParent is true, since the view is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpressCompanyBinding bind(@NonNull View rootView) {
    // The root view is itself the refresh layout.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    // With only one child to find, the lookup and its error are inline, with no labeled block.
    int id = R.id.rv;
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // For example, the message ends with package:id/rv when the list is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails unless the layout's root is a SmartRefreshLayout.
    return new FragmentExpressCompanyBinding((SmartRefreshLayout) rootView, refreshLayout, rv);
  }
}
