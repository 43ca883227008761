/*
 * Declares the holders a subclass fills for one layout: the public LinearLayout propertyContainer
 * and the protected bindable viewModel, which the implementation reads in executeBindings. The
 * constructor forwards the runtime arguments and stores the container.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.product.createproduct.viewmodel.EditProductPropertyViewModel;

public abstract class FragmentEditProductPropertyBinding extends ViewDataBinding {

    @Bindable
    protected EditProductPropertyViewModel viewModel;

    @NonNull
    public final LinearLayout propertyContainer;
    protected FragmentEditProductPropertyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout propertyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.propertyContainer = propertyContainer;
    }
}
