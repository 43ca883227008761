package tv.athena.streammanager.api.layout

/**
 * streamType and streamTransferInfo have no defaults, so callers must pass them. Other numbers
 * default to 0 except videoCodec (100). The list passed in is kept by reference, not copied.
 */
data class StartStreamInfo(
    /** 起推流的清晰度，见StreamDefinition枚举值 */
    var streamDefinition: Int = 0,
    /** 推流所属userId，必填*/
    val streamUid: String = "",
    /** 推流所属房间号，必填*/
    val streamRoomid: String = "",

    //====以下是推流信息
    /** 视频编码格式，见 Pc_Streaming.VideoType 枚举值*/
    var videoCodec: Int = 100,
    /** 帧率 必填*/
    var videoFps: Int = 0,
    /** 码率，必填*/
    var videoBitrate: Int = 0,
    /** 视频宽,必填*/
    var videoWidth: Int = 0,
    /** 视频高,必填*/
    var videoHeight: Int = 0,
    /** 音频编码格式，见 Pc_Streaming.AudioType 枚举值*/
    val audioCodec: Int = 0,
    /** 起推所属推流配置，见Pc_Streaming.StreamType 枚举值 */
    var streamType: Int,
    var streamTransferInfo: MutableList<StreamTransferInfo>,
    /** 拓展字段*/
    val extend: String = "",

    /** 推流标识，参考 PC_Streaming.MobileStreamInfo注释*/
    var groupName: String = "",
    /** 自流标识，参考 PC_Streaming.MobileStreamInfo注释*/
    var streamName: String = "",
    /** 播放定义标识 ，参考 PC_Streaming.StreamPlayDefinition注释*/
    var playerDefinitionKey: String = "SD"
)
