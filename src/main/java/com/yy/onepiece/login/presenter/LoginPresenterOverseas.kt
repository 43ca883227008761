/*
 * Drives the login screen for password login and third-party login, reporting results to an
 * ILoginView. Password login goes through doLogin, which runs its task only once the policy is
 * agreed. Otherwise the task is handed to the policy dialog. Third-party login records the type on
 * AuthCore and asks ShareSDK to authorize with this presenter as listener. onComplete then sends
 * the platform's user id and token to InternationalAuthCore, and every failure path ends in
 * onError. Auth results come back through the @Observe IAuthNotify handlers, which update the
 * view, and a successful login finishes the activity. Many methods use view!!, so they expect an
 * attached view.
 */
package com.yy.onepiece.login.presenter

import androidx.fragment.app.Fragment
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.utils.WechatClientNotExistException
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.auth.control.PasswordLoginControl
import com.cynelix.core.consts.CoreError
import com.yy.android.ShareSDKModel
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.NetworkUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.logical.ReceiveInviteLogical
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.login.ThirdPartyUserInfoListener
import com.yy.onepiece.login.util.PolicyDialogHelper
import com.yy.onepiece.login.view.ILoginView
import com.yy.onepiece.watchlive.component.weiget.GuideShareTipPopupWindow
import com.yy.onepiece.watchlive.intercept.WatchRoomInterceptUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.IThirdLoginCallback
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFacade

class LoginPresenterOverseas : BasePresenter<ILoginView>(), PlatformActionListener{

    private val logTag = "LoginPresenterOverseas"
    override fun attachView(view: ILoginView?) {
        super.attachView(view)
    }

    /**
     * Returns true when the policy is already agreed, and the caller then runs its own task.
     * Otherwise it passes agreedTask to the policy dialog and returns false, so the caller must
     * not run the task itself.
     */
    fun ensurePolicyAgreed(agreedTask: (() -> Unit)?): Boolean {
        if (!isPolicyAgreed()) {
            PolicyDialogHelper.showPolicyDialog(view!!.context, agreedTask)
            return false
        }
        return true
    }

    private fun isPolicyAgreed(): Boolean {
        // A detached view counts as not agreed.
        return view?.checkPolicyAgreed() ?: false
    }

    fun doLogin() {
        LogHelper.logVerbose(logTag, "doLogin")
        // The work is wrapped in a lambda so it can run now or later from the policy dialog. It
        // records agreement first so later checks pass.
        val task: () -> Unit = {
            view?.setPolicyAgreed(true)
            if (AuthAccess.isLogin) {
                AuthFacade.logout()
            } else {
                PasswordLoginControl.login(view!!.userName, view!!.password)
                // The progress bar shown here is hidden by onLoginFailed or by the hideLoading
                // notification.
                view!!.showLoadingProgressbar()
            }
        }

        view!!.hideIME()
        if (ensurePolicyAgreed(task))
            task()
    }

    fun loginWithThirdParty(type: IAuthCore.ThirdType) {
        view!!.hideIME()
        // Without a network it toasts and returns before the type is recorded or any progress is
        // shown.
        if (!NetworkUtils.isNetworkAvailable(view!!.context)) {
            view!!.checkNetToast()
            return
        }
        val authCore = AuthCore.getInstance()
        // The type is stored on the shared AuthCore instance, and onComplete reads it back for its
        // log line.
        authCore.thirdPartyLoginType = type
        // Only QQ, SINA and WECHAT start authorization. Any other type is stored but shows no
        // progress and triggers no callback.
        if (type === IAuthCore.ThirdType.QQ) {
            ShareSDKModel.getInstance().authorize(BasicConfig.getInstance().getAppContext(), ShareSDKModel.SharePlatform.QQ, this@LoginPresenterOverseas)
            view!!.showLoadingProgressbar()
        } else if (type === IAuthCore.ThirdType.SINA) {
            ShareSDKModel.getInstance().authorize(BasicConfig.getInstance().getAppContext(), ShareSDKModel.SharePlatform.Sina_Weibo, this@LoginPresenterOverseas)
            view!!.showLoadingProgressbar()
        } else if (type === IAuthCore.ThirdType.WECHAT) {
            LogHelper.logDebug(this, "------wechat login-----")
            ShareSDKModel.getInstance().authorize(BasicConfig.getInstance().getAppContext(), ShareSDKModel.SharePlatform.Wechat, this@LoginPresenterOverseas)
            view!!.showLoadingProgressbar()
        }
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthStateChanged(state: AuthState) {
        view!!.updateLoginStatus()
    }

    @Observe(cls = IAuthNotify::class)
    fun onLoginSucceed(uid: Long) {
        LogHelper.logVerbose(logTag, "onLoginSucceed, uid = $uid")
        // A missing head URL is passed as an empty string.
        view?.showUserIcon(AuthAccess.currentAccount.headUrl?.toString() ?: "")
        handleLoginSuccess()
    }

    private fun handleLoginSuccess() {
        // The invite result is set and the activity finished before the share tip count is cleared
        // and the watch-room intercept runs.
        notifyInviteAndFinish()
        GuideShareTipPopupWindow.clearShowTimes()
        showShareGuide()
    }

    private fun showShareGuide() {
        val view = view
        // The intercept runs only when the view is a Fragment that still has an activity;
        // otherwise nothing happens.
        if (view is Fragment) {
            view.activity?.also { activity ->
                WatchRoomInterceptUtils.onLoginSuccess(activity)
            }
        }
    }

    private fun notifyInviteAndFinish() {
        ReceiveInviteLogical.setInviteResult(view)
        view!!.finishAct()
    }

    @Observe(cls = IAuthNotify::class)
    fun onLoginFailed(error: CoreError, type: IAuthCore.ThirdType?) {
        LogHelper.logVerbose(logTag, "onLoginFailed " + error.code)
        view!!.hideLoadingProgressBar()
        view!!.updateLoginStatus()
    }

    @Observe(cls = IAuthNotify::class)
    fun onLogout() {
        LogHelper.logVerbose(logTag, "onLogout ")
    }

    @Observe(cls = IAuthNotify::class)
    fun onBytesReceived(bytes: ByteArray?, length: Int) {}

    @Observe(cls = IAuthNotify::class)
    fun showLoading() {
        view!!.showLoadingProgressbar()
    }

    @Observe(cls = IAuthNotify::class)
    fun hideLoading() {
        view!!.hideLoadingProgressBar()
    }

    override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>?) {
        LogHelper.logDebug(
            logTag, "thirdParty  onComplete %s %d %s", platform, i, hashMap
        )
        // After a successful authorization, ShareSDK's platform db holds the third-party user id
        // and token used for the server login.
        val userId = platform.db.userId
        val thirdPartyToken = platform.db.token
        val core = AuthCore.getInstance()
        val type = core.getThirdPartyLoginType()
        val defaultType = IAuthCore.ThirdType.WECHAT
        LogHelper.logDebug(logTag, "thirdParty login userid:%s,type:%s", userId, type)
        // The platform is mapped to the login channel name, for example a QQ instance gives "qq".
        InternationalAuthCore.getInstance().loginWithThird(getPlatformName(platform), thirdPartyToken, userId, object : IThirdLoginCallback{
            override fun onSuccess(account: tv.athena.auth.api.Account) {
                LogHelper.logVerbose(logTag, "thirdParty login success thirdInfo:$account")
                account.apply {
                    // User info is pushed only for a new user.
                    if (isNewUser) {
                        ThirdPartyUserInfoListener(AuthAccess.uid).updateUserInfo(name, headUrl?.toString(), gender)
                    }
                }
                val view = view
                if (view != null) {
                    val dialogManager = view.dialogManager
                    // Any dialog still showing through the view's dialog manager is closed once
                    // the server login succeeds.
                    if (dialogManager?.isDialogShowing() == true) {
                        view.dialogManager?.dismissDialog()
                    }
                }
            }

            override fun onBindFail(errCode: Int, errSubCode: Int, message: String) {
               LogHelper.logVerbose(logTag, "thirdParty login onFail s:$message")
                // Bind failures pass the server errCode to onError. The other two failure paths
                // pass the ShareSDK action code i or the loginChannel, so the Int in onError
                // differs by path.
                onError(platform, errCode, Exception(message))
            }

            override fun onLoginFail(failType: AuthFailResult.FailType, errCode: Int, descption: String, stoken: String) {
                LogHelper.logVerbose(logTag, "thirdParty login onFail ${failType.type} $errCode $descption")
                onError(platform, i, Exception(descption))
            }

            override fun onThirdSdkLoginFail(failType: AuthFailResult.FailType, loginChannel: Int, errMsg: String) {
                LogHelper.logVerbose(logTag, "thirdParty login onFail s:$errMsg")
                onError(platform, loginChannel, Exception(errMsg))
            }

        })
    }

    private fun getPlatformName(platform: Platform): String {
        return when (platform) {
            is QQ -> {
                "qq"
            }
            is SinaWeibo -> {
                "weibo"
            }
            is Wechat -> {
                "wechat"
            }
            else -> {
                // Platforms outside the three known types fall back to ShareSDK's own platform
                // name.
                platform.name
            }
        }
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        LogHelper.logWarn(logTag, "thirdParty onError %s %d %s", platform, i, throwable)
        // The UI work is posted to the main thread. A view detached by the time the runnable runs
        // is skipped.
        AndroidSchedulers.mainThread().scheduleDirect {
            // A missing WeChat client gets its own message; every other error shows the generic
            // failure toast.
            if (throwable is WechatClientNotExistException) {
                ToastUtil.show(AppUtils.getAppContext().getString(R.string.login_wechat_not_exist))
            } else {
                ToastUtil.show("登录失败")
            }
            view?.hideLoadingProgressBar()
            // Re-reads the current account so the icon and status match the state after the failed
            // attempt.
            refreshLoginStatus()
        }
    }

    private fun refreshLoginStatus() {
        view?.showUserIcon(AuthAccess.currentAccount.headUrl?.toString() ?: "")
        view?.updateLoginStatus()
    }

    override fun onCancel(platform: Platform?, i: Int) {
        LogHelper.logDebug(logTag, "thirdParty onCancel %s %d", platform, i)
        // A cancelled authorization only hides the progress bar, with no toast, and the hide is
        // posted to the main thread like onError's.
        AndroidSchedulers.mainThread().scheduleDirect { view?.hideLoadingProgressBar() }
    }
}
