package tv.athena.service.api

import android.os.Bundle

/** An IByteArrayCallback that brings its own retry settings for the request. */
interface IByteArrayCusRetryCallback<K : IUnPack> : IByteArrayCallback<K> {
    fun getRetryStrategy(): Bundle
}
