/*
 * Holds one seller's daily and weekly sales ranking figures, plus custom today and yesterday
 * totals, and turns them into display strings. Every field may be null, and each getter maps null
 * to a fallback such as "¥0", "0单" or an empty string. The gap getters first ask the matching
 * rank-prefix getter, so a gap amount shows only when the rank is above 1.
 */
package com.cynelix.core.order.bean

import com.yy.common.util.PriceUtils
import java.io.Serializable

data class LiveSaleRankInfo (
    val categoryId: Long?,
    val sellerId:Long?,
    val dayGmv:Long?,
    val dayRank:Long?,
    val dayPrevDiffGmv:Long?,//距离上一名的业绩差值
    val weekGmv:Long?,
    val weekRank:Long?,
    val weekPrevDiffGmv:Long?,//距离上一名的业绩差值
    val customTodayGmv:Long?,
    val customTodayOrderCount :Long?,
    val customYesterdayGmv:Long?,
    val customYesterdayOrderCount: Long?,
    val dayOrderCount:Long?,
    val awardUrl:String?
):Serializable{
    fun getDayGmvShowString():String{
        // The same null fallback pattern is used for yesterday's amount and for both order counts.
        return (customTodayGmv?.let { "¥${PriceUtils.formatYuanTrimmed(it)}" })?:"¥0"
    }
    fun getDayOrderCountString():String{
        return (customTodayOrderCount?.let { "${it}单"})?:"0单"
    }

    fun getYesterdayGmvShowString():String{
        return (customYesterdayGmv?.let { "¥${PriceUtils.formatYuanTrimmed(it)}" })?:"¥0"
    }

    fun getYesterdayOrderCount():String{
        return (customYesterdayOrderCount?.let { "${it}单"})?:"0单"
    }

    fun getDayGmvRankShowString():String{
        return (dayRank?.let { "第${it}名"})?:""
    }

    fun getPreDayGmvRankShowStirng():String{
        // For example, dayRank 3 gives "距离第2位", while a rank of 1, 0 or null gives an empty
        // string.
        return if(dayRank!=null&&dayRank!! >1L){"距离第"+(dayRank!!-1L)+"位"}else ""
    }

    fun getPreDayGmvDiffShowString():String{
        // There is no higher place to chase at first place or without a rank, so the gap is hidden
        // even when dayPrevDiffGmv is set.
        if(getPreDayGmvRankShowStirng().isBlank()){
            return ""
        }
        return (dayPrevDiffGmv?.let { "¥${PriceUtils.formatYuanTrimmed(it)}" })?:""
    }

    fun getWeekRankShowString():String{
        return (weekRank?.let { "第${it}位"})?:""
    }

    fun isShowWeekRank():Boolean{
        // Here zero counts as having no weekly rank, while getWeekRankShowString still renders 0
        // as "第0位".
        return weekRank!=null&&weekRank!=0L
    }

    fun getPreWeekGmvRankShowStirng():String{
        return if(weekRank!=null&&weekRank!! >1L){"距离上一名"}else ""
    }

    fun getPreWeekGmvDiffShowString():String{
        if(getPreWeekGmvRankShowStirng().isBlank()){
            return ""
        }
        return (weekPrevDiffGmv?.let { "¥${PriceUtils.formatYuanTrimmed(it)}" })?:""
    }
}
