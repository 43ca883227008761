package tv.athena.auth.api

interface IBindThirdTokenCallback {
    fun onBindSuccess()

    fun onBindFailed(result: AuthFailResult)
}
