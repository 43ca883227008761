/*
 * Builds three strings for the page pages/shopIndex/shopIndex from a ShopPathInfo: a QR-code
 * parameter string, a path with a query, and the same path with an .html suffix. Each get* method
 * only delegates to its build* counterpart. Every builder appends ownerId before shareCode and
 * skips a null field. A local isFirst flag decides whether shareCode starts its parameter or
 * follows ownerId.
 */
package com.yy.onepiece.miniprogram.path

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.utils.share.ShopPathInfo

@ProguardKeepClass
class ShopPathInfo_Path {
    companion object {
        @JvmStatic
        fun getQrCodeParam(info: ShopPathInfo): String {
            return buildQrCodeParam(info)
        }

        @JvmStatic
        fun getTestWxPath(info: ShopPathInfo): String {
            return buildTestWxPath(info)
        }

        @JvmStatic
        fun getWxPath(info: ShopPathInfo): String {
            return buildWxPath(info)
        }

        /**
         * For example, ownerId 3 and shareCode q give page=pages/shopIndex/shopIndex&scene=3,q.
         * Without ownerId the result is …&scene=q, and with both fields null only the page part
         * remains.
         */
        @JvmStatic
        fun buildQrCodeParam(path: ShopPathInfo): String {
            val builder = StringBuilder("")
            builder.append("page=pages/shopIndex/shopIndex")
            var isFirst = true
            // Inside apply, this is the non-null ownerId. A null ownerId leaves isFirst true.
            path.ownerId?.apply {
                builder.append("&scene=$this")
                isFirst = false
            }
            // scene values are comma-separated; the first one opens the scene parameter
            path.shareCode?.apply {
                if (isFirst) {
                    builder.append("&scene=$this")
                } else {
                    builder.append(",$this")
                }
            }

            return builder.toString()
        }

        /**
         * With ownerId 3 and shareCode q this returns
         * pages/shopIndex/shopIndex?ownerId=3&shareCode=q. A missing ownerId lets shareCode open
         * the query with ?, and with neither field the bare path is returned.
         */
        @JvmStatic
        fun buildWxPath(path: ShopPathInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/shopIndex/shopIndex")
            var isFirst = true
            path.ownerId?.apply {
                builder.append("?ownerId=$this")
                isFirst = false
            }
            path.shareCode?.apply {
                if (isFirst) {
                    builder.append("?shareCode=$this")
                } else {
                    builder.append("&shareCode=$this")
                }
            }
            return builder.toString()
        }

        /**
         * This is the same as buildWxPath except that the page part ends in .html.
         */
        @JvmStatic
        fun buildTestWxPath(path: ShopPathInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/shopIndex/shopIndex.html")
            var isFirst = true
            path.ownerId?.apply {
                builder.append("?ownerId=$this")
                isFirst = false
            }
            path.shareCode?.apply {
                if (isFirst) {
                    builder.append("?shareCode=$this")
                } else {
                    builder.append("&shareCode=$this")
                }
            }
            return builder.toString()
        }
    }
}
