/*
 * Adds an overridable no-op click hook to ItemViewBinder for subclasses.
 */
package com.yy.onepiece.home.vb

import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder

abstract class BaseViewBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {
    open fun onItemClick() {}
}
