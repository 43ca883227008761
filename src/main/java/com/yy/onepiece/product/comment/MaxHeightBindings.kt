/*
 * Lets layouts set maxRecyclerViewHeight, which caps MaxHeightRecyclerView's measured height
 * through mMaxHeight.
 */
@file:JvmName("MaxHeightBindings")

package com.yy.onepiece.product.comment

import androidx.databinding.BindingAdapter

@BindingAdapter("maxRecyclerViewHeight")
fun bindMaxHeight(view: MaxHeightRecyclerView, height: Float){
    view.mMaxHeight = height
}
