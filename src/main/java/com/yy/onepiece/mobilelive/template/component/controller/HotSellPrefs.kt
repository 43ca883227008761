/*
 * Stores a few live-room settings in the shared CommonPreferences store and exposes them as static
 * companion members for Java callers: whether the auction is live, the chosen category and product
 * certificate (id and name each), and the last hot-sell switch state. Each getter reads a fixed
 * string key with a default, and each setter writes that same key, so a matching pair must keep
 * its key spelled identically. Nothing is cached here; every call goes straight to
 * CommonPreferences.getInstance().
 */
package com.yy.onepiece.mobilelive.template.component.controller

import com.yy.common.util.prefs.CommonPreferences

class HotSellPrefs {

    companion object HotSellPreference {

        @JvmStatic
        fun setAuctionLive(isLive: Boolean) {
            CommonPreferences.getInstance().putBoolean("AUCTION_IS_LIVE", isLive)
        }

        @JvmStatic
        fun isAuctionLive(): Boolean {
            // Defaults to true, so until setAuctionLive has written this key the auction is
            // reported as live.
            return CommonPreferences.getInstance().getBoolean("AUCTION_IS_LIVE", true)
        }

        @JvmStatic
        fun setLiveCategoryId(liveCategoryId: Long) {
            CommonPreferences.getInstance().putLong("LIVE_CATEGORY_ID", liveCategoryId)
        }

        @JvmStatic
        fun getLiveCategoryId(): Long {
            // Returns -1 while no category id has been stored under this key.
            return CommonPreferences.getInstance().getLong("LIVE_CATEGORY_ID", -1L)
        }

        @JvmStatic
        fun setLiveCategoryName(name: String) {
            CommonPreferences.getInstance().putString("LIVE_CATEGORY_NAME", name)
        }

        @JvmStatic
        fun getLiveCategoryName(): String {
            // The name is stored apart from the id, so setting one does not update the other.
            return CommonPreferences.getInstance().getString("LIVE_CATEGORY_NAME", "")
        }

        @JvmStatic
        fun setLiveProductCertificateId(liveProductCertificateId: Long) {
            CommonPreferences.getInstance().putLong("LIVE_PRODUCT_CERTIFICATE_ID", liveProductCertificateId)
        }

        @JvmStatic
        fun getLiveProductCertificateId(): Long {
            // Returns -1 while no certificate id has been stored under this key.
            return CommonPreferences.getInstance().getLong("LIVE_PRODUCT_CERTIFICATE_ID", -1L)
        }

        @JvmStatic
        fun setLiveProductCertificateName(name: String) {
            CommonPreferences.getInstance().putString("LIVE_PRODUCT_CERTIFICATE_NAME", name)
        }

        @JvmStatic
        fun getLiveProductCertificateName(): String {
            return CommonPreferences.getInstance().getString("LIVE_PRODUCT_CERTIFICATE_NAME", "")
        }

        /**
         * Whether the hot-sell switch was on when the anchor last put up a quick auction.
         */
        @JvmStatic
        var lastHotSellSelected: Boolean
            get() = CommonPreferences.getInstance().getBoolean("LAST_HOT_SELL_SELECTED", false)
            set(value) {
                // Reads and writes the same key, and the getter returns false until the first
                // write.
                CommonPreferences.getInstance().putBoolean("LAST_HOT_SELL_SELECTED", value)
            }
    }
}
