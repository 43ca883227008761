package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName

// Staggered Grid 排行模块
data class StaggeredGridRank(
    var uuid: String = "",
    var tag: String = "",
    @SerializedName("tag_style")
    var tagStyle: Int = 0,
    @SerializedName("rank_son_item_list")
    var rankList: List<RankItem> = mutableListOf(),
) : StaggeredGridInfo()
