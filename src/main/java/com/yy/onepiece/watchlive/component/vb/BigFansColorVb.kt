/*
 * Binds each badge colour option as a rounded gradient swatch and keeps the highlighted swatch in
 * step with the colour held by the shared IconBigFansViewModel. A tap stores the item in that
 * model and rebinds the whole adapter, so each row re-reads the selection and only the matching
 * row stays selected.
 */
package com.yy.onepiece.watchlive.component.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.bigfans.model.ConfigBadgeColorInfo
import com.cynelix.core.util.BorderDrawable
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.watchlive.component.presenter.viewmodel.IconBigFansViewModel

class BigFansColorVb(private val selectModelIcon: IconBigFansViewModel)
    : ItemViewBinder<ConfigBadgeColorInfo, BigFansColorVb.ViewHolder>() {
    /**
     * Shared width for every swatch container, recomputed whenever a holder is created; -1 leaves
     * the inflated width unchanged.
     */
    private var itemWidth = -1
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        itemWidth = if (parent is RecyclerView) {
            // A quarter of the list's measured width minus 18.toDp(); for example, a 1080-wide
            // list with 18.toDp() giving 54 yields 216 per item.
            parent.measuredWidth / 4 - 18.toDp()
        } else {
            -1
        }
        return ViewHolder(inflater.inflate(R.layout.item_big_fans_color, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ConfigBadgeColorInfo) {
        // Color.parseColor throws on a string it cannot parse, so all four colorAttr fields must
        // hold valid colour strings.
        holder.colorView.setImageDrawable(
                BorderDrawable(
                        borderColor = intArrayOf(
                                Color.parseColor(item.colorAttr.bgLineTop),
                                Color.parseColor(item.colorAttr.bgLineBottom)),
                        bgColor = intArrayOf(
                                Color.parseColor(item.colorAttr.bgTop),
                                Color.parseColor(item.colorAttr.bgBottom)),
                        borderWidth = 1,
                        corner = 10.toDp()
                )
        )

        //设置宽度
        if(itemWidth != -1) {
            holder.container.layoutParams?.let {
                it.width = itemWidth
                holder.container.layoutParams = it
            }
        }

        // Selection is matched by code, not by object identity.
        holder.container.isSelected = selectModelIcon.selectColor.value?.code == item.code

        holder.container.setOnClickListener {
            holder.container.isSelected = true
            selectModelIcon.selectColor.value = item
            adapter.notifyDataSetChanged()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val colorView: ImageView = view.findViewById(R.id.fanColor)
        val container: RelativeLayout = view.findViewById(R.id.fanColorContainer)
    }
}
