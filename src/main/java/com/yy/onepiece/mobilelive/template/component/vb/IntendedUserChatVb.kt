/*
 * Binds an IntendedUserState into a single-line chat row, showing its name after RichTextManager's
 * emoticon processing. The holder implements LayoutContainer so synthetic view properties such as
 * tvMsg are looked up in containerView.
 */
package com.yy.onepiece.mobilelive.template.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.intendeduser.IntendedUserState
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.richtext.RichTextManager
import com.yy.onepiece.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_intended_user_chat.*

class IntendedUserChatVb : ItemViewBinder<IntendedUserState, IntendedUserChatVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_intended_user_chat, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IntendedUserState) {
        holder.tvMsg.text = RichTextManager.getInstance().applyEmoticons(holder.itemView.context, item.name)
    }

    // containerView must be the inflated item_intended_user_chat row, because the synthetic
    // accessors resolve their ids against it.
    class ViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer
}
