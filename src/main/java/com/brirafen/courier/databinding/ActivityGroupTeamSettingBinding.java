/*
 * Declares the typed view fields for the activity_group_team_setting layout and the static entry
 * points that inflate or bind that layout into them. The short inflate and bind overloads fetch
 * the default component, then forward with a null component to deprecated overloads. Those
 * overloads pass this layout's resource id to the base class and cast the result to this type. A
 * subclass supplies the views through the protected constructor, which assigns each field once.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGroupTeamSettingBinding extends ViewDataBinding {

    /**
     * Every view field is final and set only in the constructor, so a caller may keep a reference
     * for the binding's whole lifetime. The two toggles use the app's own ToggleButton class, not
     * the platform one.
     */
    @NonNull
    public final android.widget.LinearLayout llManager;

    @NonNull
    public final com.brirafen.couriers.widget.ToggleButton packageToggle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlCompany;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollViewBody;

    @NonNull
    public final com.brirafen.couriers.widget.ToggleButton stopToggle;

    @NonNull
    public final android.widget.TextView tvAddCompany;

    @NonNull
    public final android.widget.TextView tvCompanyEmpty;

    @NonNull
    public final android.widget.TextView tvInfo;

    @NonNull
    public final android.widget.TextView tvStopInfo;

    @NonNull
    public final android.widget.TextView tvStopTitle;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The subclass must pass views in exactly this order. Several share the TextView type, so
     * swapping two still compiles but points fields at the wrong views. _localFieldCount goes to
     * the base class to size its table of observed fields.
     */
    protected ActivityGroupTeamSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llManager
        , com.brirafen.couriers.widget.ToggleButton packageToggle
        , androidx.recyclerview.widget.RecyclerView rlCompany
        , androidx.core.widget.NestedScrollView scrollViewBody
        , com.brirafen.couriers.widget.ToggleButton stopToggle
        , android.widget.TextView tvAddCompany
        , android.widget.TextView tvCompanyEmpty
        , android.widget.TextView tvInfo
        , android.widget.TextView tvStopInfo
        , android.widget.TextView tvStopTitle
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llManager = llManager;
        this.packageToggle = packageToggle;
        this.rlCompany = rlCompany;
        this.scrollViewBody = scrollViewBody;
        this.stopToggle = stopToggle;
        this.tvAddCompany = tvAddCompany;
        this.tvCompanyEmpty = tvCompanyEmpty;
        this.tvInfo = tvInfo;
        this.tvStopInfo = tvStopInfo;
        this.tvStopTitle = tvStopTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container. The null second argument resolves to the deprecated component overload.
     */
    @NonNull
    public static ActivityGroupTeamSettingBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
     * supplies layout params.
     */
    public static ActivityGroupTeamSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * view must be the root of an inflated activity_group_team_setting tree, since the lookup is
     * keyed by this layout's resource id.
     */
    public static ActivityGroupTeamSettingBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ActivityGroupTeamSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null parent, the layout_ attributes on the root element are not applied at
        // inflation.
        return ViewDataBinding.<ActivityGroupTeamSettingBinding>inflateInternal(inflater, com.brirafen.courier.R.layout.activity_group_team_setting, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityGroupTeamSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityGroupTeamSettingBinding>inflateInternal(inflater, com.brirafen.courier.R.layout.activity_group_team_setting, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityGroupTeamSettingBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The base class result is cast to this type, which holds only when the view came from
        // this layout.
        return (ActivityGroupTeamSettingBinding)bind(bindingComponent, view, com.brirafen.courier.R.layout.activity_group_team_setting);
    }
}
