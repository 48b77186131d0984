/*
 * View-binding holder for fragment_new_package: a ConstraintLayout root holding a
 * SmartRefreshLayout, a RecyclerView, a LinearLayout and two TextViews. inflate inflates without
 * attaching, adds the root to the parent only when asked, and hands it to bind. bind resolves five
 * children by id in a fixed order inside a labeled block and throws at the first one absent, so
 * when several are missing the message names only the earliest in that order.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewPackageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SmartRefreshLayout lvRefresh;

    public final RecyclerView recyclerView;

    public final LinearLayout rlTime;

    public final TextView tvEmpty;

    public final TextView tvTime;

    private FragmentNewPackageBinding(ConstraintLayout rootView, SmartRefreshLayout lvRefresh,
            RecyclerView recyclerView, LinearLayout rlTime, TextView tvEmpty,
            TextView tvTime) {
        this.rootView = rootView;
        this.lvRefresh = lvRefresh;
        this.recyclerView = recyclerView;
        this.rlTime = rlTime;
        this.tvEmpty = tvEmpty;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNewPackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewPackageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the layout root as the view bind receives; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_new_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewPackageBinding bind(View rootView) {
        // id is reassigned before each lookup, so at a break it holds the id that came back null.
        int id;
        missingId: {
            // Lookup order decides which id is reported: with both rl_time and tv_time missing,
            // the loop breaks at rl_time, so only rl_time is named.
            id = R.id.lv_refresh;
            // findChildViewById searches below rootView and returns null when no descendant
            // carries the id.
            SmartRefreshLayout lvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (lvRefresh == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_time;
            LinearLayout rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // after all five lookups have succeeded.
            return new FragmentNewPackageBinding((ConstraintLayout) rootView, lvRefresh, recyclerView, rlTime,
                    tvEmpty, tvTime);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
