package tv.athena.auth.api.hide

import tv.athena.auth.api.IAnonyLoginCallback
import tv.athena.auth.api.ICreditLoginCallback
import tv.athena.auth.api.IPasswordLoginCallback
import tv.athena.auth.api.ISmsCallback
import tv.athena.auth.api.ISmsLoginCallback

interface ILoginAuth {
    fun anonymousLogin(terminalType: Long, callback: IAnonyLoginCallback)

    fun loginWithPassword(account: String, password: String, dynCode: String, callback: IPasswordLoginCallback): Int

    fun loginWithPassword(account: String, password: String, dynCode: String, isBindMobile: Boolean, callback: IPasswordLoginCallback): Int

    fun creditLogin(uid: Long, callback: ICreditLoginCallback)

    fun creditLogin(uid: Long, credit: String, callback: ICreditLoginCallback)

    fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String, dynCode: String, callback: ISmsLoginCallback)

    fun requestSmsCode(countryCode: Int, phoneNum: String, dynCode: String, callback: ISmsCallback)

    fun requestVoiceCode(countryCode: Int, phoneNum: String, dynCode: String, callback: ISmsCallback)

    fun hasbeenLogin(): Boolean
}
