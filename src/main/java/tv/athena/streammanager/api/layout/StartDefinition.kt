package tv.athena.streammanager.api.layout

/**
 * 起拉时的清晰度结构
 * StartDefinition
 */
data class StartDefinition(
    /**
     * 标准清晰度
     */
    val definition: Int,

    /**
     * 标准清晰度预设
     */
    val playerDefinitionKey: String
)
