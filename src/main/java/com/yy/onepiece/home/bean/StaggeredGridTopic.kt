package com.yy.onepiece.home.bean

// 瀑布流的话题item
data class StaggeredGridTopic(
    var thumb: String = "",
) : StaggeredGridInfo()
