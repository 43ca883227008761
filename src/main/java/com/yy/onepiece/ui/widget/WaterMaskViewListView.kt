/*
 * Stacks one WaterMaskView per picture URL in a vertical LinearLayout, with each view 238dp tall.
 * setPhotoList appends the given URLs to picList and then adds a view for every URL the list
 * holds.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.yy.common.util.toDp

class WaterMaskViewListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The list is public and only grows, because nothing here ever clears it.
     */
    val picList = ArrayList<String>()

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setPhotoList(list: ArrayList<String>) {
        if (!list.isEmpty()) {
            picList.addAll(list)
        }
        addPicViews()
    }

    private fun addPicViews() {
        picList.apply {
            if (isNotEmpty()) {
                forEach {
                    val view = WaterMaskView(context).apply {
                        setPicUrl(it)
                    }
                    val layoutParams =
                        LayoutParams(width, 238.toDp())
                    addView(view, layoutParams)
                }
            }
        }
    }
}
