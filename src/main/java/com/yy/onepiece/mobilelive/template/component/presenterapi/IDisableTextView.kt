/*
 * Gives a presenter the list's adapter and RecyclerView, so it can fill the list and show a count.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface IDisableTextView:PresenterView{
    fun getAdapter():MultiTypeAdapter
    fun getRecyclerView():RecyclerView
    fun updateCount(count:Int)
}
