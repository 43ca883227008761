/*
 * Binds a UserInfo into a muted-user row whose action view calls ChannelCore.disableUserText for
 * that user id. Avatar and nickname come from a user-cache lookup by id rather than from the bound
 * item. The row therefore shows them only when the cache holds that user.
 */
package com.yy.onepiece.mobilelive.template.component.vb

import com.jakewharton.rxbinding3.view.clicks
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.ImageLoader
import com.yy.onepiece.R
import java.util.concurrent.TimeUnit

class DisableTextVb : ItemViewBinder<UserInfo, DisableTextVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DisableTextVb.ViewHolder {
        val view = inflater.inflate(R.layout.item_disable_text, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, item: UserInfo) {
        // When the cache returns null, the avatar and name views are left untouched and may keep a
        // recycled row's content.
        UserCoreImpl.getInstance().getCacheUserInfoByUid(item.userId)?.also {userInfo ->
            ImageLoader.loadUserIcon(holder.avatarView, userInfo.fixIconUrl, userInfo.iconIndex)
            holder.nameView.text = userInfo.nickName
        }
        holder.actionView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The call targets item.userId; the row itself is not changed here.
                    ChannelCore.getInstance().disableUserText(false, item.userId, "", "")
                }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val avatarView : ImageView = view.findViewById(R.id.ivAvatar)
        val nameView : TextView = view.findViewById(R.id.tvContent)
        val actionView : TextView = view.findViewById(R.id.tvEnableText)
    }
}
