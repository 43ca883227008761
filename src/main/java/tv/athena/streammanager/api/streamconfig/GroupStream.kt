package tv.athena.streammanager.api.streamconfig

/**
 * 直播流所要上麦的mic区分信息
 */
data class GroupStream(
        // 所要上麦的mic流sid
        val sid:String,
        // 所要上麦的该直播流标记分类信息
        val groupName:String
)
