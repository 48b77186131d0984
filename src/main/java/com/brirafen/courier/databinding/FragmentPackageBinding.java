/*
 * View-binding holder for fragment_package, whose root SmartRefreshLayout doubles as lvRefresh and
 * holds the lv_listView RecyclerView and the tv_empty TextView. inflate inflates detached, adds to
 * the parent on request, and calls bind. bind looks up the list, takes lvRefresh from the root,
 * then looks up tv_empty, and throws at the first missing child with its resource name.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPackageBinding implements ViewBinding {
    private final SmartRefreshLayout rootView;

    public final RecyclerView lvListView;

    public final SmartRefreshLayout lvRefresh;

    public final TextView tvEmpty;

    private FragmentPackageBinding(SmartRefreshLayout rootView, RecyclerView lvListView,
            SmartRefreshLayout lvRefresh, TextView tvEmpty) {
        this.rootView = rootView;
        this.lvListView = lvListView;
        this.lvRefresh = lvRefresh;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentPackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPackageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is only used for addView, so a null parent is acceptable only while
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPackageBinding bind(View rootView) {
        int id;
        missingId: {
            // Looked up first, so a layout missing both children reports lv_listView.
            id = R.id.lv_listView;
            RecyclerView lvListView = ViewBindings.findChildViewById(rootView, id);
            if (lvListView == null) {
                break missingId;
            }

            // Set between the two lookups but needs no null check: it is the root itself, so only
            // lv_listView and tv_empty can be reported missing.
            SmartRefreshLayout lvRefresh = (SmartRefreshLayout) rootView;

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new FragmentPackageBinding((SmartRefreshLayout) rootView, lvListView, lvRefresh, tvEmpty);
        }
        // id is whichever of lv_listView or tv_empty was last assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
