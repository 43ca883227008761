/*
 * Builds three strings for the page pages/room/room from a LiveRoomShareInfo: a QR-code parameter
 * string, a path with a query, and the same path with an .html suffix. Each get* method only
 * forwards to its build* counterpart. sid and ssid are written in every case, so no isFirst flag
 * is needed, and only shareCode is optional.
 */
package com.yy.onepiece.miniprogram.path

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.utils.share.LiveRoomShareInfo

@ProguardKeepClass
class LiveRoomShareInfo_Path {
    companion object {
        @JvmStatic
        fun getQrCodeParam(info: LiveRoomShareInfo): String {
            return buildQrCodeParam(info)
        }

        @JvmStatic
        fun getTestWxPath(info: LiveRoomShareInfo): String {
            return buildTestWxPath(info)
        }

        @JvmStatic
        fun getWxPath(info: LiveRoomShareInfo): String {
            return buildWxPath(info)
        }

        /**
         * sid and ssid always fill the first two scene slots. For example, sid 1, ssid 2 and
         * shareCode x give page=pages/room/room&scene=1,2,x, and a null shareCode ends the string
         * at 1,2.
         */
        @JvmStatic
        fun buildQrCodeParam(path: LiveRoomShareInfo): String {
            val builder = StringBuilder("")
            builder.append("page=pages/room/room")
            builder.append("&scene=${path.sid}")
            builder.append(",${path.ssid}")
            path.shareCode?.apply {
                builder.append(",$this")
            }

            return builder.toString()
        }

        /**
         * sid opens the query with ?, so shareCode always joins with &, as in
         * pages/room/room?sid=1&ssid=2&shareCode=x.
         */
        @JvmStatic
        fun buildWxPath(path: LiveRoomShareInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/room/room")
            builder.append("?sid=${path.sid}")
            builder.append("&ssid=${path.ssid}")
            path.shareCode?.apply {
                builder.append("&shareCode=$this")
            }

            return builder.toString()
        }

        /**
         * This matches buildWxPath except for the .html ending on the page part.
         */
        @JvmStatic
        fun buildTestWxPath(path: LiveRoomShareInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/room/room.html")
            builder.append("?sid=${path.sid}")
            builder.append("&ssid=${path.ssid}")
            path.shareCode?.apply {
                builder.append("&shareCode=$this")
            }

            return builder.toString()
        }
    }
}
