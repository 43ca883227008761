package tv.athena.streammanager.api.layout

/**
 * 推流数据
 * PublishStream
 */
data class PublishStream(
    /**
     * 起推的业务类型
     */
    val liveBzType: Int,

    /**
     * 起推的打通业务类型
     */
    val interconnectBzType: Int,

    /**
     * 起推的源集合
     */
    val startStreamInfo: List<StartStreamInfo>
)
