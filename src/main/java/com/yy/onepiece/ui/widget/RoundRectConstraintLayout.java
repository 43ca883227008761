/*
 * Gives a ConstraintLayout rounded corners in one of two ways, chosen by API level. On API 21 and
 * later it clips to its outline and replaces the background with a RadiusStateDrawable. That
 * drawable keeps the old solid color, or uses white when the background was not a ColorDrawable.
 * On older versions dispatchDraw renders the children into an offscreen layer and masks it with a
 * rounded-rectangle path. Corner setup happens only when XML attributes are supplied.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.onepiece.R;

import java.util.Arrays;

/**
 * @Description 布局背景实现矩形圆角
 */
public class RoundRectConstraintLayout extends ConstraintLayout {

    /**
     * Outline clipping is chosen from API 21, where View.setClipToOutline exists; below that, the
     * layer-and-mask path in dispatchDraw is used.
     */
    public static final boolean clipOutlineSupported = Build.VERSION.SDK_INT >= 21;

    private Paint maskPaint;
    private Path clipPath;
    /**
     * Eight values, an x and a y radius for each of the four corners, as Path.addRoundRect
     * expects. Only the pre-21 drawing path reads them.
     */
    private float[] cornerRadii;
    private RadiusStateDrawable roundDrawable;

    public RoundRectConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundRectConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Without attributes nothing is set up. Neither the rounded background nor the corner mask
        // applies, and setRadius on API 21+ finds no drawable to change.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectLayout,
                defStyleAttr, defStyleRes);
        if (typedArray == null) return;
        try {
            // The radius falls back to 5 px when the attribute is absent and is truncated to whole
            // pixels.
            int radius = (int) typedArray.getDimension(0, 5);
            //圆角大小
            if (cornerRadii == null) {
                cornerRadii = new float[8];
                Arrays.fill(cornerRadii, radius);
            }
            if (clipOutlineSupported) {
                setClipToOutline(true);
            }
            // The background from XML is already in place at this point. Only a solid color is
            // carried over; any other drawable is replaced by a white one.
            Drawable background = getBackground();
            if (background instanceof ColorDrawable) {
                roundDrawable = new RadiusStateDrawable(ColorStateList.valueOf(((ColorDrawable)background).getColor()), radius);
                setBackground(roundDrawable);
            } else {
                roundDrawable = new RadiusStateDrawable(ColorStateList.valueOf(Color.WHITE), radius);
                setBackground(roundDrawable);
            }
        } catch (Resources.NotFoundException ignore) {
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Only the mechanism used on the current API level is updated: the background drawable from
     * API 21, the corner array below it.
     */
    public void setRadius(int radius) {
        if (clipOutlineSupported) {
            if (roundDrawable != null) {
                roundDrawable.setRadius(radius);
                setBackground(roundDrawable);
            }
        } else {
            cornerRadii = new float[8];
            Arrays.fill(cornerRadii, radius);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (clipOutlineSupported) {
            super.dispatchDraw(canvas);
        } else {
            // The layer isolates the children's pixels, so the DST_IN mask drawn after them keeps
            // only what lies inside the rounded rectangle. The corners are cleared rather than
            // painted over what sits beneath the view.
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            if (cornerRadii != null) {
                //裁剪形状
                if (clipPath == null) {
                    clipPath = new Path();
                }
                int width = getWidth();
                int height = getHeight();
                clipPath.reset();
                RectF rectF = new RectF(0, 0, width, height);
                clipPath.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
                //裁剪区域
                if (maskPaint == null) {
                    maskPaint = new Paint();
                    maskPaint.setAntiAlias(true);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                }
                canvas.drawPath(clipPath, maskPaint);
            }
            canvas.restore();
        }
    }
}
