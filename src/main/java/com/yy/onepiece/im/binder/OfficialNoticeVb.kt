/*
 * Binds an OfficialNoticeItem into a single message TextView. onCreateViewHolder and
 * onBindViewHolder only delegate to inflateHolder and bindNotice, which hold the layout and
 * binding work.
 */
package com.yy.onepiece.im.binder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.im.bean.OfficialNoticeItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_chat_official_notice.*

class OfficialNoticeVb : ItemViewBinder<OfficialNoticeItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: OfficialNoticeItem) {
        // The cast holds because onCreateViewHolder only ever returns this binder's ViewHolder.
        bindNotice(holder as ViewHolder, item)
    }

    protected open fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup) : ViewHolder {
        val view = inflater.inflate(R.layout.item_chat_official_notice, parent, false)
        return ViewHolder(view)
    }

    protected open fun bindNotice(holder: ViewHolder, item: OfficialNoticeItem) {
        val tvMsg = holder.tvMsg
        tvMsg.text = item.msg
        // LinkMovementMethod makes clickable spans inside msg respond to taps.
        tvMsg.movementMethod = LinkMovementMethod.getInstance()
        // Alignment comes from the item, so each notice sets its own gravity.
        tvMsg.gravity = item.gravity
    }

    // LayoutContainer lets the synthetic view properties, such as tvMsg, look up and cache views
    // inside containerView.
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
