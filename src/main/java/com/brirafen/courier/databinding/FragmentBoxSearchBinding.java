/*
 * Abstract data-binding base for the fragment_box_search layout, exposing its RecyclerView and
 * empty-state TextView as final fields that the subclass constructor fills in. Every static bind
 * and inflate overload ends in ViewDataBinding.bind or inflateInternal with that layout id. Each
 * passes either the caller's component or null, and the overloads without a component forward to
 * the deprecated ones with null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class FragmentBoxSearchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvBoxs;
    @NonNull
    public final TextView tvEmpty;
    protected FragmentBoxSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvBoxs
        , TextView tvEmpty
    ) {
        // _localFieldCount is the number of observed fields the subclass tracks;
        // FragmentBoxSearchBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBoxs = rvBoxs;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentBoxSearchBinding bind(@NonNull View view) {
        // The default component returned here is discarded, and the next call passes null as the
        // component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static FragmentBoxSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static FragmentBoxSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result is cast to this type, so the view must belong to a binding of this
        // layout.
        return (FragmentBoxSearchBinding)bind(component, view, R.layout.fragment_box_search);
    }

    @Nullable
    @Deprecated
    public static FragmentBoxSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass straight to the library inflater, which decides whether the
        // new view is added to root.
        return (FragmentBoxSearchBinding)inflateInternal(inflater, R.layout.fragment_box_search, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBoxSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // As in the other overloads, the default component's value is not used.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentBoxSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent and no attaching, so the caller must add the returned root to a view
        // hierarchy itself.
        return (FragmentBoxSearchBinding)inflateInternal(inflater, R.layout.fragment_box_search, null, false, component);
    }
}
