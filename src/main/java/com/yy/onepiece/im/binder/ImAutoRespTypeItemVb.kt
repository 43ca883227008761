/*
 * Binds one auto-reply setting card: a title picked by selectedIndex, the reply content as a hint,
 * an enable checkbox, and a nested list of the reply's questions. Each ViewHolder owns a
 * MultiTypeAdapter that renders ProblemInfo entries with ImAutoRespContentVb, and bindItem refills
 * it on every bind. Tapping the edit area opens the reply's editor through ReplyClickListener.
 * Tapping the checkbox hands the reply to enableCB unless the network is down.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.im.autoreply.ImAutoReply
import com.cynelix.core.im.autoreply.ProblemInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.NetworkUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.im.bean.AutoReplySelection

class ImAutoRespTypeItemVb(
    val enableCB: ((ImAutoReply?) -> Unit)
) : ItemViewBinder<AutoReplySelection, ImAutoRespTypeItemVb.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleText = v.findViewById<TextView>(R.id.tvAutoRespTitle)
        val hintText = v.findViewById<TextView>(R.id.tvAutoRespHint)
        private val recyclerView = v.findViewById<RecyclerView>(R.id.rvAutoResp)
        val editView = v.findViewById<View>(R.id.rlAutoRespEdit)
        val checkBox = v.findViewById<CheckBox>(R.id.cbAutoResp)
        /**
         * This adapter is built once per holder, so a recycled card reuses it and only its items
         * change on bind.
         */
        val adapter = MultiTypeAdapter().apply {
            register(ProblemInfo::class.java, ImAutoRespContentVb())
        }

        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(v.context)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_auto_resp_type, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AutoReplySelection) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: ViewHolder, selection: AutoReplySelection) {
        // Only indexes 0 and 1 set a title; any other value leaves whatever text the recycled view
        // showed last.
        if (selection.selectedIndex == 0) {
            holder.titleText.text = "用户留言自动回复"
        } else if (selection.selectedIndex == 1) {
            holder.titleText.text = "用户购物后自动发送"
        }
        holder.hintText.text = selection.autoReply?.content

        holder.editView.setOnClickListener(ReplyClickListener(selection,holder))

        // With a null autoReply, the checkbox keeps its previous state, and so does the nested
        // list further down.
        selection.autoReply?.let {
            holder.checkBox.isChecked = it.enable
        }
        holder.checkBox.setOnClickListener {
            // The CheckBox has already toggled itself by the time this runs. With no network it is
            // set back to the stored enable flag, and enableCB is not called.
            if (!NetworkUtils.isNetworkAvailable(holder.itemView.context)) {
                ToastUtil.show("网络不给力")
                selection.autoReply?.let {
                    holder.checkBox.setChecked(it.enable)
                }
                return@setOnClickListener
            }
            enableCB(selection.autoReply)
        }

        selection.autoReply?.let {
            if (it.problemInfoList == null) {
                holder.adapter.setItems(ArrayList<Any>())
            } else {
                holder.adapter.setItems(it.problemInfoList!!)
            }
            holder.adapter.notifyDataSetChanged()
        }
    }
}
