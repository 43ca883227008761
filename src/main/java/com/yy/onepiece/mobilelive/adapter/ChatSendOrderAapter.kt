/*
 * Pager adapter with exactly one page, a ChatSendOrderComponent built once in init and set up from
 * the constructor's presenter, create-user type, template and xiaoer/buyer values. getItem returns
 * that single instance for position 0, and getCount is fixed at 1. restoreState is overridden
 * empty, so the base class never restores saved pages.
 */
package com.yy.onepiece.mobilelive.adapter

import android.os.Parcelable

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cynelix.core.order.OrderPortocol
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.im.ChatPresenter
import com.yy.onepiece.im.ChatSendOrderComponent

class ChatSendOrderAapter(fm: FragmentManager,
                          template: ChannelTemplate?,
                          isXiaoEr: Boolean?,
                          buyerUid: Long?,
                          chatPresenter: ChatPresenter?,
                          createUserType: OrderPortocol.CreateUserType?) :
        FragmentStatePagerAdapter(fm) {

    private var fragments = ArrayList<Fragment>()

    init {
        fragments = arrayListOf(ChatSendOrderComponent().apply {
            this.chatPresenter = chatPresenter
            // The field is assigned only when isXiaoEr is non-null, so null keeps the component's
            // own default, while the bundle below still gets the raw nullable value.
            isXiaoEr?.let {
                this.isXiaoEr = it
            }
            this.createUserType = createUserType
            arguments = bundleOf(Pair("is_xiaoer", isXiaoEr),
                    Pair("buyer_uid", buyerUid))
            this.template = template
        } as Fragment)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    override fun getCount(): Int {
        return 1
    }
}
