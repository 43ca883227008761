/*
 * Renders PickerItem names as a category list. The row whose position equals selectedPosition is
 * highlighted with a larger coloured label and an arrow. Taps only tell the listener which
 * position was tapped. The binder never changes selectedPosition itself, so the caller must update
 * it and rebind.
 */
package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.Utils
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.picker.PickerItem
import org.jetbrains.anko.sdk19.coroutines.onClick

class SelectCategoryVb(var listener: IOnSelectChange?) : ItemViewBinder<PickerItem, SelectCategoryVb.ViewHolder>() {
    /**
     * -1 matches no row, so nothing starts highlighted.
     */
    var selectedPosition = -1
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_select_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PickerItem) {
        // Read at bind time; the click below reports this value, not the position at tap time.
        val index = holder.adapterPosition
        holder.content.text = item.name()
        if(index == selectedPosition){
            // Selected style uses the accent colour, 15sp text and a visible arrow. The else
            // branch restores 14sp text and the other colour and hides the arrow for recycled
            // rows.
            holder.content.setTextColor(Utils.getContext().resources.getColor(R.color.color_efa61c))
            holder.content.textSize = 15f
            holder.ivNext.visibility = View.VISIBLE
        }else {
            holder.content.setTextColor(Utils.getContext().resources.getColor(R.color.color_303030))
            holder.content.textSize = 14f
            holder.ivNext.visibility = View.GONE
        }
        holder.itemView.onClick {
            dispatchSelectChange(index)
        }
    }

    private fun dispatchSelectChange(curretnSelect: Int){
        listener?.onCurretnSelectChange(curretnSelect)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var content: TextView //标题
        var ivNext: ImageView
        init {
            content = view.findViewById(R.id.content) as TextView
            ivNext = view.findViewById(R.id.iv_next) as ImageView

        }
    }
}
