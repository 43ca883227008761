/*
 * Logs in with an account and password, trying all-digit accounts as phone numbers first. A
 * digits-only account that does not start with "00" is sent with "0086" prepended. If that fails,
 * the same password is retried with the account as typed, and either result is reported to
 * InternationalAuthCore. Other accounts go straight to AuthFacade.loginWithPassword, and no
 * callback is handled here.
 */
package com.cynelix.core.auth.control

import com.cynelix.core.auth.InternationalAuthCore
import com.yy.common.mLog.LogHelper
import com.yy.platform.loginlite.proto.Errcode
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthFacade
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.DynamicVerify
import tv.athena.auth.api.IPasswordLoginCallback

/**
 * 密码登录相关逻辑
 */
object PasswordLoginControl {
    private val TAG = "PasswordLoginControl"

    /**
     * 密码登录
     * @param account 账号
     * @param password 密码
     */
    fun login(account: String?, password: String?) {
        // A null account or password returns silently, without any failure notification.
        if (account == null || password == null) {
            return
        }
        //校验手机号
        var isPhone = true
        // Any non-digit clears isPhone; an empty account leaves it true and is therefore sent as
        // "0086".
        for (i in account) {
            //0-9
            if (i !in '0'..'9') {
                isPhone = false
            }
        }
        // For example, "12345" is sent as "008612345", while "0012345" takes the else branch
        // unchanged.
        if (isPhone && !account.startsWith("00")) {
            //phone
            LogHelper.logVerbose(TAG, "start login as phone")
            AuthFacade.loginWithPasswordCallback("0086$account", password, object : IPasswordLoginCallback {
                // Bind failures are only logged, so on this path neither success nor failure
                // reaches InternationalAuthCore.
                override fun onBindFail(sdkResult: Int, svrResult: Int, description: String) {
                    LogHelper.logVerbose(TAG, "onBindFail $sdkResult $svrResult $description")
                }

                // A failure on the prefixed account is not reported yet; it starts a second
                // attempt with the raw account, and only that attempt's callbacks notify
                // InternationalAuthCore.
                override fun onLoginFail(failType: AuthFailResult.FailType, errCode: Int, descption: String, stoken: String) {
                    LogHelper.logVerbose(TAG, "onLoginFail $failType $errCode $descption")
                    //手机号登录失败，回退到原账号登录
                    AuthFacade.loginWithPasswordCallback(account, password, object : IPasswordLoginCallback {

                        override fun onBindFail(sdkResult: Int, svrResult: Int, description: String) {}

                        override fun onNext(step: Int, subStep: Int, desc: String?, dynVerify: DynamicVerify) {}

                        override fun onSuccess(account: Account) {
                            InternationalAuthCore.getInstance().notifyLoginSuccess(account)
                        }

                        override fun onLoginFail(failType: AuthFailResult.FailType, errCode2: Int, descption2: String, stoken: String) {
                            // Reports the phone attempt's error unless that error was USER_NOT.
                            // Then the raw attempt's error is used, so a phone USER_NOT followed
                            // by a raw wrong-password reports the wrong-password code.
                            if (errCode != Errcode.USER_NOT.number) {
                                InternationalAuthCore.getInstance().notifyLoginFailed(errCode, descption)
                            } else {
                                InternationalAuthCore.getInstance().notifyLoginFailed(errCode2, descption2)
                            }
                        }

                    })
                }

                override fun onNext(step: Int, subStep: Int, desc: String?, dynVerify: DynamicVerify) {}

                override fun onSuccess(account: Account) {
                    LogHelper.logVerbose(TAG, "onSuccess $account")
                    InternationalAuthCore.getInstance().notifyLoginSuccess(account)
                }

            })
        } else {
            //非手机号，直接账号密码登录
            AuthFacade.loginWithPassword(account, password)
        }
    }
}
