/*
 * Shows a one-line chat tip naming the agent identified by the item's uid, formatted into a string
 * resource.
 */
package com.yy.onepiece.im.binder.assistant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.UserDbCoreImpl
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.im.bean.assistant.CurrentUid

class AssistantServantItemVb : ItemViewBinder<CurrentUid, AssistantServantItemVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        return createHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemChat: CurrentUid) {
        bindItem(holder, itemChat)
    }

    protected fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_chat_assistant_servant, parent, false))
    }

    protected fun bindItem(holder: ViewHolder, item: CurrentUid) {
        // Checks the in-memory cache first and falls back to the database only when no cached user
        // exists. A cached user with a null nickname, or no user anywhere, gives an empty name.
        var name = (UserCoreImpl.getInstance().getCacheUserInfoByUid(item.uid) ?: UserDbCoreImpl.getInstance().getUserInfo(item.uid))?.nickName ?: ""
        // A 10-character nickname becomes its first 8 characters plus "...", 11 in all. Names of 8
        // or fewer characters are shown whole.
        if (name.length > 8) {
            name = name.substring(0, 8) + "..."
        }
        holder.tipView.text = AppUtils.getAppContext().getString(R.string.str_im_chat_assistant_servant_tips, name)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout's root view must itself be a TextView, or this cast throws.
         */
        val tipView: TextView = view as TextView
    }
}
