package tv.athena.service.api

import android.os.Bundle

/** An IDataCallback that brings its own retry settings for the request. */
interface IDataCusRetryCallback : IDataCallback {
    fun getRetryStrategy(): Bundle
}
