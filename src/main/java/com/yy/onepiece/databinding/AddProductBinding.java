/*
 * Abstract binding for the add-product list layout: three view references set once by the
 * constructor, plus three bindable variables (fragment, presenter and view model). Subclasses must
 * implement the setters. AddProductBindingImpl in this document fills the views from its bindings
 * array and turns each setter call into a dirty bit and a rebind.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AddProductBinding extends ViewDataBinding {

    /** Bound Field Views */
    @NonNull
    public final com.yy.onepiece.ui.widget.SimplePtrFrameLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.yy.onepiece.ui.widget.SimpleStateLayout stateLayout;
    // variables
    @Bindable
    protected com.yy.onepiece.mobilelive.template.component.AddProductToLiveFragment fragment;
    @Bindable
    protected com.yy.onepiece.mobilelive.template.component.presenter.AddProductToLivePresenter presenter;
    /**
     * Its products LiveData is the one value observed for changes after binding.
     */
    @Bindable
    protected com.yy.onepiece.mobilelive.template.component.viewmodel.AddProductViewModel viewModel;

    /**
     * localFieldCount is how many observed fields the subclass tracks; AddProductBindingImpl
     * passes 1 for the products LiveData.
     */
    protected AddProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.yy.onepiece.ui.widget.SimplePtrFrameLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.yy.onepiece.ui.widget.SimpleStateLayout stateLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }
    // abstract setters

    public abstract void setFragment(@Nullable com.yy.onepiece.mobilelive.template.component.AddProductToLiveFragment fragment);
    public abstract void setPresenter(@Nullable com.yy.onepiece.mobilelive.template.component.presenter.AddProductToLivePresenter presenter);
    public abstract void setViewModel(@Nullable com.yy.onepiece.mobilelive.template.component.viewmodel.AddProductViewModel viewModel);

}
