package com.yy.onepiece.smallvideo.bean

/**
 * <p>播放状态
 */
enum class PlayStatus {
    /**
     * 播放暂停状态
     */
    PLAY_STATUS_PAUSE,
    /**
     * 播放进行中状态
     */
    PLAY_STATUS_PLAYING,
}
