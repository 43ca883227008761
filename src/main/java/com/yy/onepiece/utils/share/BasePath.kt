/*
 * Builds mini-program paths and QR code URLs for share data objects, and leaves qrCodeWidth and
 * publicSence to each implementer. The paths and QR parameters come from static methods on a class
 * looked up by name, <simpleName>_Path in com.yy.onepiece.miniprogram.path, which receive this as
 * their argument. explosivesWxPath simply reuses wxPath. In a debuggable non-production build with
 * test QR codes enabled, both QR getters instead render an image from an open.weixin.qq.com link,
 * save it, and return the file path rather than a URL.
 */
package com.yy.onepiece.utils.share

import com.prinoto.utils.CodeUtils
import com.cynelix.core.consts.ApiUrls
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.toDp
import com.yy.common.util.prefs.CommonPreferences
import java.io.File
import java.lang.reflect.Method
import java.net.URLEncoder

@ProguardKeepClass
interface BasePath {

    /**
     * Calls getWxPath statically, with a null receiver and this as its argument, and turns a null
     * result into an empty string. For AuctionProductInfo the class looked up is
     * AuctionProductInfo_Path, and Class.forName throws if no such class exists.
     */
    val wxPath: String
        get() {
            val cmd = "com.yy.onepiece.miniprogram.path.${javaClass.simpleName}_Path"
            val result = Class.forName(cmd)
                    .getDeclaredMethod("getWxPath", javaClass)
                    ?.invoke(null, this) as String?
            return result ?: ""
        }
    val explosivesWxPath: String
        get() = wxPath
    val qrcodeUrl: String
        get() {
            // A missing or empty PREF_ENV_URI also counts as non-production here.
            if (CommonPreferences.getInstance().getString("PREF_ENV_URI", "") != "Product") {
                BasicConfig.getInstance().let {
                    if (it.isDebuggable && isTestShareQrCode()) {
                        val bitmap = CodeUtils.createImage(buildExpAppUrlTwo(), 50.toDp(), 50.toDp())
                        // The name is timestamped, so every read of this getter writes a new PNG
                        // file.
                        val saveFullPath = "${BasicConfig.getInstance().rootDir}${File.separator}image${File.separator}qrcode_${System.currentTimeMillis()}.png"
                        CommonFileUtils.saveBitmap(bitmap, saveFullPath)
                        return saveFullPath
                    }
                }
            }
            val cmd = "com.yy.onepiece.miniprogram.path.${javaClass.simpleName}_Path"
            val result = Class.forName(cmd)
                    .getDeclaredMethod("getQrCodeParam", javaClass)
                    ?.invoke(null, this) as String?
            val params = result ?: ""
            // For example, params "a=1" and width 200 give
            // <wxaCodeUnlimitAltUrl>?a=1&code=weapp-distributor&width=200. A null params result
            // still leaves "?&code=...".
            return "${ApiUrls.wxaCodeUnlimitAltUrl}?$params&code=weapp-distributor&width=$qrCodeWidth"
        }
    /**
     * Differs from qrcodeUrl only in the code value weapp-haohuo and in the test link it renders.
     */
    val explosivesQrcodeUrl: String
        get() {
            if (CommonPreferences.getInstance().getString("PREF_ENV_URI", "") != "Product") {
                BasicConfig.getInstance().let {
                    if (it.isDebuggable && isTestShareQrCode()) {
                        val bitmap = CodeUtils.createImage(buildExpAppUrlOne(), 50.toDp(), 50.toDp())
                        val saveFullPath = "${BasicConfig.getInstance().rootDir}${File.separator}image${File.separator}qrcode_${System.currentTimeMillis()}.png"
                        CommonFileUtils.saveBitmap(bitmap, saveFullPath)
                        return saveFullPath
                    }
                }
            }
            val cmd = "com.yy.onepiece.miniprogram.path.${javaClass.simpleName}_Path"
            val result = Class.forName(cmd)
                    .getDeclaredMethod("getQrCodeParam", javaClass)
                    ?.invoke(null, this) as String?
            val params = result ?: ""
            return "${ApiUrls.wxaCodeUnlimitAltUrl}?${params}&code=weapp-haohuo&width=$qrCodeWidth"
        }
    val qrCodeWidth: Int
    val publicSence: String

    private fun buildExpAppUrlOne(): String {
        return "https://open.weixin.qq.com/sns/getexpappinfo?appid=YOUR_EXPLOSIVES_APP_ID&path=${URLEncoder.encode(reflectTestWxPath())}#wechat-redirect"
    }

    private fun buildExpAppUrlTwo(): String {
        return "https://open.weixin.qq.com/sns/getexpappinfo?appid=YOUR_DISTRIBUTOR_APP_ID&path=${URLEncoder.encode(reflectTestWxPath())}#wechat-redirect"
    }

    /**
     * Unlike the other lookups this uses getMethod, so only a public getTestWxPath is found. A
     * null or non-String result gives an empty string.
     */
    private fun reflectTestWxPath(): String {
        val cmd = "com.yy.onepiece.miniprogram.path.${javaClass.simpleName}_Path"
        val result: Any? = Class.forName(cmd)
                .getMethod("getTestWxPath", javaClass)
                ?.invoke(null, this)
        return if (result is String) result else ""
    }

    companion object {
        const val live = "&&weapp-baihuo"

        /**
         * 默认使用测试二维码
         */
        private val useTestShareQr = !CommonPreferences.getInstance().getBoolean("NOT_USE_TEST_SHARE_QR_CODE", false)

        private val methodCache = HashMap<String, Method>()

        /**
         * The flag is read from preferences once, when the companion is initialized. Changing
         * NOT_USE_TEST_SHARE_QR_CODE later takes effect only in a new process.
         */
        fun isTestShareQrCode(): Boolean {
            return useTestShareQr
        }
    }
}
