/*
 * Shows one-time toasts telling the user that a feature collects personal information, with one
 * public function per feature. Each function passes its own key to showToastOnce. That method
 * keeps a per-key flag in CommonPreferences, so each message appears at most once while the stored
 * flag lasts.
 */
package com.yy.onepiece.splash

import com.yy.common.ui.widget.toast.showToast
import com.yy.common.util.prefs.CommonPreferences

/**
 * 隐私协议功能告知术语生成
 */
object PrivacyNoticeTexts {

    // region 支付类功能！！！
    /**充值保证金*/
    fun showDepositPayNotice() = showToastOnce("DEPOSIT_PAY", "充值保证金涉及您个人信息（网络身份标识、交易和消费记录）收集，平台已采取安全措施保护您的信息，请您放心体验")

    /**充值红包*/
    fun showRedPacketPayNotice() = showToastOnce("RED_PACKET_PAY", "充值红包涉及您个人信息（网络身份标识、交易和消费记录）收集，平台已采取安全措施保护您的信息，请您放心体验")

    /**钱包提现*/
    fun showWithdrawNotice() = showToastOnce("WITHDRAW", "钱包提现涉及您个人信息（网络身份标识、交易和消费记录）收集，平台已采取安全措施保护您的信息，请您放心体验")

    /**公会收益提现*/
    fun showUnionWithdrawNotice() = showToastOnce("UNION_WITHDRAW", "公会收益提现涉及您个人信息（网络身份标识、交易和消费记录）收集，平台已采取安全措施保护您的信息，请您放心体验")

    /**代销收益提现*/
    fun showCpsWithdrawNotice() = showToastOnce("CPS_WITHDRAW", "代销收入提现涉及您个人信息（网络身份标识、交易和消费记录）收集，平台已采取安全措施保护您的信息，请您放心体验")

    /**红包提现*/
    fun showRedPacketWithdrawNotice() = showToastOnce("RED_PACKET_WITHDRAW", "红包提现涉及您个人信息（网络身份标识、交易和消费记录）收集，平台已采取安全措施保护您的信息，请您放心体验")
    // endregion

    /**IM聊天*/
    fun showImNotice() = showToastOnce("IM", "IM聊天涉及您个人信息收集，平台已采取安全措施保护您的信息，请您放心体验")

    /**实名认证*/
    fun showRealNameNotice() = showToastOnce("REAL_NAME_CERTIFICATE", "实名认证涉及您个人信息（真实姓名、身份证件信息）收集，平台已采取安全措施保护您的信息，请您放心体验")

    private fun showToastOnce(key: String, message: String) {
        // For example, key "WITHDRAW" becomes "PREF_PRIVACY_POLICY_TOAST_SHOWN_WITHDRAW", so each
        // feature is tracked separately.
        val prefKey = "PREF_PRIVACY_POLICY_TOAST_SHOWN_${key}"
        // A missing entry defaults to true, meaning not yet shown; the flag is cleared before the
        // toast, so repeated calls show nothing more.
        if (CommonPreferences.getInstance().getBoolean(prefKey, true)) {
            CommonPreferences.getInstance().putBoolean(prefKey, false)

            showToast(message)
        }
    }
}
