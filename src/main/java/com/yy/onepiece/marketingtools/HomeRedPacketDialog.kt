/*
 * Home-page variant of IngotRedPacketReceiveDialog that invites the user to a seller's live room
 * where an ingot red packet is being given out. newInstance serializes an IngotRedPacket into the
 * arguments, and onViewCreated reads it back, closing at once if it is absent. Otherwise
 * bindRedPacket fills the avatar, seller name, amount and description, and wires the two buttons.
 * Each stage reports reportEvent0301Thirtyfive with the seller and packet ids, using code 1 on
 * show, 2 on open and 3 on close.
 */
package com.yy.onepiece.marketingtools

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.view.HomeFragment
import com.yy.onepiece.marketingtools.bean.IngotRedPacket
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class HomeRedPacketDialog : IngotRedPacketReceiveDialog() {

    companion object {
        private const val RED_PACKET = "red_packet"

        fun newInstance(redPacket: IngotRedPacket): HomeRedPacketDialog {
            return HomeRedPacketDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(RED_PACKET, redPacket)
                }
            }
        }
    }

    /**
     * It is assigned only in onViewCreated, and bindRedPacket and both click handlers depend on
     * it.
     */
    private lateinit var redPacket: IngotRedPacket

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast turns a missing or wrong-typed value into null. The let block then
        // dismisses and returns from onViewCreated, so bindRedPacket never runs with redPacket
        // unset.
        redPacket = arguments?.getSerializable(RED_PACKET) as? IngotRedPacket ?: let {
            dismissAllowingStateLoss()
            return
        }
        bindRedPacket()
    }

    private fun bindRedPacket() {
        StatisticReporter.reportEvent0301Thirtyfive(1, redPacket.sellerId, redPacket.redpackId)

        val openBtn = view?.findViewById<ImageView>(R.id.openBtn)
        openBtn?.visibility = View.VISIBLE

        val avatar = view?.findViewById<CircleImageView>(R.id.avatar)
        // The !! makes a layout without R.id.avatar throw here. A null head image URL is passed as
        // an empty string.
        GlideUtils.withView(avatar!!).
            load(redPacket.sellerHeadImg ?: "").
            placeholder(R.drawable.default_avatar).
            circleCrop().
            into(avatar)

        val ownerNameTv = view?.findViewById<TextView>(R.id.ownerNameTv)
        ownerNameTv?.text = redPacket.sellerNickname ?: ""

        val amountTv = view?.findViewById<TextView>(R.id.amountTv)
        // redpackAmount is inserted as it is, with no number formatting.
        amountTv?.text = "正在发放${redPacket.redpackAmount}元宝红包"

        val redPacketDescTv = view?.findViewById<TextView>(R.id.redPacketDescTv)
        redPacketDescTv?.text = "元宝可抵扣现金"

        openBtn?.onClick {
            StatisticReporter.reportEvent0301Thirtyfive(2, redPacket.sellerId, redPacket.redpackId)
            // The packet's sid, ssid and sellerId pick the live room to open. The dialog is
            // dismissed after navigation.
            NavigationUtils.openWatchLiveFromSeller(context, redPacket.sid, redPacket.ssid, redPacket.sellerId, -100)
            dismissAllowingStateLoss()
        }

        val close = view?.findViewById<ImageView>(R.id.close)
        close?.onClick {
            StatisticReporter.reportEvent0301Thirtyfive(3, redPacket.sellerId, redPacket.redpackId)
            // Only the close path clears this flag. Opening the live room leaves it untouched.
            HomeFragment.canQueryRedPacket = false
            dismissAllowingStateLoss()
        }
    }

}
