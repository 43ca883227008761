/*
 * Contract for a product's title, description and main media. Media is set as a video path with
 * picture paths and read back as ProductImgInfo items; cancleUploadAndCreateProduct also returns
 * ProductImgInfo items.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.product.bean.ProductImgInfo

interface IProductCreateTitlePhotoView : PresenterView {

    fun getSelectImgList(): List<ProductImgInfo>

    fun setSelectPicLIst(videoPath: String, picList: List<String>)

    fun setSelectSmallVideoPicLIst(videoPath: String, picList: List<String>)

    fun getProduceDesTxt() : String

    fun setDescValue(txt : String)

    fun getTitlteValue() : String

    fun setTitleValue(txt: String)

    fun setEnable()

    fun cancleUploadAndCreateProduct() : List<ProductImgInfo>
}
