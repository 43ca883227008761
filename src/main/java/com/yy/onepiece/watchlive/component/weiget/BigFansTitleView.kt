/*
 * Title bar that forwards back and close clicks to optional listeners and switches between a
 * create layout and an edit layout. Each of the two show methods makes one container visible and
 * hides the other.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.layout_big_fans_title.view.*

class BigFansTitleView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var backOnclickListener: ((View) -> Unit)? = null
    var closeListener: ((View) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_big_fans_title, this)

        // The listener is read at click time, so it may be set after construction; while it is
        // null the click does nothing.
        bigFansBack.setOnClickListener {
            backOnclickListener?.invoke(it)
        }

        close.setOnClickListener {
            closeListener?.invoke(it)
        }

    }

    fun showCreateContainer(isTicket: Boolean) {
        createContainer.visibility = View.VISIBLE
        editContainer.visibility = View.GONE
        // Only non-ticket mode changes this icon's background, and nothing in this class sets it
        // back.
        if (!isTicket) {
            indexTwoIcon.setBackgroundResource(R.drawable.big_fans_title_index_select)
        }
    }

    fun showEditContainer(isTicket: Boolean) {
        createContainer.visibility = View.GONE
        editContainer.visibility = View.VISIBLE
        // The title text depends on isTicket; showCreateContainer leaves the title as it is.
        if (isTicket) {
            titleName.text = "修改大哥团勋章"
        } else {
            titleName.text = "修改卷包配置"
        }
    }
}
