/*
 * Holds the profile returned by a third-party login, plus a code field that only this class can
 * change.
 */
package tv.athena.thirdparty.api

import android.net.Uri

class ThirdPartyUserInfo(
    //获取用户的token
    val token: String,
    // 用户唯一id
    val openId: String,
    //用户的昵称
    val userName: String,
    //用户的性别
    val gender: Int,
    //用户的头像
    val headerUri: Uri,
    //额外的信息
    val extInfo: String) {

    /**
     * Readable from outside but writable only within this class, and toString includes it.
     */
    var code: String = ""
        private set

    override fun toString(): String {
        return "ThirdPartyUserInfo(token='$token', code='$code', openId='$openId', userName='$userName', gender=$gender, headerUri=$headerUri, extInfo=$extInfo)"
    }
}
