package tv.athena.streammanager.api.streamconfig

/**
 * 流选择策略
 */
data class SelectStrategy(
        // 线路Id
        val lineId: Int = 0,
        // 选选流权重
        val weight: Int = 0
)
