/*
 * Shows a shop pager inside a full-screen dialog for one anchor uid. newInstance stores the uid in
 * the arguments under "anchor_uid", and initViews reads it back. If the uid is valid, initViews
 * puts a ShopPagerPopupComponent into shopPagerContainer; if not, it shows a toast and closes the
 * dialog. onCreateDialog sets the window to full width and a height of screen height minus
 * 160.toDp().
 */
package com.yy.onepiece.shop

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cynelix.core.channel.ChannelCore
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment

class WatchRoomShopPagerDialog : BaseFullDialogFragment() {
    companion object {
        /**
         * The default is read from ChannelCore when newInstance is called, not when the dialog is
         * shown.
         */
        fun newInstance(anchorUid: Long = ChannelCore.getInstance().currentChannelAnchorUid): WatchRoomShopPagerDialog {
            return WatchRoomShopPagerDialog().also {
                it.arguments = bundleOf("anchor_uid" to anchorUid)
            }
        }
    }

    private var anchorUid: Long = 0

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_shop_pager, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // If there are no arguments or no key, the field keeps its initial 0, which the next check
        // rejects.
        anchorUid = arguments?.getLong("anchor_uid", anchorUid) ?: anchorUid
        // A zero or negative uid counts as bad data, so the child fragment is never added for it.
        if (anchorUid > 0) {
            childFragmentManager.beginTransaction()
                .replace(R.id.shopPagerContainer, ShopPagerPopupComponent.newInstance(anchorUid, false, true))
                .commitAllowingStateLoss()
        } else {
            ToastUtil.show("数据异常")
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // -1 is MATCH_PARENT for the width.
            window?.setLayout(-1, ScreenUtils.getScreenHeight(AppUtils.getContext()) - 160.toDp())
        }
    }
}
