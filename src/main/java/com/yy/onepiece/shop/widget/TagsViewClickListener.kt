package com.yy.onepiece.shop.widget

import android.view.View

interface TagsViewClickListener {
    fun onClick(position: Int, v: View)
}
