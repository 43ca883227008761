/*
 * Binds rows of a single-choice list. Each row shows dictValueFirst, and only the row whose id
 * equals selectedId shows the check icon. Taps are reported through mSelectCallBack; the binder
 * never changes selectedId itself.
 */
package com.yy.onepiece.product.createproduct.widget.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.property.bean.ValueUnitList
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class SelectValueVB : ItemViewBinder<ValueUnitList, SelectValueVB.ViewHolder>() {

    /**
     * -1 means nothing is selected. The owner must update this value and rebind the rows for the
     * icons to move.
     */
    var selectedId = -1L
    /**
     * The default is a no-op, so taps before a callback is assigned do nothing.
     */
    var mSelectCallBack: (ValueUnitList) -> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_certificate_select, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ValueUnitList) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_name).text = item.dictValueFirst
        view.findViewById<ImageView>(R.id.iv_selected).visibility =
            if (selectedId != -1L && selectedId == item.id) View.VISIBLE else View.GONE
        // The colour is reset on every bind, so a recycled row never keeps a colour set elsewhere.
        view.findViewById<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#303030"))
        view.setOnClickListener {
            mSelectCallBack.invoke(item)
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
