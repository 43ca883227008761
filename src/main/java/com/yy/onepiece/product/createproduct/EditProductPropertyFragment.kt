/*
 * Shows editable product property views chosen from the fragment arguments. A positive category_id
 * asks the view model for that category's properties; otherwise a non-blank product_seq asks it
 * for an existing product's values. Each emission of the properties list is turned into widgets by
 * ProductPropertyViewFactory, kept in propertyValueViews and placed in linearLayout below its
 * first child.
 */
package com.yy.onepiece.product.createproduct

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.product.createproduct.viewmodel.EditProductPropertyViewModel
import com.yy.onepiece.product.createproduct.widget.IGetPropertyValue
import kotlinx.android.synthetic.main.fragment_edit_product_property.*

class EditProductPropertyFragment : BaseMvvmFragment<EditProductPropertyViewModel>() {

    companion object

    // Holds the widgets built from the latest properties emission, in emission order; properties
    // the factory cannot build a widget for are left out.
    val propertyValueViews = ArrayList<IGetPropertyValue>()

    override fun getLayoutId(): Int = R.layout.fragment_edit_product_property

    override fun getBindingVariable(): Pair<Int, EditProductPropertyViewModel>? = Pair(12, ViewModelProviders.of(this).get(EditProductPropertyViewModel::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getLong("category_id") ?: 0L).run {
            // A missing category_id reads as 0, so this falls through to the product_seq branch.
            if (this > 0) {
                viewModel?.loadCategoryProperties(arguments?.getLong("category_id", 0) ?: 0L)
            } else {
                arguments?.apply {
                    getString("product_seq", "").let {
                        if (!it.isNullOrBlank()) {
                            viewModel?.loadProductValues(arguments?.getString("product_seq", "") ?: "")
                        }
                    }
                }
            }
        }

        viewModel?.properties?.observe(viewLifecycleOwner, Observer {

            // Cleared first so a repeated emission replaces the previous widgets rather than
            // adding to them.
            propertyValueViews.clear()
            it.forEach { property ->
                 val v = ProductPropertyViewFactory.createView(view.context, property)
                 v?.let { view ->
                     propertyValueViews.add(view)
                 }
            }

            addPropertyViews(propertyValueViews)
        })
    }

    // Keeps the first child of the layout and replaces the rest with the property views
    private fun addPropertyViews(views: ArrayList<IGetPropertyValue>) {
        // Removes children from index 1 onward; with four children this removes three, leaving
        // only index 0.
        if (linearLayout.childCount > 1) {
            linearLayout.removeViews(1, linearLayout.childCount - 1)
        }
        views.forEach { view ->
            linearLayout.addView(view.getView())
        }
    }
}
