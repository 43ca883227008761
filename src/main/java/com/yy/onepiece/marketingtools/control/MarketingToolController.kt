/*
 * Builds the list of marketing tool entries shown through a MultiTypeAdapter whose single binder
 * renders every entry. Each add method appends one preset entry to toolList. refresh sorts the
 * list by the numeric value of each entry's type, hands it to the adapter and redraws everything,
 * so call it after adding. The countdown setters rewrite the text of entries whose type matches
 * and redraw one position.
 */
package com.yy.onepiece.marketingtools.control

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.marketingtools.bean.MarketToolBean
import com.yy.onepiece.marketingtools.control.MarketingToolController.MarketingType.*
import com.yy.onepiece.marketingtools.vb.MarketToolsVb

class MarketingToolController {

    val adapter = MultiTypeAdapter()
    private var toolList: ArrayList<MarketToolBean> = arrayListOf()
    private var toolBinder: MarketToolsVb = MarketToolsVb()

    init {
        adapter.register(MarketToolBean::class.java, toolBinder)
    }

    /**
     * Passing null clears the listener; the binder calls it with the tapped entry's type.
     */
    fun setOnTypeClickListener(listener: ((MarketingType) -> Unit)?) {
        toolBinder.itemClickListener = listener
    }

    /**
     * The numbers are sort keys, not declaration order: after refresh the order is GOLDEN_DRAW(0),
     * RED_PACKET(1), LUCKY_DRAW(2), BIG_FANS(3), SEND_COUPON(4), FREE_BUY(5),
     * GOLDEN_DEDUCT_PAY(6), RED_POCKET(7).
     */
    enum class MarketingType(var type: Int) {
        BIG_FANS(3), GOLDEN_DRAW(0), RED_POCKET(7), LUCKY_DRAW(2)
        ,GOLDEN_DEDUCT_PAY(6),SEND_COUPON(4), FREE_BUY(5), RED_PACKET(1)
    }

    // Orders tools ascending by the sort value of their type
    private object TypeComparator : Comparator<MarketToolBean> {

        override fun compare(o1: MarketToolBean, o2: MarketToolBean): Int {
            // Subtraction cannot overflow because the keys lie in 0..7; for example, BIG_FANS(3)
            // against LUCKY_DRAW(2) returns 1, which places the lucky draw first.
            return o1.type.type - o2.type.type
        }
    }

    private fun sortTools(list: MutableList<MarketToolBean>) {
        list.sortWith(TypeComparator)
    }

    /**
     * No duplicate check is made, so calling any add method twice lists that tool twice.
     */
    fun addLuckyDrawAndFreeBuy() {
        val luckyDraw = MarketToolBean()
        luckyDraw.name = "任务抽奖"
        luckyDraw.icon = R.drawable.ic_lucky_draw_entrance
        luckyDraw.type = LUCKY_DRAW
        luckyDraw.desc = "粉丝蹭蹭涨"
        toolList.add(luckyDraw)

        val freeSmelt = MarketToolBean()
        freeSmelt.name = "0元购"
        freeSmelt.icon = R.drawable.ic_free_buy_entrance
        freeSmelt.type = FREE_BUY
        freeSmelt.desc = "新客滚滚来"
        toolList.add(freeSmelt)
    }

    fun addSendCoupon() {
        val sendCoupon = MarketToolBean()
        sendCoupon.name = "发优惠券"
        sendCoupon.icon = R.drawable.ic_send_coupon_entrance
        sendCoupon.type = SEND_COUPON
        sendCoupon.desc = "顾客买买买"
        toolList.add(sendCoupon)
    }

    fun addBigFans() {
        val bigFans = MarketToolBean()
        bigFans.name = "大哥团"
        bigFans.icon = R.drawable.ic_big_brother_entrance
        bigFans.type = BIG_FANS
        // showNew is set here and in addRedPacket only; the other entries keep the bean's default.
        bigFans.showNew = true
        bigFans.desc = "锁住老客户"
        toolList.add(bigFans)
    }

    fun addGoldenDraw() {
        val entity = MarketToolBean()
        entity.name = "元宝抽奖"
        entity.icon = R.drawable.golden_lucky_draw_icon
        entity.type = GOLDEN_DRAW
        entity.desc = "拼手气中大奖"
        toolList.add(entity)
    }

    fun addRedPacket() {
        val entity = MarketToolBean()
        entity.name = "元宝红包"
        entity.icon = R.drawable.icon_ingot_red_packet
        entity.type = RED_PACKET
        entity.showNew = true
        entity.desc = "引流、促活跃"
        toolList.add(entity)
    }

    fun addGoldenDeductPay() {
        val entity = MarketToolBean()
        entity.name = "元宝抵扣"
        entity.icon = R.drawable.golden_deduct_pay_icon
        entity.type = GOLDEN_DEDUCT_PAY
        entity.desc = "提高复购"
        toolList.add(entity)
    }

    fun setLuckyDrawCountdown(desc: String, countdownText: String) {
        updateTool(desc,LUCKY_DRAW,countdownText)
    }


    fun setFreeBuyCountdown(desc: String, countdownText: String) {
        updateTool(desc,FREE_BUY,countdownText)
    }

    fun setRedPocketCountdown(desc: String, countdownText: String) {
        updateTool(desc,RED_POCKET,countdownText)
    }

    /**
     * Every entry of the given type gets the new texts, but index keeps only the last match, so
     * just that position is redrawn. When nothing matches, nothing is notified.
     */
    private fun updateTool(text: String, type: MarketingType, countDownTxt: String) {
        var index = -1
        toolList.forEachIndexed {i,tool ->
            if (tool.type == type) {
                tool.desc = text
                tool.countDownTxt = countDownTxt
                index = i
            }
        }
        if (index >= 0){
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Sorting happens before setItems so adapter positions follow type order; updateTool's indexes
     * are positions in this same sorted list.
     */
    fun refresh(){
        sortTools(toolList)
        adapter.setItems(toolList)
        adapter.notifyDataSetChanged()
    }
}
