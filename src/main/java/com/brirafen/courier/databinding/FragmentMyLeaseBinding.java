/*
 * View-binding holder for fragment_my_lease, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView. inflate inflates detached, adds the root to the parent only on request, then calls
 * bind. bind looks up only recycler_view and takes the refresh layout from the root itself,
 * throwing a NullPointerException with the resource name when the list is absent.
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

public final class FragmentMyLeaseBinding implements ViewBinding {
    private final SmartRefreshLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * The same object as rootView, because the layout's refresh layout is its root.
     */
    public final SmartRefreshLayout refreshLayout;

    private FragmentMyLeaseBinding(SmartRefreshLayout rootView, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentMyLeaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyLeaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null only while attachToParent is false, because addView is called on it
        // otherwise.
        View root = inflater.inflate(R.layout.fragment_my_lease, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyLeaseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Not looked up: it is the root itself, so it cannot be missing, and a root of another
            // type fails with ClassCastException.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new FragmentMyLeaseBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
        }
        // Reached only with id equal to R.id.recycler_view, the one child that is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
