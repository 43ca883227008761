/*
 * Renders a winner row for a lucky draw. It loads the winner's avatar as a circle, with a
 * default-avatar placeholder, and shows the user name. A join-count label is built for any
 * positive joinTime but is only made visible when the count is above one.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.bigfans.model.LuckyDrawAwardMen
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

class GoldenLuckyDrawWinListVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Unchecked casts: an item that is not a LuckyDrawAwardMen throws ClassCastException.
        bindWinner(holder as ViewHolder, item as LuckyDrawAwardMen)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_golden_lucky_draw_win_list, parent, false)
        return ViewHolder(view)
    }

    protected fun bindWinner(holder: ViewHolder, item: LuckyDrawAwardMen) {
        // Glide is bound to the row view, so the request follows that view's lifecycle, and the
        // default avatar shows while the image loads.
        GlideUtils.withView(holder.itemView).load(item.url).circleCrop()
                .placeholder(R.drawable.default_avatar)
                .into(holder.avatarImg)
        holder.name.text = item.userName
        // For example, joinTime 3 yields "参与3份", while 0 or less yields empty text.
        holder.time.text = if (item.joinTime > 0) "参与" + item.joinTime + "份" else ""
        // A joinTime of exactly 1 still gets text but stays INVISIBLE, which keeps its layout
        // space so rows stay aligned.
        if (item.joinTime > 1) {
            holder.time.visibility = View.VISIBLE
        } else {
            holder.time.visibility = View.INVISIBLE
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarImg = view.findViewById<ImageView>(R.id.drawIcon)
        val name = view.findViewById<TextView>(R.id.drawName)
        val time = view.findViewById<TextView>(R.id.joinTime)
    }
}
