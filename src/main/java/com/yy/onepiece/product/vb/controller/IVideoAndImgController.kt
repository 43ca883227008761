/*
 * Declares the contract for editing a product's media list. Each operation takes the current list
 * and hands back the rebuilt one through a callback instead of a return value, so an
 * implementation can deliver it later and on another thread.
 */
package com.yy.onepiece.product.vb.controller

import android.content.Context
import com.yy.onepiece.product.bean.ProductImgInfo

interface IVideoAndImgController {

    /** 设置图片和视频列表，处理交给实现类 */
    fun addVideoAndImgDataSource(videoPath: String, imgList: List<String>, callBack: ((List<ProductImgInfo>) -> Unit))

    /**
     * 选择一张视频或者图片
     */
    fun selectPic(canSelectVideo: Boolean, maxSize: Int, preDataSource: List<ProductImgInfo>, context: Context, callBack: ((List<ProductImgInfo>) -> Unit))

    /**
     * 删除一张视频或者图片
     */
    fun deletePic(position: Int, item: ProductImgInfo, dataSource: List<ProductImgInfo>, callBack: ((List<ProductImgInfo>) -> Unit))

    /**
     * 处理选择改变了图
     */
    fun handleSelectPic(maxSize: Int, preDataSource: List<ProductImgInfo>, picList: MutableList<String>, callBack: ((List<ProductImgInfo>) -> Unit))
}
