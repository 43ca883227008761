package com.yy.onepiece.home.bean

/**
 * 支持卡片视频自动播放的bean
 */
public interface IAutoPlayData {

}
