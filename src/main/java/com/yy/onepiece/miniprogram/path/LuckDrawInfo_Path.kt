/*
 * Builds three strings for the page pages/lottery/lottery from a LuckDrawInfo: a QR-code parameter
 * string, a path with a query, and the same path with an .html suffix. Each get* method only
 * forwards to its build* counterpart. sellerId and taskId are appended in every case, so only
 * shareCode can be left out.
 */
package com.yy.onepiece.miniprogram.path

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.utils.share.LuckDrawInfo

@ProguardKeepClass
class LuckDrawInfo_Path {
    companion object {
        @JvmStatic
        fun getQrCodeParam(info: LuckDrawInfo): String {
            return buildQrCodeParam(info)
        }

        @JvmStatic
        fun getTestWxPath(info: LuckDrawInfo): String {
            return buildTestWxPath(info)
        }

        @JvmStatic
        fun getWxPath(info: LuckDrawInfo): String {
            return buildWxPath(info)
        }

        /**
         * Scene values keep a fixed order of sellerId, taskId, then shareCode. For example, 5, 9
         * and s give page=pages/lottery/lottery&scene=5,9,s, and a null shareCode stops at 5,9.
         */
        @JvmStatic
        fun buildQrCodeParam(path: LuckDrawInfo): String {
            val builder = StringBuilder("")
            builder.append("page=pages/lottery/lottery")
            builder.append("&scene=${path.sellerId}")
            builder.append(",${path.taskId}")
            path.shareCode?.apply {
                builder.append(",$this")
            }

            return builder.toString()
        }

        /**
         * sellerId always opens the query, so the later parameters use &, as in
         * pages/lottery/lottery?sellerId=5&taskId=9&shareCode=s.
         */
        @JvmStatic
        fun buildWxPath(path: LuckDrawInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/lottery/lottery")
            builder.append("?sellerId=${path.sellerId}")
            builder.append("&taskId=${path.taskId}")
            path.shareCode?.apply {
                builder.append("&shareCode=$this")
            }

            return builder.toString()
        }

        /**
         * Apart from the .html ending on the page part, this builds the same string as
         * buildWxPath.
         */
        @JvmStatic
        fun buildTestWxPath(path: LuckDrawInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/lottery/lottery.html")
            builder.append("?sellerId=${path.sellerId}")
            builder.append("&taskId=${path.taskId}")
            path.shareCode?.apply {
                builder.append("&shareCode=$this")
            }

            return builder.toString()
        }
    }
}
