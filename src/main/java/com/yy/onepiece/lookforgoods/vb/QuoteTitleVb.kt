/*
 * Supplies title rows for the quote list. onCreateViewHolder inflates item_quote_title into a bare
 * holder, and onBindViewHolder narrows the generic holder and item before handing them to
 * bindTitle.
 */
package com.yy.onepiece.lookforgoods.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class QuoteTitleVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any) {
        // Neither cast is checked at compile time. A non-String item, or a holder not created by
        // this binder, throws ClassCastException here.
        bindTitle(holder as ViewHolder, o as String)
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_quote_title, parent, false)
        return ViewHolder(view)
    }

    protected fun bindTitle(holder: ViewHolder, item: String) {

    }

    class ViewHolder : RecyclerView.ViewHolder{
        constructor(view : View) : super(view)
    }

}
