/*
 * Holds the three views of the activity_grup_select_company layout (an EditText, a RecyclerView
 * and a TextView) and the static methods that inflate or bind that layout. The short overloads
 * fetch the default component and forward with a null component to deprecated overloads. Those
 * pass this layout's resource id to the base class, and the returned binding has these fields
 * already set by a subclass constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGrupSelectCompanyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText edtValue;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvSearch;

    /**
     * Fields are assigned once, in argument order. The subclass must keep the RecyclerView as the
     * second argument, between the EditText and the TextView.
     */
    protected ActivityGrupSelectCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText edtValue
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtValue = edtValue;
        this.recyclerView = recyclerView;
        this.tvSearch = tvSearch;
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root to a
     * container itself.
     */
    @NonNull
    public static ActivityGrupSelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ActivityGrupSelectCompanyBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                           boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * view is expected to be the root of an inflated activity_grup_select_company tree.
     */
    public static ActivityGrupSelectCompanyBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ActivityGrupSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityGrupSelectCompanyBinding>inflateInternal(inflater, com.brirafen.courier.R.layout.activity_grup_select_company, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityGrupSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityGrupSelectCompanyBinding>inflateInternal(inflater, com.brirafen.courier.R.layout.activity_grup_select_company, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityGrupSelectCompanyBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast to this type holds only for a view inflated from this layout's resource id.
        return (ActivityGrupSelectCompanyBinding)bind(bindingComponent, view, com.brirafen.courier.R.layout.activity_grup_select_company);
    }
}
