/*
 * Declares the view fields of the intercept express list layout and static ways to get a binding,
 * either by binding an existing view or by inflating R.layout.activity_intercept_express_list. The
 * concrete subclass finds the views and hands them over through the protected constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.round.RoundedEditText;
import com.brirafen.couriers.widget.round.RoundedTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityInterceptExpressListBinding extends ViewDataBinding {

    /**
     * Views of the layout, set once in the constructor and never reassigned because they are
     * final.
     */
    public final RoundedEditText etSearch;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout slRefresh;
    public final RoundedTextView tvExpressCompany;
    public final RoundedTextView tvSearch;

    /**
     * Takes views the subclass has already cast; _localFieldCount goes up to ViewDataBinding,
     * which sizes its observable slots from it.
     */
    protected ActivityInterceptExpressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  RoundedEditText etSearch, RecyclerView recyclerView, SmartRefreshLayout slRefresh,
                                                  RoundedTextView tvExpressCompany, RoundedTextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.slRefresh = slRefresh;
        this.tvExpressCompany = tvExpressCompany;
        this.tvSearch = tvSearch;
    }

    /**
     * Binds an already inflated view of this layout with a null component, through the deprecated
     * overload below.
     */
    public static ActivityInterceptExpressListBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Inflates the layout and attaches it to root only when attachToRoot is true; root may be
     * null.
     */
    public static ActivityInterceptExpressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityInterceptExpressListBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (ActivityInterceptExpressListBinding) bind(component, view, R.layout.activity_intercept_express_list);
    }

    @Deprecated
    public static ActivityInterceptExpressListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns its binding, which is cast here.
        return (ActivityInterceptExpressListBinding) inflateInternal(inflater, R.layout.activity_intercept_express_list, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root view is not attached anywhere.
     */
    public static ActivityInterceptExpressListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityInterceptExpressListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, like the one-argument inflate but with
        // an explicit component.
        return (ActivityInterceptExpressListBinding) inflateInternal(inflater, R.layout.activity_intercept_express_list, null, false, component);
    }
}
