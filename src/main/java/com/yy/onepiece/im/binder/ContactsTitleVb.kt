/*
 * Binds ContactsTitle items into RecyclerView rows. onCreateViewHolder inflates the title row
 * layout, and onBindViewHolder casts the holder and item before writing the title text. The
 * ViewHolder keeps its own id-to-view map, so the title view is searched for only on the first
 * bind of each row.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.im.bean.ContactsTitle

import kotlinx.android.extensions.LayoutContainer

class ContactsTitleVb : ItemViewBinder<Any, RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(inflater,parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if this binder gets a holder it did not create or an
        // item that is not a ContactsTitle.
        bind(holder as ViewHolder, item as ContactsTitle)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_contacts_title, parent, false)
        return ViewHolder(view)
    }

    protected fun bind(holder: ViewHolder, item: ContactsTitle) {
        val titleView = holder.findCachedView(R.id.tvTitle) as TextView
        titleView.text = item.title
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * Created on the first lookup and kept for the holder's lifetime, which works because a
         * recycled holder keeps the same row view.
         */
        private var viewCache : HashMap<Int,View?>? = null

        fun findCachedView(value:Int) : View? {
            val viewCache = this.viewCache ?: HashMap<Int, View?>().also { this.viewCache = it }
            // A stored null counts as a miss, so an id missing from the row is searched for again
            // on every call.
            return viewCache[value] ?: containerView.findViewById<View>(value).also {
                viewCache[value] = it
            }
        }
    }
}
