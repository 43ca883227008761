/*
 * A RecyclerView subclass that adds no behaviour; @JvmOverloads gives it the constructors that XML
 * inflation needs.
 */
package com.yy.onepiece.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FixScrollStateRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    private val tag = "FixScrollStateRecyclerView"
}
