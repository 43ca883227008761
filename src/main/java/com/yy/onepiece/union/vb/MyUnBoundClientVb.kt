/*
 * Binds one unbound client into a list row, with an avatar loaded through GlideUtils, the nickname
 * and a status line. Status 3 shows that the client is bound to someone else. Any other status
 * shows that it is not yet bound to anyone.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.union.bean.MyClientBeanInnerBean

import kotlinx.android.synthetic.main.item_my_client_unbound.view.*

class MyUnBoundClientVb : ItemViewBinder<MyClientBeanInnerBean, MyUnBoundClientVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_my_client_unbound, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MyClientBeanInnerBean) {
        holder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(bean: MyClientBeanInnerBean) {
            itemView.run {
                GlideUtils.withView(itemView.iv_head)
                        .load(bean.avatar)
                        .placeholder(R.drawable.default_avatar)
                        .into(iv_head)
                tvName.text = bean.nickname
                // Each branch sets the text, so a recycled row never keeps a stale status.
                if (bean.status == 3) {
                    tvDesc.text = "已绑定他人"
                } else {
                    tvDesc.text = "暂未绑定他人"
                }
            }
        }
    }

}
