/*
 * Shows a full-width dialog that offers sharing a red packet to WeChat chat or Moments, with
 * `shareType` choosing the content. Type 0 shares withdraw content tied to `packetId`. Type 1
 * shares seller content and reports channel keys. Callbacks set before a click replace the default
 * share for that button. When sharing is unavailable, only the empty hint is shown and no click
 * listeners are attached.
 */
package com.yy.onepiece.games.redpacket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.ui.widget.shapeview.ShapeView
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.statistic.EventStatisticReporter
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * A `shareType` other than 0 or 1, including the -1 from the no-arg constructor, leaves the title
 * unchanged and makes both buttons do nothing unless a callback is set.
 */
class RedPacketShareDialog(
    // 分享类型：0 或 1，无参构造时为 -1
    private val shareType: Int
) : BaseFullDialogFragment() {

    constructor() : this(-1)

    /**
     * Used only by type 0. If it is null, the share is skipped but the dialog still goes back.
     */
    private var packetId: Long? = null

    fun setPacketId(packetId: Long?) {
        this.packetId = packetId
    }

    /**
     * When set, this replaces the WeChat default entirely, and the dialog is not closed on that
     * path.
     */
    private var primaryCallback: (() -> Unit)? = null

    fun setPrimaryCallback(f: (() -> Unit)?) {
        this.primaryCallback = f
    }

    private var secondaryCallback: (() -> Unit)? = null

    fun setSecondaryCallback(f: (() -> Unit)?) {
        this.secondaryCallback = f
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        dlg.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A width of -1 is MATCH_PARENT. The height comes from a dimension resource.
            setLayout(-1, resources.getDimensionPixelSize(R.dimen.shop_welfare_share_dialog_height))
        }
        return dlg
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_red_packet_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In this branch no listeners are set, so the hidden buttons never reach the click
        // handlers.
        if (!AppUtils.isShareAvailable()) {
            // 不可分享时只显示空提示，隐藏分享入口
            requireView().findViewById<TextView>(R.id.empty).run {
                visibility = View.VISIBLE
            }
            requireView().findViewById<ShapeTextView>(R.id.bgShareMoment).run {
                visibility = View.GONE
            }
            requireView().findViewById<ShapeView>(R.id.bgShareWeChat).run {
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tvShareWeMoment).run {
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tvShareWeChat).run {
                visibility = View.GONE
            }
        } else {
            // The WeChat background drives the primary action and the Moments background drives
            // the secondary one.
            requireView().findViewById<ShapeView>(R.id.bgShareWeChat).onClick { handlePrimaryClick() }
            requireView().findViewById<ShapeTextView>(R.id.bgShareMoment).onClick { handleSecondaryClick() }
            when (shareType) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.title).setText("炫耀一下")
                }
                1 -> {
                    requireView().findViewById<TextView>(R.id.title).setText("分享更多，引流更多")
                }
                else -> {
                }
            }
        }

        // This runs on every view creation, whether or not sharing is available.
        if (shareType == 1) {
            EventStatisticReporter.reportChannelKey("6");
        }

    }

    private fun handlePrimaryClick() {
        // `run` returns the callback's Unit result, which is non-null, so the fallback after `?:`
        // runs only when no callback is set.
        primaryCallback?.run {
            this()
        } ?: run {
            when (shareType) {
                0 -> {
                    // Without a context, neither the share nor `goBack` happens.
                    context?.run {
                        packetId?.let {
                            RedPacketShareUtils.shareWithdrawToWechat(this, it)
                        }
                        goBack()
                    }
                }
                1 -> {
                    // Key 7 is reported before the context check, so it is counted even if the
                    // share cannot start.
                    EventStatisticReporter.reportChannelKey("7")
                    context?.run {
                        RedPacketShareUtils.shareSellerToWechat(this)
                        goBack()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * This mirrors `handlePrimaryClick` for Moments, sending picture shares and reporting key 8
     * for type 1.
     */
    private fun handleSecondaryClick() {
        secondaryCallback?.run {
            this()
        } ?: run {
            when (shareType) {
                0 -> {
                    context?.run {
                        packetId?.let {
                            RedPacketShareUtils.shareWithdrawPicToMoments(this, it)
                        }
                        goBack()
                    }
                }
                1 -> {
                    EventStatisticReporter.reportChannelKey("8")
                    context?.run {
                        RedPacketShareUtils.shareSellerPicToMoments(this)
                        goBack()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
