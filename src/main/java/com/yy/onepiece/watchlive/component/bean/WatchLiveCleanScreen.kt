package com.yy.onepiece.watchlive.component.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 清屏操作
 */
@ProguardKeepClass
class WatchLiveCleanScreen
