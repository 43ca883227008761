package tv.athena.streammanager.api.layout

/**
 * 老模板新业务和新模板新业务的起拉配置
 */
data class StreamPublishConfig constructor(
    /**
     * 本次消息拉流配置的时间戳
     */
    val seqId: String?,

    /**
     * 发布者 id
     */
    val uid: Long,

    /**
     * 频道 id
     */
    val sid: String?,

    /**
     * 起拉信息
     */
    val streamConfig: List<StreamConfig>,

    /**
     * CDN 拉流地址
     */
    val cdnStreamDomain: List<String>
)
