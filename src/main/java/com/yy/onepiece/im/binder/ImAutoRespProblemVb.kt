/*
 * Binds each auto-reply question entry to a row that shows its position and question text, with
 * delete and edit buttons. The row number comes from the entry's place in the adapter's own item
 * list. Delete passes the entry's id to the callback given at construction. Edit opens the FAQ
 * editor with the mType and mId this binder was built with.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.im.autoreply.ProblemInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.utils.NavigationUtils

/**
 * IM自动回复问题项适配
 */
class ImAutoRespProblemVb(
    val mType: Int,
    val mId: Long,
    val cb: ((Long) -> Unit)
) : ItemViewBinder<ProblemInfo, ImAutoRespProblemVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_auto_resp_problem_setting, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProblemInfo) {
        bindProblem(holder, item)
    }

    protected fun bindProblem(holder: ViewHolder, problem: ProblemInfo) {
        val list = adapter.items
        // indexOf matches by equals, so the first entry shows 1 and an entry not found shows 0.
        // Two equal entries both show the number of the first match.
        val index = list.indexOf(problem) + 1
        holder.text.text = ImAutoRespContentVb.format(index, problem.askMsg)

        holder.deleteView.setOnClickListener { cb(problem.getSafeId()) }

        holder.editView.setOnClickListener {
            NavigationUtils.openImFaqEdit(holder.itemView.context, mType, mId, problem)
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val text = v.findViewById<TextView>(R.id.tv_problem_detail)
        val deleteView = v.findViewById<View>(R.id.ivDelete)
        val editView = v.findViewById<View>(R.id.ivEdit)
    }
}
