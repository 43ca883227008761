/*
 * Describes one audio source stream as immutable data. Equality and hashing are overridden so that
 * two instances match whenever uid, sid, streamAppid, streamUid and streamRoomid agree, even if
 * definition, codec, protocol, QUIC flag, streamName, mainStream or extend differ. As a result,
 * sets, maps and list lookups treat a stream whose settings changed as the same stream.
 */
package tv.athena.streammanager.api.streamconfig

/**
 * 音频信息对象
 */
data class AudioSourceStream(
        // 音频流的uid
        val uid: Long,
        // 音频流的sid
        val sid: String,
        // 音频流的业务appid
        val streamAppid: String?,
        // 音频流的用户uid
        val streamUid: String?,
        // 音频流的频道id
        val streamRoomid: String?,
        // 音频流的清晰度标记
        val streamDefinition: Int,
        // 音频编码器格式
        val audioCodec: Int,
        // RTC是否启用quic协议
        val enableQuic: Boolean,
        // 推流协议 (0: udp, 1: rtc, 2: quic)
        val streamProtocol: Int,
        // CDN推流视频流名字(从频道维度区分)
        val streamName: String,
        // 是否为主流 (true:是  false:否)
        val mainStream: Boolean,
        // 音频流扩展信息
        val extend:String
) {
    // 只比较标识流的字段
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of any other class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as AudioSourceStream

        // The nullable fields compare with ==, so two nulls count as equal.
        if (uid != other.uid) return false
        if (sid != other.sid) return false
        if (streamAppid != other.streamAppid) return false
        if (streamUid != other.streamUid) return false
        if (streamRoomid != other.streamRoomid) return false

        return true
    }

    // 与equals保持一致, 只使用标识流的字段
    override fun hashCode(): Int {
        // Each nullable field that is null adds 0. With all three null, the result is
        // (uid.hashCode() * 31 + sid.hashCode()) * 29791, since 29791 is 31 cubed.
        var result = uid.hashCode()
        result = 31 * result + sid.hashCode()
        result = 31 * result + (streamAppid?.hashCode() ?: 0)
        result = 31 * result + (streamUid?.hashCode() ?: 0)
        result = 31 * result + (streamRoomid?.hashCode() ?: 0)
        return result
    }
}
