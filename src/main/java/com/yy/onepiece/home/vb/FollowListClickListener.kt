/*
 * A single shared, stateless click listener that opens the subscribe list from the clicked view's
 * context.
 */
package com.yy.onepiece.home.vb

import android.view.View
import com.yy.onepiece.utils.NavigationUtils

internal class FollowListClickListener private constructor() : View.OnClickListener {
    companion object {
         val instance=FollowListClickListener()
    }

    override fun onClick(v: View) {
        NavigationUtils.openSubscribeList(v.context)
    }
}
