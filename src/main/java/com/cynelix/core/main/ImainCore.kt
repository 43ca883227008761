package com.cynelix.core.main

import io.reactivex.e
import org.json.JSONException

/**
 * Implementations may throw JSONException while building a request body, before any request is
 * sent.
 */
interface ImainCore{
    fun validateInvidateCode(code:String):e<VidateCode>

    fun checkIntegralScore():e<String>

    @Throws(JSONException::class)
    fun checkValidateCode(code:String):e<MainResult>

    @Throws(JSONException::class)
    fun getIntegralScore():e<String>
}
