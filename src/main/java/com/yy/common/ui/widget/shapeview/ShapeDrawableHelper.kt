/*
 * Turns ShapeView XML attributes into a StateListDrawable and sets it as a view's background.
 * applyShape reads one TypedArray. It builds a fresh GradientDrawable through
 * createGradientDrawable for each declared state color, plus one default; createGradientDrawable
 * itself uses applyGradientColors and setShapeType. Every drawable shares the same stroke,
 * corners, gradient and shape, and only the state copies get a separate fill color.
 */
package com.yy.common.ui.widget.shapeview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.StyleableRes
import androidx.core.view.ViewCompat

import com.yy.common.R

import kotlin.math.roundToInt

/**
 * - 根据ShapeView属性为View生成按状态切换的背景
 */
object ShapeDrawableHelper{
    /**
     * Nothing is changed when the shape attribute is absent, so such views keep the background
     * they already had.
     */
    fun applyShape(view: View, context:Context, attrs: AttributeSet, defStyleAttrs:Int){
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView, defStyleAttrs, 0)
        if (!hasAttr(typedArray, R.styleable.ShapeView_shape)) {
            typedArray.recycle()
            return
        }
        // A StateListDrawable uses the first entry whose states match, so the order below sets the
        // priority: pressed, checked, selected, disabled, then the catch-all.
        val stateListDrawable = StateListDrawable()

        if (hasAttr(typedArray, R.styleable.ShapeView_pressedSolidColor)){
            val pressedDrawable = createGradientDrawable(typedArray)
            // The state color is set after the shared attributes, replacing the fill that
            // createGradientDrawable gave this copy.
            pressedDrawable.setColor(typedArray.getColor(R.styleable.ShapeView_pressedSolidColor, Color.TRANSPARENT))
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        }

        if (hasAttr(typedArray, R.styleable.ShapeView_checkedSolidColor)){
            val checkedDrawable = createGradientDrawable(typedArray)
            checkedDrawable.setColor(typedArray.getColor(R.styleable.ShapeView_checkedSolidColor, Color.TRANSPARENT))
            stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        }

        if (hasAttr(typedArray, R.styleable.ShapeView_selectedSolidColor)){
            val selectedDrawable = createGradientDrawable(typedArray)
            selectedDrawable.setColor(typedArray.getColor(R.styleable.ShapeView_selectedSolidColor, Color.TRANSPARENT))
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        }

        if (hasAttr(typedArray, R.styleable.ShapeView_disableSolidColor)){
            val disableDrawable = createGradientDrawable(typedArray)
            disableDrawable.setColor(typedArray.getColor(R.styleable.ShapeView_disableSolidColor,
                Color.TRANSPARENT))
            // The negated attribute id matches when the view is not enabled.
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)
        }
        // An empty state set matches every state, so it must come last or it would hide the
        // entries above.
        val defaultShapeDrawable = createGradientDrawable(typedArray)
        stateListDrawable.addState(intArrayOf(), defaultShapeDrawable)
        // Recycled only after the last createGradientDrawable call, because each call reads from
        // the array.
        typedArray.recycle()
        ViewCompat.setBackground(view, stateListDrawable)
    }

    /**
     * Builds one shape from the shared attributes; absent dimensions read as 0 and absent colors
     * as transparent, and each call returns a new instance, so no two states share a drawable.
     */
    private fun createGradientDrawable(typedArray: TypedArray): GradientDrawable{
        val shapeType = typedArray.getInt(R.styleable.ShapeView_shape, 0)

        val gd = GradientDrawable()
        val radius = typedArray.getDimension(R.styleable.ShapeView_cornersRadius, 0f)
        val radiusTopLeft = typedArray.getDimension(R.styleable.ShapeView_cornersTopLeftRadius, 0f)
        val radiusTopRight = typedArray.getDimension(R.styleable.ShapeView_cornersTopRightRadius, 0f)
        val radiusBottomLeft = typedArray.getDimension(R.styleable.ShapeView_cornersBottomLeftRadius, 0f)
        val radiusBottomRight = typedArray.getDimension(R.styleable.ShapeView_cornersBottomRightRadius, 0f)
        val strokeShapeWidth = typedArray.getDimension(
            R.styleable.ShapeView_strokeShapeWidth, 0f
        )
        val strokeShapeColor = typedArray.getColor(R.styleable.ShapeView_strokeShapeColor, Color.TRANSPARENT)
        val dashGap = typedArray.getDimension(R.styleable.ShapeView_strokeDashGap, 0f)
        val dashWidth = typedArray.getDimension(R.styleable.ShapeView_strokeDashWidth, 0f)
        // A stroke needs both a positive width and a declared color; the width is rounded to whole
        // pixels, so 1.5 becomes 2.
        if (strokeShapeWidth.isPositive() && hasAttr(typedArray, R.styleable.ShapeView_strokeShapeColor)){
            // If either dash value is positive the stroke is dashed, and the other value is passed
            // even when it is 0.
            if (dashGap.isPositive() || dashWidth.isPositive()){
                gd.setStroke(strokeShapeWidth.roundToInt(), strokeShapeColor, dashWidth, dashGap)

            }else{
                gd.setStroke(strokeShapeWidth.roundToInt(), strokeShapeColor)

            }
        }

        val solidColor = typedArray.getColor(R.styleable.ShapeView_solidColor, Color.TRANSPARENT)
        // Whether the attribute is declared decides this, not the color's value, so a declared
        // transparent fill is still applied.
        if (hasAttr(typedArray, R.styleable.ShapeView_solidColor)){
            gd.setColor(solidColor)
        }
        // Gradient colors are set after the solid fill, so when both are declared the gradient is
        // the later call.
        applyGradientColors(gd, typedArray)
        setShapeType(gd, shapeType)

        // A positive uniform radius wins over per-corner radii; with cornersRadius 0 and only
        // top-left 4, the radii become [4,4,0,0,0,0,0,0].
        if (radius.isPositive()){
            gd.cornerRadius = radius
        } else if (radiusTopLeft.isPositive() || radiusTopRight.isPositive() || radiusBottomLeft
                .isPositive() || radiusBottomRight.isPositive()){
            gd.cornerRadii = floatArrayOf(radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                radiusBottomRight,radiusBottomRight, radiusBottomLeft, radiusBottomLeft)
        }
        return gd
    }

    /**
     * Collects up to three declared colors in the order 1, 2, 3 and skips undeclared ones, so
     * declaring colors 1 and 3 gives two colors.
     */
    private fun applyGradientColors(gd: GradientDrawable, typedArray: TypedArray){
        val gradientColors = mutableListOf<Int>()
        if (hasAttr(typedArray, R.styleable.ShapeView_gradientColor1)){
            gradientColors.add(typedArray.getColor(R.styleable.ShapeView_gradientColor1, Color.TRANSPARENT))

        }

        if (hasAttr(typedArray, R.styleable.ShapeView_gradientColor2)){
            gradientColors.add(typedArray.getColor(R.styleable.ShapeView_gradientColor2, Color.TRANSPARENT))
        }

        if (hasAttr(typedArray, R.styleable.ShapeView_gradientColor3)){
            gradientColors.add(typedArray.getColor(R.styleable.ShapeView_gradientColor3, Color.TRANSPARENT))

        }

        if (gradientColors.isNotEmpty()){
            gd.colors = gradientColors.toIntArray()
            // An absent orientation reads as 0, which gives top-to-bottom; 1 and any other value
            // give left-to-right.
            val orientation = when(typedArray.getInt(R.styleable.ShapeView_gradientOrientation, 0)){
                0->GradientDrawable.Orientation.TOP_BOTTOM
                1->GradientDrawable.Orientation.LEFT_RIGHT
                else->GradientDrawable.Orientation.LEFT_RIGHT
            }
            gd.orientation = orientation

        }
    }

    private fun hasAttr(typedArray: TypedArray, @StyleableRes index:Int) :Boolean{
        return typedArray.hasValue(index)
    }
    private fun Float.isPositive() = this > 0

    /**
     * Values outside 0 to 3 leave the drawable's existing shape unchanged.
     */
    private fun setShapeType(gradientDrawable: GradientDrawable, shapeType:Int){
        when(shapeType){
            0->{gradientDrawable.shape = GradientDrawable.RECTANGLE}
            1->{gradientDrawable.shape = GradientDrawable.OVAL}
            2->{gradientDrawable.shape = GradientDrawable.LINE}
            3->{gradientDrawable.shape = GradientDrawable.RING}

        }
    }
}
