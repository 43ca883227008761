/*
 * Records and checks agreement to the privacy policy for each app version. Agreement is stored
 * both as a preference flag and as a marker file in the app's files directory, and either one
 * counts. Because the key and the file name both include versionName, a new version name needs
 * agreement again. The object also wraps the AES helpers.
 */
package com.cynelix.core.privacy

import com.yy.common.util.AesUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.VersionInfoUtil
import com.yy.common.util.prefs.CommonPreferences
import java.io.File

object PrivacyPolicy {
    @JvmStatic
    fun isAgreed(): Boolean {
        return CommonPreferences.getInstance().getBoolean(agreementKey(), false)
                || CommonFileUtils.exists(agreementFile()) // agreement may also be recorded as a marker file
    }

    @JvmStatic
    fun setAgreed() {
        CommonPreferences.getInstance().putBoolean(agreementKey(), true)
        // Writes the second record, so agreement is still found by the file check if the
        // preference flag is missing.
        CommonFileUtils.createFile(agreementFile())
    }

    /**
     * 加密
     */
    @JvmStatic
    fun encrypt(content: String): String {
        return AesUtils.aesEncrypt(content)
    }

    /**
     * 解密
     */
    @JvmStatic
    fun decrypt(content: String): String {
        return AesUtils.aesDecrypt(content)
    }

    /**
     * For example, versionName 2.3.0 gives the marker file PrivacyPolicyAgreed_2.3.0.
     */
    private fun agreementFile(): File =
            File(BasicConfig.getInstance().appContext.filesDir, "PrivacyPolicyAgreed_" + VersionInfoUtil.getLocalVer(BasicConfig.getInstance().appContext).versionName)

    private fun agreementKey(): String = "PrivacyPolicy_AGREED_" + VersionInfoUtil.getLocalVer(BasicConfig.getInstance().appContext).versionName
}
