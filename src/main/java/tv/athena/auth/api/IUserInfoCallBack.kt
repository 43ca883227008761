package tv.athena.auth.api

interface IUserInfoCallBack {
    fun onSuccess(requestId: Int, uid: Long, isNewUser: Boolean)

    fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String)
}
