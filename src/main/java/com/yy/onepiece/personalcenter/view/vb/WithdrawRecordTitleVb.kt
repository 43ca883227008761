/*
 * Binds a plain String as a section title row, writing it into the cpsDateTxt view of
 * item_cps_record_title_vb.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class WithdrawRecordTitleVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Any item routed to this binder must be a String; any other type makes this cast throw a
        // ClassCastException.
        bindTitle(holder as ViewHolder, item  as String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is built, so bindTitle only has to set the text.
         */
        val dateStr = view.findViewById<TextView>(R.id.cpsDateTxt)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_cps_record_title_vb, parent, false))
    }

    protected fun bindTitle(holder: ViewHolder, item: String) {
        holder.dateStr.setText(item)
    }
}
