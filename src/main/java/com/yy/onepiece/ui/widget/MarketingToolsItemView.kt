/*
 * A list row that inflates layout_marketing_tools_item into itself on construction and offers
 * setters for its icon, name, description, "new" tag and arrow tip. Each setter looks up its child
 * by id on every call, so the layout must contain all of those ids. setDescription and
 * setHighlightDescription write the same TextView and differ only in their default color, grey
 * #a6a6a6 versus orange #ff8301, so whichever is called last decides what shows.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.parseColorOrDefault
import com.yy.onepiece.R

import kotlin.jvm.JvmOverloads

class MarketingToolsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_marketing_tools_item, this)
    }

    fun setIcon(resId: Int) {
        findViewById<ImageView>(R.id.ivIcon).setImageResource(resId)
    }

    fun setName(name: String) {
        findViewById<TextView>(R.id.tvName).text = name
    }

    fun setDescription(desc: String, color: Int = "#a6a6a6".parseColorOrDefault()) {
        findViewById<TextView>(R.id.tvDesc).text = desc
        findViewById<TextView>(R.id.tvDesc).setTextColor(color)
    }

    fun setHighlightDescription(desc: String, color: Int = "#ff8301".parseColorOrDefault()) {
        findViewById<TextView>(R.id.tvDesc).text = desc
        findViewById<TextView>(R.id.tvDesc).setTextColor(color)
    }

    fun setTagNewVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden tag gives up its space to the constraints around
        // it.
        findViewById<ShapeTextView>(R.id.tagNew).setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun setArrowTip(tip: String) {
        findViewById<TextView>(R.id.tvArrowTip).text = tip
    }
}
