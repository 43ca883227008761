/*
 * Declares the callbacks that report search outcomes to observers. Every callback except the
 * history one starts with a success flag. All list payloads are nullable, so a null list is
 * distinct from an empty one. Paged callbacks add isLastPage to say whether more pages remain, and
 * the seller and product callbacks also carry a message string.
 */
package com.cynelix.core.search

import com.cynelix.core.base.INotify
import com.cynelix.core.search.model.HotSearchInfo
import com.cynelix.core.search.model.LiveAnchorInfo
import com.cynelix.core.search.model.LiveAnchorInfoTab
import com.cynelix.core.search.model.LiveSellerVo
import com.cynelix.core.search.model.ProductAttributes
import com.cynelix.core.search.model.ProductRecordVo
import com.cynelix.core.search.model.SearchHistory
import com.yy.onepiece.annotation.Observer

/**
 * Besides the shared fields, onLiveSellerRsp also passes isStreamPicValid, and onReqSearch passes
 * back a keyword.
 */
@Observer
interface ISearchNotify: INotify{
    /**
     * 默认搜索提示词
     */
    fun onQueryDefaultSearch(success: Boolean, name: String, description: String)

    /**
     * 热搜
     */
    fun onQueryHotSearch(success: Boolean, list: List<HotSearchInfo>?, isLastPage: Boolean)

    /**
     * 搜索建议
     */
    fun onQuerySearchRecommend(success: Boolean, list: List<LiveAnchorInfo>?, isLastPage: Boolean)

    /**
     * 搜索结果
     */
    fun onReqSearch(success: Boolean, keyword: String, list: List<LiveAnchorInfoTab>?, isLastPage: Boolean)

    /**
     * 搜索历史
     */
    fun onGetSearchHistory(info: SearchHistory?)

    /** 直播中的主播搜索
     *
     * @param success 成功
     * @param msg 返回消息
     * @param list 返回数据
     * @param isLastPage 拉取完毕
     */
    fun onLiveSellerRsp(success: Boolean, msg: String, list: List<LiveSellerVo>?, isLastPage: Boolean, isStreamPicValid: Boolean)

    /**
     * 搜索商品结果
     */
    fun onSearchProductRsp(success: Boolean, msg: String, list: List<ProductRecordVo>?, isLastPage: Boolean)

    /**
     * 商品筛选属性
     */
    fun onSearchProductAttributesRsp(success: Boolean, msg: String, list: List<ProductAttributes>?)
}
