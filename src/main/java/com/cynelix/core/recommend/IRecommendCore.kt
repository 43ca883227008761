/*
 * Declares category operations: fetching all categories, following some by id, reading the local
 * cached selection and auto-following.
 */
package com.cynelix.core.recommend

interface IRecommendCore {
    /**
     * 获取所有分类
     */
    fun queryAllCategory(): io.reactivex.Observable<List<Category>>
    /**
     * 关注分类
     */
    fun attentionCategory(categoryIds: List<Int>)

    /**
     * 获取本地缓存
     */
    fun queryCacheCategory(): List<Int>

    /**
     * 自动关注分类
     */
    fun autoAttention()
}
