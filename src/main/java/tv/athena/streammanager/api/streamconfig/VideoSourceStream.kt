/*
 * Describes one video source stream as immutable data, including resolution, frame rate, bitrate,
 * codec, protocol and its StreamLayout. Equality and hashing use only uid, sid, streamAppid,
 * streamUid and streamRoomid, so a stream whose layout, resolution or bitrate changed still
 * matches its earlier instance in sets, maps and list lookups.
 */
package tv.athena.streammanager.api.streamconfig

import tv.athena.streammanager.api.layout.StreamLayout

/**
 * 视频流信息对象
 */
data class VideoSourceStream(
        // 视频流的uid
        val uid: Long,
        // 视频流的sid
        val sid: String,
        // 视频流的业务appid
        val streamAppid: String?,
        // 视频流的用户uid
        val streamUid: String?,
        // 视频流的频道id
        val streamRoomid: String?,
        // 视频流的清晰度标记
        val streamDefinition: Int,
        // 视频编码器格式
        val videoCodec: Int,
        // 视频帧率
        val videoFps: Int,
        // 视频码率
        val videoBitrate: Int,
        // 视频宽度
        val videoWidth: Int,
        // 视频高度
        val videoHeight: Int,
        // RTC是否启用quic协议
        val enableQuic: Boolean,
        //推流协议 (0: udp, 1: rtc, 2: quic)
        val streamProtocol: Int,
        // 流布局
        val streamLayout: StreamLayout,
        // CDN推流视频流名字
        val streamName: String,
        // 是否为主流 (true:是  false:否)
        val mainStream: Boolean,
        // 视频流扩展信息
        val extend:String
) {
    // 只比较标识流的字段
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of any other class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as VideoSourceStream

        // Nullable fields compare with ==, so null equals null; streamLayout and all format fields
        // are never compared.
        if (uid != other.uid) return false
        if (sid != other.sid) return false
        if (streamAppid != other.streamAppid) return false
        if (streamUid != other.streamUid) return false
        if (streamRoomid != other.streamRoomid) return false

        return true
    }

    /**
     * Hashes exactly the five fields that equals compares, so equal instances always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        // Folds each field in with the multiplier 31, and a null field adds 0. With all three
        // nullable fields null, the result is (uid.hashCode() * 31 + sid.hashCode()) * 29791.
        var result = uid.hashCode()
        result = 31 * result + sid.hashCode()
        result = 31 * result + (streamAppid?.hashCode() ?: 0)
        result = 31 * result + (streamUid?.hashCode() ?: 0)
        result = 31 * result + (streamRoomid?.hashCode() ?: 0)
        return result
    }
}
