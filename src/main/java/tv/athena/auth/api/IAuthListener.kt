package tv.athena.auth.api

/** Hears how a sign-in ends. */
interface IAuthListener {
    fun onLoginSuccess(info: Account)
    fun onLoginFailed(result: AuthFailResult)
    fun onLoginCancel()
    /** The sign-in succeeded, but the app asked to look at the account before it is kept. */
    fun onLoginInterceptor(account: Account)
    fun onRequestVerificationCodeRes(result: AuthFailResult)
}
