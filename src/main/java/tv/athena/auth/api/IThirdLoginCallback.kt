package tv.athena.auth.api

interface IThirdLoginCallback : IBaseCallback {
    fun onThirdSdkLoginFail(failType: AuthFailResult.FailType, errCode: Int, errDesc: String)
}
