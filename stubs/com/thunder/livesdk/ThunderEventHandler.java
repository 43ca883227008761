// Stand-in for the live-video engine's event callbacks: every callback does nothing until overridden.
package com.thunder.livesdk;

import com.yy.mediaframework.model.Rect;
import java.util.ArrayList;

public abstract class ThunderEventHandler {

    public static class RoomStats {
        public int temp;

        @Override
        public String toString() {
            return "RoomStats(temp=" + temp + ")";
        }
    }

    public static class LocalAudioStats {
        public boolean enableVad;
        public int encodedBitrate;
        public int numChannels;
        public int sendBitrate;
        public int sendSampleRate;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
        public int renderOutputFrameRate;
        public int targetBitRate;
        public int targetFrameRate;
        public int qualityAdaptIndication;
        public int encoderOutputFrameRate;
        public int encodedBitrate;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
        public int encodedFrameCount;
        public int encodedType;
        public int codecType;
        public int configBitRate;
        public int configFrameRate;
        public int configWidth;
        public int configHeight;
    }

    public static class RemoteVideoStats {
        public int codecType;
        public int delay;
        public int width;
        public int height;
        public int receivedBitrate;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
        public int packetLossRate;
        public int rxStreamType;
        public int totalFrozenTime;
        public int frozenRate;
        public int decodedType;
    }

    public static class RemoteAudioStats {
        public int totalDelay;
    }

    public static class AudioVolumeInfo {
        public String uid;
    }

    public static class DeviceStats {
    }

    public void onJoinRoomSuccess(String room, String uid, int elapsed) {
    }

    public void onLeaveRoom(RoomStats stats) {
    }

    public void onCaptureVolumeIndication(int totalVolume, int captureVolume, int micVolume) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStatsOfUid(String uid, RemoteVideoStats stats) {
    }

    public void onRemoteAudioStatsOfUid(String uid, RemoteAudioStats stats) {
    }

    public void onLocalAudioStatusChanged(int status, int errorReason) {
    }

    public void onLocalVideoStatusChanged(int status, int errorReason) {
    }

    public void onLocalAudioPublishStatus(int status) {
    }

    public void onLocalVideoPublishStatus(int status) {
    }

    public void onUserBanned(boolean status) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onTokenWillExpire(byte[] token) {
    }

    public void onTokenRequested() {
    }

    public void onAudioPlayData(byte[] data, long cpt, long pts, String uid, long duration) {
    }

    public void onAudioQuality(String uid, int quality, short delay, short lost) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onAudioCaptureStatus(int status) {
    }

    public void onVideoCaptureStatus(int status) {
    }

    public void onUserRoleChanged(int oldRole, int newRole) {
    }

    public void onCameraExposureAreaChanged(Rect rect) {
    }

    public void onCameraFocusAreaChanged(Rect rect) {
    }

    public void onPlayVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onRemoteVideoStopped(String uid, boolean stop) {
    }

    public void onRemoteAudioStopped(String uid, boolean stop) {
    }

    public void onRemoteVideoTransId(String roomId, String uid, ArrayList<ThunderRtcVideoTransParam> videoTransParams) {
    }

    public void onSwitchVideoTransIdResult(String uid, ThunderRtcConstant.ThunderSwitchVideoTransIdResult result) {
    }

    public void onSetSubscribeVideoTransIdResult(String uid, int bizTransId, int realTransId) {
    }

    public void onBizAuthStreamResult(boolean publish, int bizAuthStreamType, int bizAuthResult) {
    }

    public void onBizAuthResult(boolean publish, int result) {
    }

    public void onSdkAuthResult(int result) {
    }

    public void onSendAppMsgDataFailedStatus(int status) {
    }

    public void onRecvUserAppMsgData(byte[] data, String uid) {
    }

    public void onFirstLocalVideoFrameSent(int elapsed) {
    }

    public void onFirstLocalAudioFrameSent(int elapsed) {
    }

    public void onAudioInputDeviceTestVolume(int volume) {
    }

    public void onAudioOutputDeviceTestVolume(int volume) {
    }

    public void onEchoDetectResult(boolean echo) {
    }

    public void onHowlingDetectResult(boolean howling) {
    }

    public void onRemoteAudioPlay(String uid, int elapsed) {
    }

    public void onRemoteVideoPlay(String uid, int width, int height, int elapsed) {
    }

    public void onPublishStreamToCDNStatus(String url, int errorCode) {
    }

    public void onRemoteAudioStateChangedOfUid(String uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStateChangedOfUid(String uid, int state, int reason, int elapsed) {
    }

    public void onParamsCallback(int key, String value) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionInterrupted() {
    }

    public void onConnectionStatus(int status) {
    }

    public void onRemoteVideoArrived(String roomId, String uid, boolean arrive) {
    }

    public void onRemoteAudioArrived(String roomId, String uid, boolean arrive) {
    }

    public void onDeviceStats(DeviceStats stats) {
    }

    public void onRoomStats(ThunderNotification.RoomStats stats) {
    }

    public void onAudioCapturePcmData(byte[] data, int dataSize, int sampleRate, int channel) {
    }

    public void onAudioRenderPcmData(byte[] data, int dataSize, long duration, int sampleRate, int channel) {
    }

    public void onAudioPlaySpectrumData(byte[] data) {
    }

    public void onAudioRecordState(int errorCode, int duration) {
    }

    public void onUserJoined(String uid, int elapsed) {
    }

    public void onUserOffline(String uid, int reason) {
    }

    public void onLocalSpeakingState(int state) {
    }

    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
    }

    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
    }

    public void onError(int error) {
    }
}
