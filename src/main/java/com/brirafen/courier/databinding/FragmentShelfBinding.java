/*
 * Abstract data-binding holder for fragment_shelf, exposing fifteen views as final fields and a
 * ShelfViewModel slot for layout expressions. The views are set once in the constructor; the view
 * model is stored by the subclass's setViewModel and read back through getViewModel. Every static
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_shelf and a null component, and the runtime builds the concrete subclass for
 * that layout id.
 */
package com.brirafen.courier.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.ClearEditTextView;

public abstract class FragmentShelfBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.EditText etShelfNumber;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.TextView tvExpressCompany;

    public final android.widget.ImageView ivScanShelf;

    public final android.widget.LinearLayout headerView;

    public final android.widget.TextView tvShelfNumber;

    public final com.brirafen.couriers.weight.ClearEditTextView etPhone;

    public final android.widget.LinearLayout llExpressRecord;

    public final android.widget.LinearLayout container;

    public final com.brirafen.couriers.weight.ClearEditTextView etExpressNumber;

    public final android.widget.TextView tvPhone;

    public final android.widget.ImageView ivPrinter;

    public final android.widget.ImageView ivPull;

    public final android.widget.ImageView ivPhone;

    public final android.view.View view3;

    /**
     * Protected so the concrete subclass's setViewModel can store it; it stays null until that is
     * called.
     */
    protected com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel mViewModel;

    /**
     * Parameters follow alphabetical order of field names, not layout order, and several share a
     * type (three LinearLayouts, four ImageViews, two ClearEditTextViews), so passing two in
     * swapped positions would still compile but fill the wrong fields.
     */
    protected FragmentShelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, ClearEditTextView etExpressNumber, ClearEditTextView etPhone,
            EditText etShelfNumber, LinearLayout headerView, ImageView ivPhone, ImageView ivPrinter,
            ImageView ivPull, ImageView ivScanShelf, LinearLayout llExpressRecord, RecyclerView recyclerView,
            TextView tvExpressCompany, TextView tvPhone, TextView tvShelfNumber, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.etExpressNumber = etExpressNumber;
        this.etPhone = etPhone;
        this.etShelfNumber = etShelfNumber;
        this.headerView = headerView;
        this.ivPhone = ivPhone;
        this.ivPrinter = ivPrinter;
        this.ivPull = ivPull;
        this.ivScanShelf = ivScanShelf;
        this.llExpressRecord = llExpressRecord;
        this.recyclerView = recyclerView;
        this.tvExpressCompany = tvExpressCompany;
        this.tvPhone = tvPhone;
        this.tvShelfNumber = tvShelfNumber;
        this.view3 = view3;

    }

    /**
     * Abstract here; getViewModel returns whatever the concrete binding last stored in mViewModel.
     */
    public abstract void setViewModel(com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel viewModel);

    public com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel getViewModel() {
        return mViewModel;
    }
    public static FragmentShelfBinding inflate(android.view.LayoutInflater inflater) {
        // The result is discarded; the two-argument overload is called with a null component.
        DataBindingUtil.getDefaultComponent();
        // Delegates to the deprecated overload, which inflates detached with a null parent and
        // attachToRoot false.
        return inflate(inflater, null);
    }

    public static FragmentShelfBinding inflate(android.view.LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentShelfBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentShelfBinding inflate(android.view.LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_shelf and creates its binding, adding the view to root
        // only when attachToRoot is true.
        return ViewDataBinding
                .<FragmentShelfBinding>inflateInternal(inflater, R.layout.fragment_shelf,
                        root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentShelfBinding inflate(android.view.LayoutInflater inflater,
            Object component) {
        return ViewDataBinding
                .<FragmentShelfBinding>inflateInternal(inflater, R.layout.fragment_shelf,
                        null, false, component);
    }

    @Deprecated
    public static FragmentShelfBinding bind(View view, Object component) {
        // The cast holds only when view was inflated from fragment_shelf, since the runtime
        // chooses the binding class by that layout id.
        return (FragmentShelfBinding) bind(component, view, R.layout.fragment_shelf);
    }
}
