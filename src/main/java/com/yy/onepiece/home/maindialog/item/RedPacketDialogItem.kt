/*
 * A red packet popup dialog with queue key 2; show creates a new popup fragment for the stored
 * info and does nothing when the activity is null or finishing.
 */
package com.yy.onepiece.home.maindialog.item

import androidx.fragment.app.FragmentActivity
import com.yy.onepiece.home.bean.RedPacketInfo
import com.yy.onepiece.home.view.RedPacketPopupFragment

class RedPacketDialogItem : DialogItem(2) {

    /**
     * Must be assigned before show runs, or reading it throws.
     */
    lateinit var redPacketInfo: RedPacketInfo

    override fun show(activity: FragmentActivity?) {
        if (!isActive(activity)) return
        val dialog = RedPacketPopupFragment()
        dialog.showRedPacket(redPacketInfo, activity!!.supportFragmentManager)
    }
}
