package com.yy.onepiece.smallvideo.bean

/**
 * <p>录制过程中各个状态
 */
enum class RecordStatus{
    /**
     * 录制视频初始化状态
     */
    RECORD_STATUS_INIT,
    /**
     * 暂停后的状态
     */
    RECORD_STATUS_PAUSE,
    /**
     * 开始拍摄后的状态
     */
    RECORD_STATUS_START,
}
