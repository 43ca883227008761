/*
 * Shows top-level categories as fixed-height, centered TextViews built in code, with one row
 * highlighted. The highlight is decided only at bind time, by comparing the holder's adapter
 * position with selectedPosition. So after selectedPosition changes, the old and new rows must be
 * bound again to repaint.
 */
package com.yy.onepiece.category

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.category.bean.Category
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SizeUtils

class TopCategoryVb : ItemViewBinder<Category, TopCategoryVb.ViewHolder>() {
    /**
     * Starts at 0, so the first row begins highlighted; set to 2, only the row at position 2 gets
     * the accent text colour and white background.
     */
    var selectedPosition = 0
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(51F))
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {
        val view = holder.itemView as TextView
        view.text = item.name
        view.textSize = 14F
        view.setTextColor(Color.parseColor("#FF666666"))
        view.setBackgroundColor(Color.parseColor("#FFE5E5E5"))
        view.gravity = Gravity.CENTER
        // Bind first applies the unselected style, then setSelected replaces it for the matching
        // row, so a recycled view never keeps an old highlight.
        holder.setSelected(holder.adapterPosition == selectedPosition)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun setSelected(selected: Boolean) {
            // Returns without changing anything if the item view is not a TextView.
            val view = (itemView as? TextView) ?: return
            if (selected) {
                view.setTextColor(Color.parseColor("#FFFF6A3D"))
                view.textSize = 14F
                view.setBackgroundColor(Color.WHITE)
            } else {
                view.setTextColor(Color.parseColor("#FF666666"))
                view.textSize = 14F
                view.setBackgroundColor(Color.parseColor("#FFE5E5E5"))
            }
        }
    }
}
