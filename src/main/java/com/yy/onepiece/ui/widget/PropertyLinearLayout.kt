/*
 * Shows a horizontal row of product properties, each as either a rounded image loaded with Glide
 * or a text label. setData rebuilds the children from the given list. onMeasure then always keeps
 * the last child and shows as many of the earlier ones, in order, as fit in the remaining width,
 * setting the others to GONE.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cynelix.core.product.property.bean.ShowPPropertyInfo
import com.yy.common.util.toDp
import com.yy.onepiece.R

/**
 * 商品属性的显示，超出部分自动隐藏
 */
class PropertyLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds a copy of the entries from the last setData call. Child views are built from the
     * argument, not read back from this list.
     */
    var showList = mutableListOf<ShowPPropertyInfo>()

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    fun setData(showPropertyList: List<ShowPPropertyInfo>) {
        showList.clear()
        showList.addAll(showPropertyList)
        removeAllViews()
        for (showPProperty in showPropertyList) {
            // An entry with a non-empty pic is shown as an image, and otherwise its txt is shown
            // as text.
            if (showPProperty.pic.isNotEmpty()) {
                //图片
                val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_product_property_img, this, false)
                val img = itemView.findViewById<ImageView>(R.id.product_property_img)
                Glide.with(context)
                        .load(showPProperty.pic)
                        .apply(RequestOptions().transforms(CenterCrop(),
                                RoundedCorners(6.toDp())))
                        .into(img)
                addView(itemView)
            } else {
                //文字
                val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_product_property_text, this, false)
                val text = itemView.findViewById<TextView>(R.id.product_property_txt)
                text.text = showPProperty.txt
                addView(itemView)
            }
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpec = MeasureSpec.getSize(widthMeasureSpec)
        if ((childCount > 0).not()) {
            return
        }
        val lastChild = getChildAt(childCount -1)
        // measure(0, 0) passes an UNSPECIFIED spec, so each child reports its natural width
        // whatever space is left.
        lastChild.measure(0, 0)
        // With 300 px available and a last child 60 wide, 240 remains. Children 100, 100 and 50
        // wide leave 140, then 40, and the third is hidden because 40 - 50 is not above 0.
        var canvasSpec = widthSpec - lastChild.measuredWidth
        var hasSetVisiable = true //是否能够设置可见
        for (index in 0..childCount - 2) {
            getChildAt(index).measure(0,0)
            // Because the test is strictly > 0, a child that would leave exactly zero space is
            // hidden. After the first hidden child every later one is hidden too, so only a
            // leading run stays visible. With one child the loop is empty.
            if (hasSetVisiable &&  canvasSpec - getChildAt(index).measuredWidth > 0) {
                canvasSpec -= getChildAt(index).measuredWidth
                getChildAt(index).visibility = View.VISIBLE
            } else {
                getChildAt(index).visibility = View.GONE
                hasSetVisiable = false
            }
        }
    }

}
