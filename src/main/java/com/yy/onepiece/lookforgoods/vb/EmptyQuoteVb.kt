/*
 * Shows the empty state for quotes whenever a Placeholder item is in the list: a grey, centred
 * message with an icon above it. The view is built in code, not inflated from a layout. Every
 * placeholder looks the same, so nothing is bound per item. Each part of its look is set here, and
 * changing it means editing this method, because no layout or style file controls it.
 */
package com.yy.onepiece.lookforgoods.vb

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SizeUtils
import com.yy.common.util.Utils
import com.yy.onepiece.R
import com.yy.onepiece.lookforgoods.model.Placeholder

class EmptyQuoteVb  : ItemViewBinder<Placeholder, EmptyQuoteVb.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyQuoteVb.ViewHolder {
        val root = TextView(inflater.context)
        root.apply {
            // RecyclerView.LayoutParams is used because the view is added straight into the
            // RecyclerView; it fills the width and wraps its height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, SizeUtils.dpToPx(44f),0, SizeUtils.dpToPx(44f))
            textSize = 14f
            setTextColor(Color.parseColor("#a5a5a5"))
            text  = "暂时还没有报价哦"
            gravity = Gravity.CENTER
            // This 27dp is the gap between the top icon and the text.
            compoundDrawablePadding = SizeUtils.dpToPx(27f)
            // The colour resource is resolved through the app-wide context, not the inflater's
            // context.
            setBackgroundColor(Utils.getContext().resources.getColor(R.color.color_white))
            // Passing the drawable as the second (top) argument places the icon above the text.
            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_quote_empty, 0, 0)

        }
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: EmptyQuoteVb.ViewHolder, item: Placeholder) {
        // 空状态视图无需绑定数据
    }
}
