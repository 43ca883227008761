/*
 * Holds at most one AudioByteBufferRecordConsumer. create finishes and drops any existing one
 * before making a new one, which starts that old recorder's save. destroy also finishes the
 * current one and empties the slot, so inst then returns null.
 */
package com.yy.onepiece.stream.speech

import com.yy.common.mLog.LogHelper

object AudioByteBufferRecordHolder {

    private const val TAG = "AudioByteBufferRecordHolder"

    private var instance: AudioByteBufferRecordConsumer? = null

    fun create(): AudioByteBufferRecordConsumer {
        LogHelper.logVerbose(TAG, "create")
        if (instance != null) {
            LogHelper.logVerbose(TAG, "destroy old")
            destroy()
        }

        instance = AudioByteBufferRecordConsumer()

        return instance!!
    }

    val inst: AudioByteBufferRecordConsumer?
        get() = instance

    fun destroy() {
        LogHelper.logVerbose(TAG, "destroy")
        instance?.finish()
        instance = null
    }
}
