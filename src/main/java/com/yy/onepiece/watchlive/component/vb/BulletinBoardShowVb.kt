package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.watchlive.bean.BulletinBoardContent

/**
 * One line of a bulletin board, read only.
 */
open class BulletinBoardShowVb : ItemViewBinder<BulletinBoardContent, BulletinBoardShowVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_bulletin_board_content, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BulletinBoardContent) {
        holder.itemView.findViewById<TextView>(R.id.tvContent).text = item.content ?: ""
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
