/*
 * Receives the Thunder live SDK's event callbacks and turns each one into a verbose log line under
 * one fixed tag, with no other effect. Every override first hands its arguments to the
 * ThunderEventHandler implementation through super, and only then logs, so the base behaviour runs
 * before any logging. No state is shared between callbacks except the tag, and this code needs no
 * particular call order. Four callbacks that carry device stats, room stats or raw PCM data only
 * forward to super and log nothing.
 */
package com.yy.onepiece.stream.audience.video

import com.thunder.livesdk.ThunderEventHandler
import com.thunder.livesdk.ThunderNotification
import com.thunder.livesdk.ThunderRtcConstant
import com.thunder.livesdk.ThunderRtcVideoTransParam
import com.yy.common.mLog.LogHelper
import com.yy.mediaframework.model.Rect

/**
 * The class is open so a subclass can handle single events. An override in that subclass replaces
 * the logging here, so it must call super itself to keep both the base SDK handling and the log
 * line.
 */
open class LiveRoomVideoInfoListener : ThunderEventHandler() {

    /**
     * One tag shared by every log call below, so all output from this listener can be filtered
     * together. It is private, so subclasses cannot reuse it.
     */
    private val logTag = "LiveRoomVideoInfoListener"

    /**
     * All three volume integers are logged in argument order, separated by spaces and without
     * labels.
     */
    override fun onCaptureVolumeIndication(totalVolume: Int, cpt: Int, micVolume: Int) {
        super.onCaptureVolumeIndication(totalVolume, cpt, micVolume)
        LogHelper.logVerbose(logTag, "onCaptureVolumeIndication $totalVolume $cpt $micVolume")
    }

    /**
     * Each field is read with a safe call, so a null stats object still produces a line with every
     * value printed as null, for example numChannels:null. The value printed after the second
     * enableVad label is encodedBitrate.
     */
    override fun onLocalAudioStats(stats: LocalAudioStats?) {
        super.onLocalAudioStats(stats)
        LogHelper.logVerbose(logTag, "onLocalAudioStats " +
                "enableVad:${stats?.enableVad} " +
                "enableVad:${stats?.encodedBitrate} " +
                "numChannels:${stats?.numChannels} " +
                "sendBitrate:${stats?.sendBitrate} " +
                "sendSampleRate:${stats?.sendSampleRate}")
    }

    /**
     * Builds one line from the uid followed by twelve labelled stats fields. A null uid prints as
     * null, and a null stats object prints all twelve values as null instead of skipping the line.
     */
    override fun onRemoteVideoStatsOfUid(uid: String?, stats: RemoteVideoStats?) {
        super.onRemoteVideoStatsOfUid(uid, stats)
        LogHelper.logVerbose(logTag, "onRemoteVideoStatsOfUid $uid " +
                "codecType:${stats?.codecType} " +
                "delay:${stats?.delay} " +
                "width:${stats?.width} " +
                "height:${stats?.height} " +
                "receivedBitrate:${stats?.receivedBitrate} " +
                "decoderOutputFrameRate:${stats?.decoderOutputFrameRate} " +
                "rendererOutputFrameRate:${stats?.rendererOutputFrameRate} " +
                "packetLossRate:${stats?.packetLossRate} " +
                "rxStreamType:${stats?.rxStreamType} " +
                "totalFrozenTime:${stats?.totalFrozenTime} " +
                "frozenRate:${stats?.frozenRate} " +
                "decodedType:${stats?.decodedType} "
        )
    }

    override fun onLocalAudioStatusChanged(status: Int, errorReason: Int) {
        super.onLocalAudioStatusChanged(status, errorReason)
        LogHelper.logVerbose(logTag, "onLocalAudioStatusChanged $status $errorReason")
    }

    override fun onUserBanned(status: Boolean) {
        super.onUserBanned(status)
        LogHelper.logVerbose(logTag, "onUserBanned $status ")
    }

    override fun onLocalVideoPublishStatus(status: Int) {
        super.onLocalVideoPublishStatus(status)
        LogHelper.logVerbose(logTag, "onLocalVideoPublishStatus $status ")
    }

    override fun onAudioRouteChanged(routing: Int) {
        super.onAudioRouteChanged(routing)
        LogHelper.logVerbose(logTag, "onAudioRouteChanged $routing ")
    }

    /**
     * The room, the uid and the elapsed value are logged exactly as received, with no unit
     * conversion.
     */
    override fun onJoinRoomSuccess(room : String?, uid:String?, elapsed:Int) {
        super.onJoinRoomSuccess(room , uid, elapsed)
        LogHelper.logVerbose(logTag, "onJoinRoomSuccess $room $uid $elapsed ")
    }

    /**
     * The token bytes reach super but are not written to the log. Only the event name is recorded.
     */
    override fun onTokenWillExpire(token: ByteArray?) {
        super.onTokenWillExpire(token)
        LogHelper.logVerbose(logTag,"onTokenWillExpire")
    }

    override fun onLocalVideoStatusChanged(status: Int, errorReason: Int) {
        super.onLocalVideoStatusChanged(status, errorReason)
        LogHelper.logVerbose(logTag,"onLocalVideoStatusChanged $status $errorReason")
    }

    /**
     * Logs timing and sender metadata only. The audio bytes in data go to super but are never
     * printed, so each line stays short however large the buffer is.
     */
    override fun onAudioPlayData(data: ByteArray?, cpt: Long, pts: Long, uid: String?, duration: Long) {
        super.onAudioPlayData(data, cpt, pts, uid, duration)
        LogHelper.logVerbose(logTag, "onAudioPlayData cpt:$cpt pts:$pts uid:$uid duration:$duration")
    }

    override fun onAudioQuality(uid: String?, quality: Int, delay: Short, lost: Short) {
        super.onAudioQuality(uid, quality, delay, lost)
        LogHelper.logVerbose(logTag, "onAudioQuality quality:$quality delay:$delay uid:$uid lost:$lost")
    }

    override fun onNetworkTypeChanged(type: Int) {
        super.onNetworkTypeChanged(type)
        LogHelper.logVerbose(logTag, "onNetworkTypeChanged type:$type")
    }

    override fun onAudioCaptureStatus(status: Int) {
        super.onAudioCaptureStatus(status)
        LogHelper.logVerbose(logTag, "onAudioCaptureStatus status:$status")
    }

    /**
     * Both the old role and the new role are logged, so a transition can be read from a single
     * line.
     */
    override fun onUserRoleChanged(oldRole: Int, newRole: Int) {
        super.onUserRoleChanged(oldRole, newRole)
        LogHelper.logVerbose(logTag, "onUserRoleChanged oldRole:$oldRole newRole:$newRole")

    }

    /**
     * The rect is printed through its own string form, and a null rect prints as null.
     */
    override fun onCameraExposureAreaChanged(rect: Rect?) {
        super.onCameraExposureAreaChanged(rect)
        LogHelper.logVerbose(logTag,"onCameraExposureAreaChanged rect:$rect")
    }

    override fun onLocalAudioPublishStatus(status: Int) {
        super.onLocalAudioPublishStatus(status)
        LogHelper.logVerbose(logTag,"onLocalAudioPublishStatus status:$status")
    }

    /**
     * speakers?.map keeps only each entry's uid, so two speakers with uids a and b log as
     * speakers:[a, b]. A null array logs speakers:null and an empty one logs speakers:[]. The
     * other volume fields of each entry are not printed.
     */
    override fun onPlayVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        super.onPlayVolumeIndication(speakers, totalVolume)
        LogHelper.logVerbose(logTag, "onPlayVolumeIndication speakers:${speakers?.map { it.uid }} totalVolume:$totalVolume")
    }

    override fun onRemoteVideoStopped(uid: String?, stop: Boolean) {
        super.onRemoteVideoStopped(uid, stop)
        LogHelper.logVerbose(logTag, "onRemoteVideoStopped uid:$uid stop$stop")
    }

    /**
     * Only the room and the uid are logged. The videoTransParams list reaches super, but its
     * entries are not printed.
     */
    override fun onRemoteVideoTransId(roomId: String?, uid: String?, videoTransParams: ArrayList<ThunderRtcVideoTransParam>?) {
        super.onRemoteVideoTransId(roomId, uid, videoTransParams)
        LogHelper.logVerbose(logTag, "onRemoteVideoTransId roomId:$roomId uid$uid")
    }

    override fun onBizAuthStreamResult(bPublish: Boolean, bizAuthStreamType: Int, bizAuthResult: Int) {
        super.onBizAuthStreamResult(bPublish, bizAuthStreamType, bizAuthResult)
        LogHelper.logVerbose(logTag, "onBizAuthStreamResult bPublish:$bPublish bizAuthStreamType$bizAuthStreamType bizAuthResult:$bizAuthResult")
    }

    /**
     * Nested braces group the three result fields on one line. With a null result, each of the
     * three prints null inside the braces.
     */
    override fun onSwitchVideoTransIdResult(uid: String?, result: ThunderRtcConstant.ThunderSwitchVideoTransIdResult?) {
        super.onSwitchVideoTransIdResult(uid, result)
        LogHelper.logVerbose(logTag, "onSwitchVideoTransIdResult uid:$uid result:{dstTransId:${result?.dstTransId} "+
            "currentTransId:${result?.currentTransId} status:${result?.status}}")
    }

    override fun onSendAppMsgDataFailedStatus(status: Int) {
        super.onSendAppMsgDataFailedStatus(status)
        LogHelper.logVerbose(logTag,"onSendAppMsgDataFailedStatus status:$status")
    }


    /**
     * The whole stats object is wrapped in braces on one line as seventeen labelled fields in a
     * fixed order. A null stats object gives seventeen null values rather than dropping the line.
     */
    override fun onLocalVideoStats(stats: LocalVideoStats?) {
        super.onLocalVideoStats(stats)
        LogHelper.logVerbose(logTag, "onLocalVideoStats status:{" +
                "sentBitrate:${stats?.sentBitrate} " +
                "sentFrameRate:${stats?.sentFrameRate} " +
                "renderOutputFrameRate:${stats?.renderOutputFrameRate} " +
                "targetBitRate:${stats?.targetBitRate} " +
                "targetFrameRate:${stats?.targetFrameRate} " +
                "qualityAdaptIndication:${stats?.qualityAdaptIndication} " +
                "encoderOutputFrameRate:${stats?.encoderOutputFrameRate} " +
                "encodedBitrate:${stats?.encodedBitrate} " +
                "encodedFrameWidth:${stats?.encodedFrameWidth} " +
                "encodedFrameHeight:${stats?.encodedFrameHeight} " +
                "encodedFrameCount:${stats?.encodedFrameCount} " +
                "encodedType:${stats?.encodedType} " +
                "codecType:${stats?.codecType} " +
                "configBitRate:${stats?.configBitRate} " +
                "configFrameRate:${stats?.configFrameRate} " +
                "configWidth:${stats?.configWidth} " +
                "configHeight:${stats?.configHeight} "+
                "}")
    }

    override fun onFirstLocalVideoFrameSent(elapsed: Int) {
        super.onFirstLocalVideoFrameSent(elapsed)
        LogHelper.logVerbose(logTag,"onFirstLocalVideoFrameSent elapsed:$elapsed")
    }

    override fun onAudioInputDeviceTestVolume(volume: Int) {
        super.onAudioInputDeviceTestVolume(volume)
        LogHelper.logVerbose(logTag,"onAudioInputDeviceTestVolume volume:$volume")
    }

    override fun onEchoDetectResult(bEcho: Boolean) {
        super.onEchoDetectResult(bEcho)
        LogHelper.logVerbose(logTag,"onEchoDetectResult bEcho:$bEcho")
    }

    override fun onVideoCaptureStatus(status: Int) {
        super.onVideoCaptureStatus(status)
        LogHelper.logVerbose(logTag,"onVideoCaptureStatus status:$status")
    }

    override fun onRemoteAudioPlay(uid: String?, elapsed: Int) {
        super.onRemoteAudioPlay(uid, elapsed)
        LogHelper.logVerbose(logTag,"onRemoteAudioPlay uid:$uid elapsed$elapsed")
    }

    /**
     * The CDN url is logged in full next to its error code, so the log shows which publish target
     * a status belongs to.
     */
    override fun onPublishStreamToCDNStatus(url: String?, errorCode: Int) {
        super.onPublishStreamToCDNStatus(url, errorCode)
        LogHelper.logVerbose(logTag,"onPublishStreamToCDNStatus url:$url errorCode$errorCode")
    }

    override fun onHowlingDetectResult(bHowling: Boolean) {
        super.onHowlingDetectResult(bHowling)
        LogHelper.logVerbose(logTag,"onHowlingDetectResult bHowling:$bHowling")
    }

    override fun onAudioOutputDeviceTestVolume(volume: Int) {
        super.onAudioOutputDeviceTestVolume(volume)
        LogHelper.logVerbose(logTag,"onAudioOutputDeviceTestVolume volume:$volume")
    }

    /**
     * State, reason and elapsed are printed as raw integers. Mapping them to meanings is left to
     * whoever reads the log.
     */
    override fun onRemoteAudioStateChangedOfUid(uid: String?, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteAudioStateChangedOfUid(uid, state, reason, elapsed)
        LogHelper.logVerbose(logTag,"onRemoteAudioStateChangedOfUid uid:$uid state$state reason$reason elapsed$elapsed")
    }

    /**
     * Every key and value pair that reaches this callback is logged, whatever the key.
     */
    override fun onParamsCallback(key: Int, value: String?) {
        super.onParamsCallback(key, value)
        LogHelper.logVerbose(logTag,"onParamsCallback key:$key value$value")
    }

    override fun onBizAuthResult(bPublish: Boolean, result: Int) {
        super.onBizAuthResult(bPublish, result)
        LogHelper.logVerbose(logTag,"onBizAuthResult bPublish:$bPublish result$result")
    }

    /**
     * Of the remote audio stats, only totalDelay is logged. It follows the literal text stats
     * directly, so a delay of 120 prints as stats120, and a null stats object prints statsnull.
     */
    override fun onRemoteAudioStatsOfUid(uid: String?, stats: RemoteAudioStats?) {
        super.onRemoteAudioStatsOfUid(uid, stats)
        LogHelper.logVerbose(logTag,"onRemoteAudioStatsOfUid uid:$uid stats${stats?.totalDelay}")
    }

    override fun onSdkAuthResult(result: Int) {
        super.onSdkAuthResult(result)
        LogHelper.logVerbose(logTag,"onSdkAuthResult result:$result")
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        LogHelper.logVerbose(logTag,"onConnectionLost")
    }

    /**
     * The message payload is forwarded to super, but only the sender uid is logged.
     */
    override fun onRecvUserAppMsgData(data: ByteArray?, uid: String?) {
        super.onRecvUserAppMsgData(data, uid)
        LogHelper.logVerbose(logTag,"onRecvUserAppMsgData $uid")
    }

    override fun onSetSubscribeVideoTransIdResult(uid: String?, bizTransId: Int, realTransId: Int) {
        super.onSetSubscribeVideoTransIdResult(uid, bizTransId, realTransId)
        LogHelper.logVerbose(logTag,"onSetSubscribeVideoTransIdResult uid:$uid bizTransId:$bizTransId realTransId$realTransId")
    }

    /**
     * As with the exposure area, the rect is printed through its string form.
     */
    override fun onCameraFocusAreaChanged(rect: Rect?) {
        super.onCameraFocusAreaChanged(rect)
        LogHelper.logVerbose(logTag,"onCameraFocusAreaChanged rect${rect}")
    }

    /**
     * Only the temp field of the room stats is logged. A null status prints status:null.
     */
    override fun onLeaveRoom(status: RoomStats?) {
        super.onLeaveRoom(status)
        LogHelper.logVerbose(logTag,"onLeaveRoom status:${status?.temp}")
    }

    override fun onFirstLocalAudioFrameSent(elapsed: Int) {
        super.onFirstLocalAudioFrameSent(elapsed)
        LogHelper.logVerbose(logTag,"onFirstLocalAudioFrameSent elapsed:$elapsed")
    }

    override fun onRemoteVideoArrived(roomId: String?, uid: String?, arrive: Boolean) {
        super.onRemoteVideoArrived(roomId, uid, arrive)
        LogHelper.logVerbose(logTag,"onRemoteVideoArrived roomId${roomId} uid:$uid arrive:$arrive")
    }

    override fun onConnectionInterrupted() {
        super.onConnectionInterrupted()
        LogHelper.logVerbose(logTag,"onConnectionInterrupted")
    }

    /**
     * Forwards device stats to super without logging, unlike the event callbacks around it.
     */
    override fun onDeviceStats(stats: DeviceStats?) {
        super.onDeviceStats(stats)
    }

    /**
     * Room stats are only forwarded to super. No line is logged.
     */
    override fun onRoomStats(stats: ThunderNotification.RoomStats?) {
        super.onRoomStats(stats)
    }

    /**
     * Raw captured PCM is forwarded to super with no log line, so frequent audio buffers do not
     * reach the log.
     */
    override fun onAudioCapturePcmData(data: ByteArray?, dataSize: Int, sampleRate: Int, channel: Int) {
        super.onAudioCapturePcmData(data, dataSize, sampleRate, channel)
    }

    /**
     * Rendered PCM is handled the same way as captured PCM: it is forwarded to super and not
     * logged.
     */
    override fun onAudioRenderPcmData(data: ByteArray?, dataSize: Int, duration: Long, sampleRate: Int, channel: Int) {
        super.onAudioRenderPcmData(data, dataSize, duration, sampleRate, channel)
    }

    override fun onAudioRecordState(errorCode: Int, duration: Int) {
        super.onAudioRecordState(errorCode, duration)
        LogHelper.logVerbose(logTag,"onAudioRecordState errorCode$errorCode duration:$duration ")
    }

    /**
     * A joining user's uid and elapsed value are logged together. The matching departure is logged
     * by onUserOffline.
     */
    override fun onUserJoined(uid: String?, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        LogHelper.logVerbose(logTag,"onUserJoined uid$uid elapsed$elapsed")
    }

    override fun onLocalSpeakingState(state: Int) {
        super.onLocalSpeakingState(state)
        LogHelper.logVerbose(logTag,"onLocalSpeakingState state$state")
    }

    override fun onTokenRequested() {
        super.onTokenRequested()
        LogHelper.logVerbose(logTag,"onTokenRequested")
    }

    override fun onRemoteAudioArrived(roomId: String?, uid: String?, arrive: Boolean) {
        super.onRemoteAudioArrived(roomId, uid, arrive)
        LogHelper.logVerbose(logTag,"onRemoteAudioArrived roomId$roomId uid$uid arrive$arrive")
    }

    /**
     * The reason code is printed as an integer next to the uid, so a departure can be matched to
     * its join by uid.
     */
    override fun onUserOffline(uid: String?, reason: Int) {
        super.onUserOffline(uid, reason)
        LogHelper.logVerbose(logTag,"onUserOffline uid$uid reason$reason")
    }

    /**
     * Transmit and receive quality are logged side by side for the uid, without interpreting
     * either value.
     */
    override fun onNetworkQuality(uid: String?, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        LogHelper.logVerbose(logTag,"onNetworkQuality uid$uid txQuality$txQuality rxQuality$rxQuality")
    }

    override fun onRemoteVideoStateChangedOfUid(uid: String?, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteVideoStateChangedOfUid(uid, state, reason, elapsed)
        LogHelper.logVerbose(logTag,"onRemoteVideoStateChangedOfUid uid:$uid state:$state reason:$reason elapsed:$elapsed")
    }

    /**
     * Width, height and rotation are logged as integers for the uid whose video size changed.
     */
    override fun onVideoSizeChanged(uid: String?, width: Int, height: Int, rotation: Int) {
        super.onVideoSizeChanged(uid, width, height, rotation)
        LogHelper.logVerbose(logTag,"onVideoSizeChanged uid:$uid width:$width height:$height rotation:$rotation")
    }

    override fun onRemoteAudioStopped(uid: String?, stop: Boolean) {
        super.onRemoteAudioStopped(uid, stop)
        LogHelper.logVerbose(logTag,"onRemoteAudioStopped uid$uid stop$stop")
    }

    /**
     * The spectrum bytes reach super but are not logged. Only the fact that the event arrived is
     * recorded.
     */
    override fun onAudioPlaySpectrumData(data: ByteArray?) {
        super.onAudioPlaySpectrumData(data)
        LogHelper.logVerbose(logTag,"onAudioPlaySpectrumData")
    }

    override fun onRemoteVideoPlay(uid: String?, width: Int, height: Int, elapsed: Int) {
        super.onRemoteVideoPlay(uid, width, height, elapsed)
        LogHelper.logVerbose(logTag,"onRemoteVideoPlay uid:$uid width:$width height:$height elapsed:$elapsed")
    }

    /**
     * Errors are logged at the same verbose level as routine events. This listener does nothing
     * with the code beyond logging it.
     */
    override fun onError(error: Int) {
        super.onError(error)
        LogHelper.logVerbose(logTag,"onError error:$error")
    }

    /**
     * The status integer is logged as received. Connection loss and interruption come through
     * their own callbacks above.
     */
    override fun onConnectionStatus(status: Int) {
        super.onConnectionStatus(status)
        LogHelper.logVerbose(logTag,"onConnectionStatus status:$status")
    }

}
