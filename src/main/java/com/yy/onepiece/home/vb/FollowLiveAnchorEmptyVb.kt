/*
 * Shows the placeholder card in the followed-live list, choosing between a login prompt and a
 * no-one-live prompt based on the bean's followStatus. Each variant's button opens either login or
 * the subscription list.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.home.bean.FollowLiveEmptyBean
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_follow_live_anchor_empty.*

class FollowLiveAnchorEmptyVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The cast assumes registration only for FollowLiveEmptyBean; other items throw
        // ClassCastException.
        bindEmpty(holder as ViewHolder, item as FollowLiveEmptyBean)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_follow_live_anchor_empty, parent, false)
        return ViewHolder(view)
    }

    protected fun bindEmpty(holder: ViewHolder, item: FollowLiveEmptyBean) {
        // Only 0 shows the login prompt; every other value, including unexpected ones, falls to
        // the no-live variant.
        if (item.followStatus == 0) {
            holder.emptyPic.setImageResource(R.drawable.ic_home_follow_anchor_not_login)
            holder.emptyWord.text = "请登录后查看关注的直播间内容"
            holder.emptyBtn.text = "登录"
            // Setting a listener replaces the previous one, so a recycled holder never keeps the
            // other variant's action. The listeners are stateless objects shared across all binds.
            holder.emptyBtn.setOnClickListener(LoginClickListener)
        } else {
            holder.emptyPic.setImageResource(R.drawable.ic_home_live_follow_no_live)
            holder.emptyWord.text = "您关注的主播都未开播"
            holder.emptyBtn.text = "全部关注"
            holder.emptyBtn.setOnClickListener(FollowAllClickListener)
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    private object LoginClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            NavigationUtils.startLoginClearTask(v.context)
        }
    }

    private object FollowAllClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            NavigationUtils.openSubscribeList(v.context)
        }
    }
}
