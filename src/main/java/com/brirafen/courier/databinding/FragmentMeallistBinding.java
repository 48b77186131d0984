/*
 * Abstract data-binding holder for the fragment_meallist layout, exposing its refresh container,
 * list and empty-state text as final fields set once in the constructor. Every static factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_meallist and a
 * null component, and the data-binding runtime then builds the concrete subclass for that layout
 * id. A caller only picks inflate for a new view tree or bind for one already inflated.
 */
package com.brirafen.courier.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMeallistBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.TextView tvEmpty;

    public final com.scwang.smartrefresh.layout.SmartRefreshLayout lvRefresh;

    /**
     * The subclass looks the views up and passes them in, and _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected FragmentMeallistBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartRefreshLayout lvRefresh, RecyclerView recyclerView, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvRefresh = lvRefresh;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;

    }

    public static FragmentMeallistBinding inflate(android.view.LayoutInflater inflater) {
        // The result is discarded: the overload called next receives null as its component.
        DataBindingUtil.getDefaultComponent();
        // The two-argument overload inflates detached, with a null parent and attachToRoot false.
        return inflate(inflater, null);
    }

    public static FragmentMeallistBinding inflate(android.view.LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentMeallistBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentMeallistBinding inflate(android.view.LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_meallist and builds its binding, adding the view to
        // root only when attachToRoot is true.
        return ViewDataBinding
                .<FragmentMeallistBinding>inflateInternal(inflater, R.layout.fragment_meallist,
                        root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMeallistBinding inflate(android.view.LayoutInflater inflater,
            Object component) {
        return ViewDataBinding
                .<FragmentMeallistBinding>inflateInternal(inflater, R.layout.fragment_meallist,
                        null, false, component);
    }

    @Deprecated
    public static FragmentMeallistBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from fragment_meallist, since the runtime picks
        // the binding class from that layout id.
        return (FragmentMeallistBinding) bind(component, view, R.layout.fragment_meallist);
    }
}
