package com.cynelix.core.user

import com.yy.onepiece.personalcenter.bean.FootPrintInfo
import io.reactivex.Observable

/**
 * Paging uses an item offset starting at 0, not a page index, and query results put the no-more
 * flag first, then the items.
 */
interface IUserRecordCore {

    /**
     * 添加足迹
     *
     * @param type 1：商品 2：直播间 3：店铺4：视频
     * @param subjectId 商品id，或直播的内容id
     * @param subSubjectId 视频id，如果是直播，则是直播时长，单位:秒
     * */
    fun recordUserFootPrint(type: Int, subjectId: String, subSubjectId: String, ownerId: String)

    /**
     * 查询足迹
     *
     * @param type 1：商品 2：直播间 3：店铺4：视频
     * @param startItemNum 起始条目, 0 开始
     * @param pageSize 每页包含多少条
     * @return noMore ,  list
     * */
    fun queryUserFootPrintInfo(type : Int, startItemNum : Int, pageSize : Int) : Observable<Pair<Boolean, MutableList<FootPrintInfo>>>

    /**
     * 查询足迹数量
     *
     * @return Int
     * */
    fun queryUserFootPrintCount(): Observable<Int>
}
