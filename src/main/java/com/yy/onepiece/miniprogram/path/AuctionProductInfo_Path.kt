/*
 * Builds three strings for the page pages/auctionDetail/auctionDetail from an AuctionProductInfo:
 * a QR-code parameter string, a path with a query, and the same path with an .html suffix. Each
 * get* method only delegates to its build* counterpart, so both names give the same result. Every
 * builder appends skuSeq before shareCode and skips any null field. A local isFirst flag picks the
 * separator that shareCode needs.
 */
package com.yy.onepiece.miniprogram.path

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.utils.share.AuctionProductInfo

@ProguardKeepClass
class AuctionProductInfo_Path {
    companion object {
        @JvmStatic
        fun getQrCodeParam(info: AuctionProductInfo): String {
            return buildQrCodeParam(info)
        }

        @JvmStatic
        fun getTestWxPath(info: AuctionProductInfo): String {
            return buildTestWxPath(info)
        }

        @JvmStatic
        fun getWxPath(info: AuctionProductInfo): String {
            return buildWxPath(info)
        }

        /**
         * Order alone tells the scene values apart. For example, skuSeq 12 and shareCode ab give
         * page=pages/auctionDetail/auctionDetail&scene=12,ab. With a null skuSeq the result is
         * …&scene=ab, and with both fields null only the page part is returned.
         */
        @JvmStatic
        fun buildQrCodeParam(path: AuctionProductInfo): String {
            val builder = StringBuilder("")
            builder.append("page=pages/auctionDetail/auctionDetail")
            var isFirst = true
            // Inside apply, this is the non-null skuSeq. A null skuSeq skips the block and leaves
            // isFirst true.
            path.skuSeq?.apply {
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
         * With skuSeq 12 and shareCode ab this returns
         * pages/auctionDetail/auctionDetail?skuSeq=12&shareCode=ab. Without skuSeq, shareCode
         * opens the query with ?, and with neither field the bare page path comes back.
         */
        @JvmStatic
        fun buildWxPath(path: AuctionProductInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/auctionDetail/auctionDetail")
            var isFirst = true
            path.skuSeq?.apply {
                builder.append("?skuSeq=$this")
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
         * This matches buildWxPath except that the page part ends in .html before the query.
         */
        @JvmStatic
        fun buildTestWxPath(path: AuctionProductInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/auctionDetail/auctionDetail.html")
            var isFirst = true
            path.skuSeq?.apply {
                builder.append("?skuSeq=$this")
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
