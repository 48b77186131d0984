/*
 * View-binding holder for fragment_order_search, whose root SmartRefreshLayout is also srRefresh
 * and holds the rv_search list. inflate inflates detached, attaches to the parent on request, then
 * calls bind. bind needs rv_search among the root's descendants and throws a NullPointerException
 * naming it otherwise.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrderSearchBinding implements ViewBinding {
    private final SmartRefreshLayout rootView;

    public final RecyclerView rvSearch;

    /**
     * The same object as getRoot(), since the refresh layout is the root.
     */
    public final SmartRefreshLayout srRefresh;

    private FragmentOrderSearchBinding(SmartRefreshLayout rootView, RecyclerView rvSearch,
            SmartRefreshLayout srRefresh) {
        this.rootView = rootView;
        this.rvSearch = rvSearch;
        this.srRefresh = srRefresh;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching means bind receives the layout root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_order_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOrderSearchBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rv_search;
            RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }

            // Cast from the root instead of looked up, so it cannot be reported missing; a root of
            // another type throws ClassCastException.
            SmartRefreshLayout srRefresh = (SmartRefreshLayout) rootView;

            return new FragmentOrderSearchBinding((SmartRefreshLayout) rootView, rvSearch, srRefresh);
        }
        // rv_search is the only id that can be named here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
