/*
 * Chooses between two sets of share paths, QR code URLs and mini-program setups using one seller
 * flag, which callers set from a server check and which each getter reads at call time. Set the
 * flag before calling the getters, or they see its default of false.
 */
package com.yy.onepiece.utils.share

import android.content.Context
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.share.ShareCore
import com.yy.common.util.BasicConfig
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.utils.WechatMiniProgramUtils
import io.reactivex.Observable

class ShareLinkHelper {
    //是否爆款商家
    private var explosivesSeller: Boolean = false

    fun setExplosivesSeller(isExplosivesSeller: Boolean) {
        explosivesSeller = isExplosivesSeller
    }

    /**
     * Returns the stored flag, except in debuggable builds, where a true set_is_nomarl_seller
     * preference forces true whatever the flag holds.
     */
    fun isExplosivesSeller(): Boolean {
        if (BasicConfig.getInstance().isDebuggable) {
            val normal = CommonPreferences.getInstance().getBoolean("set_is_nomarl_seller", false)
            if (normal) return true
        }
        return explosivesSeller;
    }
    /**
     * Only wraps the remote check and stores nothing, so callers must pass the result to
     * setExplosivesSeller themselves.
     */
    fun checkStandardSeller(uid:Long): Observable<Boolean> =  ShareCore.getInstance().isStandardSeller(uid.toString())
    fun getShareWxPath(basePathInfo: BasePath):String =  if(this.isExplosivesSeller()) basePathInfo.explosivesWxPath else basePathInfo.wxPath
    fun getShareQrcodeUrl(basePathInfo: BasePath):String =  if(this.isExplosivesSeller()) basePathInfo.explosivesQrcodeUrl else  basePathInfo.qrcodeUrl

    /**
     * 获取公开分享的url
     */
    fun buildPublicShareUrl(basePathInfo: BasePath):String{
        val builder = StringBuffer()
        // Result is the unlimited QR base URL, then the scene from basePathInfo, then a code
        // parameter whose value follows the seller flag.
        return  builder.append(ApiUrls.qrCodeUnlimitedUrl).append(basePathInfo.publicSence)
                .append(
                        if(isExplosivesSeller())"&code=wepublic-explosion"
                        else "&code=wepublic-buyer")
            .toString()
    }
    fun shareImageFile(path: String) {
        if(isExplosivesSeller()) WechatMiniProgramUtils.configureMiniProgram(path)
        else WechatMiniProgramUtils.configureMiniProgramGhB(path)
    }

    /**
     * Does nothing outside debuggable builds, where it only shows the path as a toast.
     */
    fun openShareFile(context: Context, iconPath: String) {
        if (BasicConfig.getInstance().isDebuggable) {
            ToastUtil.show(context, iconPath)
        }
    }
    companion object {

    }
}
