package tv.athena.streammanager.api.layout

/**
 * 起推的标准清晰度等级
 * PublishDefinition
 */
data class PublishDefinition(
    /**
     * 清晰度源集合
     */
    val startDefinitionInfoList: List<StartDefinition>,

    /**
     * 起拉用的默认清晰度
     */
    val defaultDefinition: Int,

    /**
     * 起拉用的默认清晰度预设
     */
    val defaultPlayerDefinitionKey: String,

    /**
     * 起拉用的默认推流方式
     */
    val streamPlayType: Int,

    /**
     * 起推空间UID
     */
    val uid: String,
)
