/*
 * A red-packet badge shows how many packets are claimed out of the total and opens the packet
 * record dialog on tap. The presenter pushes new packets, remaining-count updates and end events
 * through the IMobileRedPacketView callbacks. The current packet, its total and its remaining
 * count are kept here and turned into the label by updateTimeText.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.marketingtools.IngotRedPacketRecordDialog
import com.yy.onepiece.mobilelive.template.component.presenter.MobileRedPacketPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileRedPacketView
import com.yy.onepiece.redpacket.RedPacket
import kotlinx.android.synthetic.main.component_mobile_red_packet.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class MobileIngotRedPacketComponent : Component<MobileRedPacketPresenter>(), IMobileRedPacketView {

    private var redPacket: RedPacket? = null
    private var redpackCount: Int = 0
    private var remainCount: Int = 0

    override fun createPresenter(): MobileRedPacketPresenter {
        return newPresenter()
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_mobile_red_packet, container, false)
    }

    protected fun newPresenter(): MobileRedPacketPresenter {
        return MobileRedPacketPresenter()
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        mobileRedPacketContainer.onClick {
            // Passes id 0 when no packet has arrived yet.
            IngotRedPacketRecordDialog.newInstance(if (redPacket != null) redPacket!!.redpackId else 0).show(fragmentManager!!, "")
        }
    }

    override fun onReceiveRedPacket(redPacket: RedPacket) {
        mobileRedPacketContainer.visibility = View.VISIBLE
        // A repeat of the same id only re-shows the badge and keeps the counts. Resetting them
        // would undo a lower remaining count already applied.
        if(redPacket.redpackId != this.redPacket?.redpackId){
            this.redPacket = redPacket
            redpackCount = redPacket.redpackCount
            remainCount = redPacket.remainCount
            updateTimeText()
        }
    }
    override fun onRedPacketRemainCount(remainCount: Int) {
        // Keeps the smaller value, so the remaining count never goes up. For example, at 7 a late
        // update of 9 leaves it at 7.
        this.remainCount = this.remainCount.coerceAtMost(remainCount)
        updateTimeText()
    }

    override fun onRedPacketOver(redPacketId: Long) {
        // The badge hides only for the current packet's id; end events for other ids are ignored.
        if (redPacket?.redpackId == redPacketId) {
            mobileRedPacketContainer.visibility = View.GONE
        }
    }

    private fun updateTimeText() {
        // Shows claimed over total. A total of 10 with 3 remaining gives "7/10".
        timeTv.text = String.format("%s/%s", redpackCount - remainCount, redpackCount)
    }
}
