package tv.athena.auth.api

interface IBindCallback {
    fun onBindSuccess()

    fun onBindFailed(result: AuthFailResult)
}
