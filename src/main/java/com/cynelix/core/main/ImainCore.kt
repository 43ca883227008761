/*
 * Declares four server calls, for invite-code checks and task scores, each returned as an
 * Observable that the caller must subscribe to.
 */
package com.cynelix.core.main

import io.reactivex.Observable
import org.json.JSONException

interface ImainCore{
    fun validateInvidateCode(code:String):Observable<VidateCode>

    fun checkIntegralScore():Observable<String>

    @Throws(JSONException::class)
    fun checkValidateCode(code:String):Observable<MainResult>

    @Throws(JSONException::class)
    fun getIntegralScore():Observable<String>
}
