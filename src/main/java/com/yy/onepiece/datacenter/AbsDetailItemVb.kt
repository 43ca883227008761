/*
 * Gives data-center detail rows one shared holder: every binder deriving from it inflates the same
 * two-column layout by default, and subclasses fill the left and right title and description views
 * for their item type T.
 */
package com.yy.onepiece.datacenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

abstract class AbsDetailItemVb<T> : ItemViewBinder<T, AbsDetailItemVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    /**
     * Open so a subclass can supply another layout, which should still contain the four ids that
     * ViewHolder looks up.
     */
    protected open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_data_center_detail, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val leftTitle = view.findViewById<TextView>(R.id.left_title)
        val rightTitle = view.findViewById<TextView>(R.id.right_title)

        val leftDesc = view.findViewById<TextView>(R.id.left_desc)
        val rightDesc = view.findViewById<TextView>(R.id.right_desc)
    }
}
