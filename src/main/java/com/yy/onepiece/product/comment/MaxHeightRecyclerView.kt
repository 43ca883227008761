package com.yy.onepiece.product.comment

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?= null,
        defStyleAttr: Int? = 0
)
    : RecyclerView(context, attrs, defStyleAttr ?:0){

    // Upper bound for the measured height in pixels; 0 or less leaves the height unbounded
    var mMaxHeight = 0f

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A positive cap replaces the parent's spec with AT_MOST, so a short list still wraps;
        // 300.7f caps at 300px.
        val hspec = if (mMaxHeight > 0 ) MeasureSpec.makeMeasureSpec(mMaxHeight.toInt(), MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, hspec)
    }

}
