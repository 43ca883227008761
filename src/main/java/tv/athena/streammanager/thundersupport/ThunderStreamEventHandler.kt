/*
 * Adds hooks into a ThunderStreamManagerSupport and ThunderReporter for some engine callbacks,
 * while every other callback keeps the parent's plain forwarding. A non-null support must be set
 * before join, leave, local video stats, publish status or token-expiry callbacks arrive, because
 * those fetch it through getSupport. The first-frame and auth callbacks report directly and need
 * no support.
 */
package tv.athena.streammanager.thundersupport

import tv.athena.streammanager.api.exception.StreamManagerException
import tv.athena.streammanager.thundersupport.report2.ThunderReporter

open class ThunderStreamEventHandler : ThunderEventDispatcher() {
    private var mStreamManagerSupport: ThunderStreamManagerSupport? = null

    fun setSupport(support: ThunderStreamManagerSupport?) {
        mStreamManagerSupport = support
    }

    /**
     * Throws StreamManagerException inside the engine callback when no support is set. Calling
     * setSupport(null) returns the handler to that state.
     */
    private fun getSupport(): ThunderStreamManagerSupport {
        return mStreamManagerSupport
            ?: throw StreamManagerException("must construct [ThunderStreamManagerSupport] before join channel!!")
    }

    /**
     * Here the support hears of the join before the listeners do. If getSupport throws, no
     * listener learns of the join. In onLeaveRoom the listeners run first and the support runs
     * last.
     */
    override fun onJoinRoomSuccess(room: String, uid: String, elapsed: Int) {
        getSupport().onJoinRoomSuccess(room, uid, elapsed)
        super.onJoinRoomSuccess(room, uid, elapsed)
    }

    override fun onLeaveRoom(stats: RoomStats?) {
        super.onLeaveRoom(stats)
        getSupport().onLeaveRoom(stats)
    }

    override fun onLocalVideoStats(stats: LocalVideoStats) {
        super.onLocalVideoStats(stats)
        getSupport().onLocalVideoStats(stats)
    }

    override fun onFirstLocalAudioFrameSent(elapsed: Int) {
        super.onFirstLocalAudioFrameSent(elapsed)
        ThunderReporter.reportPublishAudio(elapsed, 0)
    }

    override fun onFirstLocalVideoFrameSent(elapsed: Int) {
        super.onFirstLocalVideoFrameSent(elapsed)
        ThunderReporter.reportPublishVideo(elapsed, 0)
    }

    override fun onLocalAudioPublishStatus(usPublishStatus: Int) {
        super.onLocalAudioPublishStatus(usPublishStatus)
        getSupport().setPublishAudio(usPublishStatus)
    }

    override fun onLocalVideoPublishStatus(usPublishStatus: Int) {
        super.onLocalVideoPublishStatus(usPublishStatus)
        getSupport().setPublishVideo(usPublishStatus)
    }

    override fun onTokenWillExpire(token: ByteArray?) {
        super.onTokenWillExpire(token)
        getSupport().onTokenWillExpire(token)
    }

    override fun onSdkAuthResult(status: Int) {
        super.onSdkAuthResult(status)
        // A status of 0 is never reported. Any other value goes to reportTokenAuth.
        if (status != 0) {
            ThunderReporter.reportTokenAuth(status)
        }
    }
}
