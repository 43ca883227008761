/*
 * A do-nothing TraceApi.Callback that reports no login, disables auto upload, matches no scene and
 * ignores metrics and upload requests. Each Option getter builds a new default object on every
 * read. With this callback active, TraceUploader never reaches an upload.
 */
package com.yy.onepiece.trace

import com.yy.common.http.callback.StringBodyObserver

class DefaultTraceCallback : TraceApi.Callback {
    override val httpTraceOption: TraceConfigInfo.TraceOption.Option
        get() = TraceConfigInfo.TraceOption.Option()
    override val yYPTraceOption: TraceConfigInfo.TraceOption.Option
        get() = TraceConfigInfo.TraceOption.Option()
    /**
     * Both intervals are in seconds: TraceUploader schedules auto uploads every 600 s and
     * multiplies the scene interval by 1000 into milliseconds.
     */
    override val autoTraceInterval: Int = 600
    override val sceneTraceInterval: Int = 60
    override val userId: Long = 0L
    override val isAllowAutoUpload: Boolean = false
    override val isFunctionEnable: Boolean = false
    override fun isInSceneList(scene: UploadScene): Boolean {
        return false
    }
    override val isLogined: Boolean = false
    override fun onHttpMetricsReport(uri: String, time: Long, code: String) {

    }

    override fun onUploadLogFile(text: String, path: String, result: StringBodyObserver) {
    }
}
