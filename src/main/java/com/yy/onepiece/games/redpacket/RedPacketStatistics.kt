/*
 * Reports red packet statistics events to HiidoStatisticCore, each tagged with the user ID that
 * AuthCore returns at call time. Each method builds a string map under keys key1 to key4 and sends
 * it with two fixed code strings. The channel methods read the channel ID and anchor UID from
 * ChannelCore when called, so they describe whatever channel is current at that moment. The object
 * keeps no state, so its methods can be called in any order.
 */
package com.yy.onepiece.games.redpacket

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.onepiece.statistic.EventStatisticReporter

/**
 * 红包统计
 */
object RedPacketStatistics {
    /**
     * Sends key1 fixed at 51 and key2 set to the seller type from EventStatisticReporter.
     */
    fun reportPacketEntry() {
        val params = hashMapOf<String, String>(
                "key1" to "51",
                "key2" to EventStatisticReporter.getSellerType()
        )
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().getUserId(), "1001", "0004", params.toMap());
    }

    /**
     * Sends only key1, under codes that no other method here uses.
     */
    fun reportPacketClick() {
        val maps = mapOf(
                "key1" to "21"
        );
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().getUserId(), "0102", "0001", maps.toMap())
    }

    /**
     * All four channel methods send under codes 0601 and 0019 and differ only in key3 and the
     * optional key4.
     */
    fun reportChannelEvent(eventId: String) {
        val params = hashMapOf<String, String>(
                "key1" to ChannelCore.getInstance().getChannelInfo().channelId.toString(),
                "key2" to ChannelCore.getInstance().getCurrentChannelAnchorUid().toString(),
                "key3" to eventId
        )
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().getUserId(), "0601", "0019", params.toMap());
    }

    /**
     * Sends the same map as reportChannelEvent("19").
     */
    fun reportChannelEventNineteen() {
        val params = hashMapOf<String, String>(
                "key1" to ChannelCore.getInstance().getChannelInfo().channelId.toString(),
                "key2" to ChannelCore.getInstance().getCurrentChannelAnchorUid().toString(),
                "key3" to "19"
        )
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().getUserId(), "0601", "0019", params.toMap())
    }

    /**
     * Sends the same map as reportChannelEvent("22").
     */
    fun reportChannelEventTwentyTwo() {
        val params = hashMapOf<String, String>(
                "key1" to ChannelCore.getInstance().getChannelInfo().channelId.toString(),
                "key2" to ChannelCore.getInstance().getCurrentChannelAnchorUid().toString(),
                "key3" to "22"
        )
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().getUserId(), "0601", "0019", params.toMap())
    }

    /**
     * Matches reportChannelEvent but adds seq as key4.
     */
    fun reportChannelEventWithSeq(eventId: String, seq: String) {
        val params = hashMapOf<String, String>(
                "key1" to ChannelCore.getInstance().getChannelInfo().channelId.toString(),
                "key2" to ChannelCore.getInstance().getCurrentChannelAnchorUid().toString(),
                "key3" to eventId,
                "key4" to seq
        )
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().getUserId(), "0601", "0019", params.toMap())
    }
}
