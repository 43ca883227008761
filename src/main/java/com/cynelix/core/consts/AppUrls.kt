/*
 * Collects in-app web addresses: two comment endpoints built from UriProvider, plus activity and
 * help pages chosen by environment. Any environment other than Product counts as preview, and then
 * each getter returns the preview address; otherwise it returns the production one. Getters
 * re-check the environment on every call. The two comment addresses are fixed once, when the
 * object is first initialized.
 */
package com.cynelix.core.consts

/**
 * App internal url 定义
 */
object AppUrls {

    /**
     * Built at object initialization, so a later change to UriProvider.commentUrl does not reach
     * this value.
     */
    val commentListUrl = UriProvider.commentUrl + "/comment/seller/list4App"

    val commentCountUrl = UriProvider.commentUrl + "/comment/seller/getCommentCount"

    fun isPreviewEnv(): Boolean {
        // For example, a test environment makes this true, so every getter below returns its
        // preview page.
        return EnvSettings.getEnvUri() != EnvUriSetting.Product
    }

    /**
     * 商家中心 -- 官方活动 -- 三格活动一
     */
    fun getSpecialBlockOneUrl(): String {
        // The production page here is on cdn.example, while blocks two to six use site.example.
        return if (isPreviewEnv()) {
            "https://preview.example/special-block/PI4881794927955759104/index.html"
        } else {
            "https://cdn.example/special-block/PI4876327068173815808/index.html"
        }
    }

    /**
     * 商家中心 -- 官方活动 -- 三格活动二
     */
    fun getSpecialBlockTwoUrl(): String {
        // Every block getter has its own pair of page IDs, one for preview and one for production.
        return if (isPreviewEnv()) {
            "https://preview.example/special-block/PI5208362575752437760/index.html"
        } else {
            "https://site.example/special-block/PI5200958303069249536/index.html"
        }
    }

    /**
     * 商家中心 -- 官方活动 -- 三格活动三
     */
    fun getSpecialBlockThreeUrl(): String {
        return if (isPreviewEnv()) {
            "https://preview.example/special-block/PI5014049173268455424/index.html"
        } else {
            "https://site.example/special-block/PI5013714896467968000/index.html"
        }
    }

    /**
     * 商家中心 -- 官方活动 -- 三格活动四
     */
    fun getSpecialBlockFourUrl(): String {
        return if (isPreviewEnv()) {
            "https://preview.example/special-block/PI5014052616322277376/index.html"
        } else {
            "https://site.example/special-block/PI5013714444489768960/index.html"
        }
    }

    /**
     * 商家中心 -- 官方活动 -- 三格活动五
     */
    fun getSpecialBlockFiveUrl(): String {
        // Changing a block means editing both branches, because preview and production use
        // different IDs.
        return if (isPreviewEnv()) {
            "https://preview.example/special-block/PI5014056927932571648/index.html"
        } else {
            "https://site.example/special-block/PI5013713459818184704/index.html"
        }
    }

    /**
     * 商家中心 -- 官方活动 -- 三格活动六
     */
    fun getSpecialBlockSixUrl(): String {
        return if (isPreviewEnv()) {
            "https://preview.example/special-block/PI5014058793676431360/index.html"
        } else {
            "https://site.example/special-block/PI5013713249951989760/index.html"
        }
    }

    /**
     * 带 fallback=close 参数的地址
     */
    fun getFallbackCloseUrl(): String {
        // The Alipay binding page, with the percent-encoded JSON {"fallback":"close"} appended as a path segment.
        return ApiUrls.boundAlipayUrl + "/%7B\"fallback\"%3A\"close\"%7D"
    }

    /**
     * 问大家商家等级详情 url
     */
    fun getShopRankIntroUrl(): String {
        // Both branches are percent-encoded OpenActWindow links that differ only in the host of
        // the embedded page.
        return if (isPreviewEnv()) {
            "onepiece://Web/OpenActWindow/%7B%22actId%22%3A%20%22shopRankIntro%22%2C%22actUrl%22%3A%20%22https%3A%2F%2Fpreview.example%2Fapp%2F3.46%2Findex.html%23%2Fshop-customer-level%22%2C%22portrait%22%3A%20%7B%22x%22%3A%200%2C%22y%22%3A%200.2398%2C%22width%22%3A%201%2C%22height%22%3A%200.7602%2C%22isBgTransparent%22%3A%20true%7D%7D"
        } else {
            "onepiece://Web/OpenActWindow/%7B%22actId%22%3A%20%22shopRankIntro%22%2C%22actUrl%22%3A%20%22https%3A%2F%2Fstatic.example%2Fapp%2F3.46%2Findex.html%23%2Fshop-customer-level%22%2C%22portrait%22%3A%20%7B%22x%22%3A%200%2C%22y%22%3A%200.2398%2C%22width%22%3A%201%2C%22height%22%3A%200.7602%2C%22isBgTransparent%22%3A%20true%7D%7D"
        }
    }

    fun getSpecialBlockSevenUrl(): String {
        // Same pattern as the six blocks above, with the production page on cdn.example.
        return if (isPreviewEnv()) {
            "https://preview.example/special-block/PI1033948554975727616/index.html"
        } else {
            "https://cdn.example/special-block/5cc0005e0cf2637419c65eb0/index.html"
        }
    }
}
