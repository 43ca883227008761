/*
 * Binds IntendedUser rows as a single-choice list. The binder holds the selected user id and
 * highlights the matching row. On tap it stores the new id, rebinds every row through the adapter,
 * then reports the tap to selectHandler. Selection lives in the binder rather than in the items,
 * so it survives rebinds but not a new binder instance.
 */
package com.yy.onepiece.mobilelive.template.component.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.intendeduser.IntendedUser
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.parseColorOrDefault
import com.yy.onepiece.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_intended_user.*

class IntendedUserVb(val selectHandler: SelectHandler) : ItemViewBinder<IntendedUser, IntendedUserVb.ViewHolder>() {
    // 0 is the starting value; a row is highlighted only when its userId equals this value.
    var selectedUserId = 0L

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_intended_user, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IntendedUser) {
        // Captured at bind time and passed to onSelected later, so it is the position the row had
        // when last bound.
        val position = holder.adapterPosition
        holder.tvName.text = item.userNickName
        //设置操控
        if (selectedUserId == item.userId) {
            holder.tvName.setTextColor("".parseColorOrDefault())
            holder.itemView.setBackgroundResource(R.color.common_color_14_transparent_40)
        } else {
            holder.tvName.setTextColor("".parseColorOrDefault())
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        holder.itemView.setOnClickListener {
            selectedUserId = item.userId
            // The full rebind clears the old row's highlight and sets the new one; the handler is
            // told only afterwards.
            adapter.notifyDataSetChanged()
            selectHandler.onSelected(position, item)
        }
    }

    class ViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer

    interface SelectHandler {
        fun onSelected(position: Int, item: IntendedUser)
    }
}
