/*
 * Fans each ThunderEventHandler callback it overrides out to a set of registered handlers, so
 * several parts of the app can observe one engine event source. Each override first runs the base
 * ThunderEventHandler implementation through super, then calls the same method with the same
 * arguments on every registered listener. Listeners live in one CopyOnWriteArraySet that
 * addListener, removeListener and clearListeners all change, so registrations may change from
 * other threads or from inside a callback without disturbing a dispatch that is already running.
 * Subclasses hook in by overriding a callback and calling super, which keeps this fan-out in
 * place.
 */
package tv.athena.streammanager.thundersupport

import com.thunder.livesdk.ThunderEventHandler
import com.thunder.livesdk.ThunderNotification
import java.util.concurrent.CopyOnWriteArraySet
import tv.athena.streammanager.thundersupport.log.LogHolder.log

/**
 * Open so that a subclass can run its own work before or after super; whichever side it picks
 * decides whether that work happens before or after the listeners are called.
 */
open class ThunderEventDispatcher : ThunderEventHandler() {
    // log tag
    private val tag: String = "TEHDispatcher"
    // listener list
    private val listeners = CopyOnWriteArraySet<ThunderEventHandler>()

    /**
     * 注册 回调监听
     */
    fun addListener(listener: ThunderEventHandler) {
        // The size is read before the add, so it counts only earlier listeners. This line is
        // logged even when the listener is already present and the add changes nothing.
        log.i(tag, "registerThunderEventListener [size : ${listeners.size}]$listener")
        listeners.add(listener)
    }

    /**
     * 移除 回调监听
     */
    fun removeListener(listener: ThunderEventHandler) {
        // Removing a listener that was never added does nothing. A removal made while a dispatch
        // is iterating affects only dispatches that start afterwards.
        listeners.remove(listener)
    }

    /**
     * 清空 回调监听
     */
    fun clearListeners() {
        // After this, events reach only the base handler through super, plus any work a subclass
        // does in its overrides.
        listeners.clear()
    }


    override fun onCaptureVolumeIndication(
        totalVolumeLevel: Int,
        captureVolumeLevel: Int,
        micVolumeLevel: Int
    ) {
        // Super runs before the listeners in every override here. An exception thrown by one
        // listener leaves forEach, so the listeners after it miss that event.
        super.onCaptureVolumeIndication(totalVolumeLevel, captureVolumeLevel, micVolumeLevel)
        listeners.forEach { it.onCaptureVolumeIndication(totalVolumeLevel, captureVolumeLevel, micVolumeLevel) }
    }

    override fun onLocalAudioStats(stats: LocalAudioStats?) {
        super.onLocalAudioStats(stats)
        listeners.forEach { it.onLocalAudioStats(stats) }
    }

    override fun onRemoteVideoStatsOfUid(
        uid: String,
        stats: RemoteVideoStats?
    ) {
        super.onRemoteVideoStatsOfUid(uid, stats)
        listeners.forEach { it.onRemoteVideoStatsOfUid(uid, stats) }
    }

    override fun onLocalAudioStatusChanged(usState: Int, usErrorReason: Int) {
        super.onLocalAudioStatusChanged(usState, usErrorReason)
        listeners.forEach { it.onLocalAudioStatusChanged(usState, usErrorReason) }
    }

    override fun onLocalAudioPublishStatus(usPublishStatus: Int) {
        super.onLocalAudioPublishStatus(usPublishStatus)
        listeners.forEach { it.onLocalAudioPublishStatus(usPublishStatus) }
    }

    override fun onUserBanned(value: Boolean) {
        super.onUserBanned(value)
        listeners.forEach { it.onUserBanned(value) }
    }

    override fun onAudioRouteChanged(routing: Int) {
        super.onAudioRouteChanged(routing)
        listeners.forEach { it.onAudioRouteChanged(routing) }
    }

    override fun onJoinRoomSuccess(room: String, uid: String, elapsed: Int) {
        super.onJoinRoomSuccess(room, uid, elapsed)
        log.i(tag, "onJoinRoomSuccess($room, $uid, $elapsed)")
        // Listeners are called over a list copied from the set at this moment. A listener that
        // registers or removes handlers during this join callback therefore changes only what
        // later events reach.
        listeners.toList().forEach {
            it.onJoinRoomSuccess(room, uid, elapsed)
        }
    }

    /**
     * The token array, or null, is handed to the listeners as the engine gave it, and every
     * listener shares the same instance.
     */
    override fun onTokenWillExpire(token: ByteArray?) {
        super.onTokenWillExpire(token)
        listeners.forEach { it.onTokenWillExpire(token) }
    }

    override fun onLocalVideoStatusChanged(usState: Int, usErrorReason: Int) {
        super.onLocalVideoStatusChanged(usState, usErrorReason)
        listeners.forEach { it.onLocalVideoStatusChanged(usState, usErrorReason) }
    }

    override fun onLocalVideoPublishStatus(usPublishStatus: Int) {
        super.onLocalVideoPublishStatus(usPublishStatus)
        listeners.forEach { it.onLocalVideoPublishStatus(usPublishStatus) }
    }

    /**
     * Every listener gets the same data array instance. If one listener writes into it, later
     * listeners see the changed bytes.
     */
    override fun onAudioPlayData(data: ByteArray?, cpt: Long, ntp: Long, uid: String, dataSize: Long) {
        super.onAudioPlayData(data, cpt, ntp, uid, dataSize)
        listeners.forEach { it.onAudioPlayData(data, cpt, ntp, uid, dataSize) }
    }

    override fun onAudioQuality(uid: String, quality: Int, delay: Short, lost: Short) {
        super.onAudioQuality(uid, quality, delay, lost)
        listeners.forEach { it.onAudioQuality(uid, quality, delay, lost) }
    }

    override fun onNetworkTypeChanged(usType: Int) {
        super.onNetworkTypeChanged(usType)
        listeners.forEach { it.onNetworkTypeChanged(usType) }
    }

    override fun onAudioCaptureStatus(status: Int) {
        super.onAudioCaptureStatus(status)
        listeners.forEach { it.onAudioCaptureStatus(status) }
    }

    override fun onUserRoleChanged(usOldRole: Int, usNewRole: Int) {
        super.onUserRoleChanged(usOldRole, usNewRole)
        listeners.forEach { it.onUserRoleChanged(usOldRole, usNewRole) }
    }

    /**
     * The speakers array is shared the same way, so changing its elements in one listener shows up
     * in the next.
     */
    override fun onPlayVolumeIndication(speakers: Array<out AudioVolumeInfo>, totalVolumeLevel: Int) {
        super.onPlayVolumeIndication(speakers, totalVolumeLevel)
        listeners.forEach { it.onPlayVolumeIndication(speakers, totalVolumeLevel) }
    }

    override fun onRemoteVideoStopped(uid: String, stop: Boolean) {
        super.onRemoteVideoStopped(uid, stop)
        listeners.forEach { it.onRemoteVideoStopped(uid, stop) }
    }

    override fun onBizAuthStreamResult(uri: Boolean, usStream: Int, sid: Int) {
        super.onBizAuthStreamResult(uri, usStream, sid)
        listeners.forEach { it.onBizAuthStreamResult(uri, usStream, sid) }
    }

    override fun onSendAppMsgDataFailedStatus(status: Int) {
        super.onSendAppMsgDataFailedStatus(status)
        listeners.forEach { it.onSendAppMsgDataFailedStatus(status) }
    }

    override fun onLocalVideoStats(stats: LocalVideoStats) {
        super.onLocalVideoStats(stats)
        listeners.forEach { it.onLocalVideoStats(stats) }
    }

    override fun onFirstLocalVideoFrameSent(elapsed: Int) {
        super.onFirstLocalVideoFrameSent(elapsed)
        listeners.forEach { it.onFirstLocalVideoFrameSent(elapsed) }
    }

    override fun onAudioInputDeviceTestVolume(volume: Int) {
        super.onAudioInputDeviceTestVolume(volume)
        listeners.forEach { it.onAudioInputDeviceTestVolume(volume) }
    }

    override fun onEchoDetectResult(uiEchoStatus: Boolean) {
        super.onEchoDetectResult(uiEchoStatus)
        listeners.forEach { it.onEchoDetectResult(uiEchoStatus) }
    }

    override fun onVideoCaptureStatus(status: Int) {
        super.onVideoCaptureStatus(status)
        listeners.forEach { it.onVideoCaptureStatus(status) }
    }

    override fun onRemoteAudioPlay(uid: String, elapsed: Int) {
        super.onRemoteAudioPlay(uid, elapsed)
        listeners.forEach { it.onRemoteAudioPlay(uid, elapsed) }
    }

    /**
     * A null url is passed on unchanged, so each listener must handle null itself.
     */
    override fun onPublishStreamToCDNStatus(url: String?, resCode: Int) {
        super.onPublishStreamToCDNStatus(url, resCode)
        listeners.forEach { it.onPublishStreamToCDNStatus(url, resCode) }
    }

    override fun onHowlingDetectResult(uiHowlingStatus: Boolean) {
        super.onHowlingDetectResult(uiHowlingStatus)
        listeners.forEach { it.onHowlingDetectResult(uiHowlingStatus) }
    }

    override fun onAudioOutputDeviceTestVolume(volume: Int) {
        super.onAudioOutputDeviceTestVolume(volume)
        listeners.forEach { it.onAudioOutputDeviceTestVolume(volume) }
    }

    override fun onRemoteAudioStateChangedOfUid(uid: String, state: Int, resCode: Int, elapsed: Int) {
        super.onRemoteAudioStateChangedOfUid(uid, state, resCode, elapsed)
        listeners.forEach { it.onRemoteAudioStateChangedOfUid(uid, state, resCode, elapsed) }
    }

    override fun onParamsCallback(key: Int, result: String?) {
        super.onParamsCallback(key, result)
        listeners.forEach { it.onParamsCallback(key, result) }
    }

    override fun onBizAuthResult(uri: Boolean, uiBizAuthResult: Int) {
        super.onBizAuthResult(uri, uiBizAuthResult)
        listeners.forEach { it.onBizAuthResult(uri, uiBizAuthResult) }
    }

    override fun onRemoteAudioStatsOfUid(uid: String, stats: RemoteAudioStats?) {
        super.onRemoteAudioStatsOfUid(uid, stats)
        listeners.forEach { it.onRemoteAudioStatsOfUid(uid, stats) }
    }

    override fun onSdkAuthResult(status: Int) {
        super.onSdkAuthResult(status)
        listeners.forEach { it.onSdkAuthResult(status) }
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        listeners.forEach { it.onConnectionLost() }
    }

    override fun onRecvUserAppMsgData(data: ByteArray?, uid: String) {
        super.onRecvUserAppMsgData(data, uid)
        listeners.forEach { it.onRecvUserAppMsgData(data, uid) }
    }

    /**
     * This callback is logged after super and before the listeners, just like onJoinRoomSuccess.
     */
    override fun onLeaveRoom(status: RoomStats?) {
        super.onLeaveRoom(status)
        log.i(tag, "onLeaveRoom($status)")
        // As with the join, listeners run over a copied list, so membership changes made during
        // the leave apply only to later events.
        listeners.toList().forEach {
            it.onLeaveRoom(status)
        }
    }

    override fun onFirstLocalAudioFrameSent(elapsed: Int) {
        super.onFirstLocalAudioFrameSent(elapsed)
        listeners.forEach { it.onFirstLocalAudioFrameSent(elapsed) }
    }

    override fun onRemoteVideoArrived(roomId: String, uid: String, arrive: Boolean) {
        super.onRemoteVideoArrived(roomId, uid, arrive)
        listeners.forEach { it.onRemoteVideoArrived(roomId, uid, arrive) }
    }

    override fun onConnectionInterrupted() {
        super.onConnectionInterrupted()
        listeners.forEach { it.onConnectionInterrupted() }
    }

    override fun onDeviceStats(stats: DeviceStats?) {
        super.onDeviceStats(stats)
        listeners.forEach { it.onDeviceStats(stats) }
    }

    override fun onRoomStats(stats: ThunderNotification.RoomStats?) {
        super.onRoomStats(stats)
        listeners.forEach { it.onRoomStats(stats) }
    }

    /**
     * The captured PCM buffer is shared by every listener, along with the dataSize and channels
     * values that describe it.
     */
    override fun onAudioCapturePcmData(data: ByteArray?, dataSize: Int, nts: Int, channels: Int) {
        super.onAudioCapturePcmData(data, dataSize, nts, channels)
        listeners.forEach { it.onAudioCapturePcmData(data, dataSize, nts, channels) }
    }

    /**
     * The render PCM buffer is shared across listeners in the same way as the capture buffer.
     */
    override fun onAudioRenderPcmData(data: ByteArray?, dataSize: Int, ntp: Long, nts: Int, channels: Int) {
        super.onAudioRenderPcmData(data, dataSize, ntp, nts, channels)
        listeners.forEach { it.onAudioRenderPcmData(data, dataSize, ntp, nts, channels) }
    }

    override fun onAudioRecordState(usRecordState: Int, usRecordError: Int) {
        super.onAudioRecordState(usRecordState, usRecordError)
        listeners.forEach { it.onAudioRecordState(usRecordState, usRecordError) }
    }

    override fun onUserJoined(uid: String, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        listeners.forEach { it.onUserJoined(uid, elapsed) }
    }

    override fun onTokenRequested() {
        super.onTokenRequested()
        listeners.forEach { it.onTokenRequested() }
    }

    override fun onRemoteAudioArrived(roomId: String, uid: String, arrive: Boolean) {
        super.onRemoteAudioArrived(roomId, uid, arrive)
        listeners.forEach { it.onRemoteAudioArrived(roomId, uid, arrive) }
    }

    override fun onUserOffline(uid: String, reason: Int) {
        super.onUserOffline(uid, reason)
        listeners.forEach { it.onUserOffline(uid, reason) }
    }

    override fun onNetworkQuality(uid: String, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        listeners.forEach { it.onNetworkQuality(uid, txQuality, rxQuality) }
    }

    override fun onRemoteVideoStateChangedOfUid(uid: String, state: Int, usReason: Int, elapsed: Int) {
        super.onRemoteVideoStateChangedOfUid(uid, state, usReason, elapsed)
        listeners.forEach { it.onRemoteVideoStateChangedOfUid(uid, state, usReason, elapsed) }
    }

    override fun onVideoSizeChanged(uid: String, width: Int, height: Int, rotation: Int) {
        super.onVideoSizeChanged(uid, width, height, rotation)
        listeners.forEach { it.onVideoSizeChanged(uid, width, height, rotation) }
    }

    override fun onRemoteAudioStopped(uid: String, stop: Boolean) {
        super.onRemoteAudioStopped(uid, stop)
        listeners.forEach { it.onRemoteAudioStopped(uid, stop) }
    }

    /**
     * The spectrum bytes arrive as one shared array that may be null, and the listeners receive it
     * as is.
     */
    override fun onAudioPlaySpectrumData(data: ByteArray?) {
        super.onAudioPlaySpectrumData(data)
        listeners.forEach { it.onAudioPlaySpectrumData(data) }
    }

    override fun onRemoteVideoPlay(uid: String, width: Int, height: Int, elapsed: Int) {
        super.onRemoteVideoPlay(uid, width, height, elapsed)
        listeners.forEach { it.onRemoteVideoPlay(uid, width, height, elapsed) }
    }

    /**
     * Error codes are forwarded without logging. Only the join and leave callbacks in this class
     * write to the log.
     */
    override fun onError(err: Int) {
        super.onError(err)
        listeners.forEach { it.onError(err) }
    }

    override fun onConnectionStatus(status: Int) {
        super.onConnectionStatus(status)
        listeners.forEach { it.onConnectionStatus(status) }
    }
}
