/*
 * Builds three strings for the page pages/product/productDetail from a FixPriceProductInfo: a
 * QR-code parameter string, a path with a query, and the same path with an .html suffix. Each get*
 * method only forwards to its build* counterpart. Every builder appends skuSeq before shareCode,
 * skips a null field, and uses a local isFirst flag to choose the separator for shareCode.
 */
package com.yy.onepiece.miniprogram.path

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.utils.share.FixPriceProductInfo

@ProguardKeepClass
class FixPriceProductInfo_Path {
    companion object {
        @JvmStatic
        fun getQrCodeParam(info: FixPriceProductInfo): String {
            return buildQrCodeParam(info)
        }

        @JvmStatic
        fun getTestWxPath(info: FixPriceProductInfo): String {
            return buildTestWxPath(info)
        }

        @JvmStatic
        fun getWxPath(info: FixPriceProductInfo): String {
            return buildWxPath(info)
        }

        /**
         * For example, skuSeq 7 and shareCode k9 give page=pages/product/productDetail&scene=7,k9.
         * A null skuSeq gives …&scene=k9, and two nulls leave only
         * page=pages/product/productDetail.
         */
        @JvmStatic
        fun buildQrCodeParam(path: FixPriceProductInfo): String {
            val builder = StringBuilder("")
            builder.append("page=pages/product/productDetail")
            var isFirst = true
            // Inside apply, this is the non-null skuSeq. When skuSeq is null, isFirst stays true
            // and shareCode opens scene.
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
         * With skuSeq 7 and shareCode k9 the result is
         * pages/product/productDetail?skuSeq=7&shareCode=k9. Without skuSeq, shareCode starts the
         * query with ?, and with neither field only the page path is returned.
         */
        @JvmStatic
        fun buildWxPath(path: FixPriceProductInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/product/productDetail")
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
         * This is identical to buildWxPath apart from the .html ending on the page part.
         */
        @JvmStatic
        fun buildTestWxPath(path: FixPriceProductInfo): String {
            val builder = StringBuilder("")
            builder.append("pages/product/productDetail.html")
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
