/*
 * Binds IntendedUser rows in a multitype RecyclerView list, each showing avatar, nickname, last
 * chat text with emoticons and creation time. A click opens the chat with that user only when the
 * SERVANT account permission is shown. A long press asks for confirmation before asking
 * IntendedUserCore to remove the user. The binder keeps no state of its own; everything a row
 * needs comes from the bound item.
 */
package com.yy.onepiece.intendeduser

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.intendeduser.IntendedUser
import com.cynelix.core.intendeduser.IntendedUserCore
import com.cynelix.core.intendeduser.IntendedUserStatistic
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.richtext.RichTextManager
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_all_intended_user.*

class AllIntendedUserVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, item: Any) {
        // Every item given to this binder must be an IntendedUser and every holder one made by
        // createViewHolder; anything else throws ClassCastException.
        bindItem(vh as ViewHolder, item as IntendedUser)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_all_intended_user, parent, false)

        val holder = ViewHolder(view)

        return holder
    }

    @SuppressLint("SetTextI18n")
    protected fun bindItem(holder: ViewHolder, item: IntendedUser) {
        GlideUtils.withView(holder.ivAvatar)
                .load(item.userLogo)
                .placeholder(R.drawable.default_avatar)
                .into(holder.ivAvatar)

        holder.tvName.text = item.userNickName
        holder.tvMsg.text = RichTextManager.getInstance().applyEmoticons(holder.itemView.context, item.lastChat)

        // A row whose last chat text comes out empty hides the message line entirely, since GONE
        // takes it out of the layout.
        holder.tvMsg.visibility = if (holder.tvMsg.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.tvTime.text = DateFormatter.formatTime(item.createTime)

        holder.itemView.setOnClickListener {
            // Without the SERVANT permission the click does nothing.
            if (AcctPermissionHelper.isPermissionShown(AcctPermissionType.SERVANT)) {
                NavigationUtils.openChatWithSellerText(it.context, item.userId, "intended_user")
            }
        }

        holder.itemView.setOnLongClickListener {
            val context = it.context
            DialogManager(context).showPopupDialogFull("确认要删除该意向用户吗？",
                    listOf(
                            ButtonItem("删除", 2, object : ButtonItem.OnClickListener {
                                override fun onClick() {
                                    // The statistic is sent before the removal is requested,
                                    // whatever the outcome of the removal.
                                    IntendedUserStatistic.reportSellerStatus(item.userId)
                                    // A response that is not a success shows a toast, and an error
                                    // from the call shows the fixed failure text, which also keeps
                                    // the error away from RxJava's default error handler. A
                                    // successful delete shows nothing here, and this code does not
                                    // change the list itself.
                                    IntendedUserCore.getInstance().removeIntendedUser(item.userId, "all")
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(Consumer {
                                                if (!it.success()) {
                                                    ToastUtils.showToast(it.message, "删除失败，请稍后再试")
                                                }
                                            }, Consumer {
                                                ToastUtils.showToast("删除失败，请稍后再试")
                                            })
                                }
                            })
                    ), "取消")
            // Returning true consumes the long press, so releasing the touch does not run the
            // click listener.
            true
        }
    }

    // Implementing LayoutContainer lets synthetic view properties such as ivAvatar be looked up in
    // containerView.
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
