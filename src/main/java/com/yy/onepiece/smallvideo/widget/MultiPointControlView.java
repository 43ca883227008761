/*
 * Shows one editable overlay inside an AdvancedEditFrame, picked by contentType: a bitmap with
 * centred text, a line of text that slides across a box, maskBitmap, or a sticker sized from an
 * EffectConfig. The shared state is centerPoint (parent coordinates), imageScale and imageDegree.
 * refreshMatrix turns scale and degree into dragMatrix, and through updateCorners into the rotated
 * frame corners, the handle points and the bounding size. updateLayout then sizes and places the
 * view around centerPoint. onDraw paints the content through dragMatrix and, while editable, a
 * dashed frame with handle icons; onTouchEvent hit-tests those to delete, drag or
 * rotate-and-scale. startTime and endTime, through isActiveAt and updateVisibility, show the
 * overlay only inside its time window.
 */
package com.yy.onepiece.smallvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.R;
import com.yy.onepiece.smallvideo.bean.EffectConfig;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * 图片、弹幕、贴纸等布局
 */
public class MultiPointControlView extends View implements GifAction {

    /**
     * 旋转区域与左上角区域的相对位置<br/>
     * {@link #rotateLocation}或{@link #deleteLocation}或{@link #copyLocation}的值
     */
    private static final int LEFT_TOP = 0;

    /**
     * 旋转区域与左上角区域，右上角区域的相对位置。<br/>
     * {@link #rotateLocation}或{@link #deleteLocation}或{@link #copyLocation}的值
     */
    private static final int RIGHT_TOP = 1;
    /**
     * 旋转区域与左上角区域，右下角区域的相对位置。<br/>
     * {@link #rotateLocation}或{@link #deleteLocation}或{@link #copyLocation}的值
     */
    private static final int RIGHT_BOTTOM = 2;
    /***
     * 旋转区域与左上角区域，左下角区域的相对位置。<br/>
     * {@link #rotateLocation}或{@link #deleteLocation}或{@link #copyLocation}的值
     */
    private static final int LEFT_BOTTOM = 3;
    /**
     * Backs the getId and setId overrides; setId does not call super, so the View's own id field
     * is left untouched.
     */
    private int controlId;
    /**
     * When false, the rotate icon is not drawn, and hitTest turns a touch on the rotate corner
     * into MOVE instead of ROTATE.
     */
    private boolean controlPointAvailable = true;
    /**
     * Read only in onDraw, where it decides whether the copy icon is drawn.
     */
    private boolean copyPointAvailable = true;
    /**
     * Read only in onDraw; hitTest still reports DELETE for a touch on that corner.
     */
    private boolean deletePointAvailable = true;
    /**
     * For contentType 0 only: whether textLayout is drawn over the bitmap.
     */
    private boolean hasText = true;
    private boolean visible = true;
    private GifImageType gifImageType = GifImageType.WAIT_FINISH;

    /**
     * Time window in the same units as the time passed to isActiveAt; setStartTime fills endTime
     * in when it is still zero.
     */
    private long startTime;
    private long endTime;
    /**
     * Horizontal offset of the scrolling text inside the transformed content box; updateVisibility
     * recomputes it from the elapsed time.
     */
    private int danMuX = 720;
    /**
     * Distance the text moves per time unit; getDanMuDuration divides the travel distance by it,
     * and updateVisibility multiplies the elapsed time by it.
     */
    private float danMuSpeed = 0.42f;

    /**
     * 图片中心点坐标。
     */
    private PointF centerPoint = new PointF();
    /**
     * 当前图片转过的角度。
     */
    private float imageDegree = 0.0f;
    /**
     * 当前图片的缩放值。
     */
    private float imageScale = 1.0f;

    /**
     * Chooses the branch in refreshMatrix, onDraw, onTouchEvent, getDanMuDuration and isActiveAt.
     * setImageBitmap and setImageDrawable set 0, setDanMu sets 2 and setOrangeFitterSticker sets
     * 4.
     */
    private int contentType;
    /**
     * Chooses the text-size table and textMargin in setText; other values leave both unchanged.
     */
    public int imageMode;

    /**
     * initPaints also assigns the rotate drawable's bitmap here, so refreshMatrix at construction
     * (contentType 0) has a non-null bitmap to measure before any image is set.
     */
    private Bitmap imageBitmap;
    private Bitmap maskBitmap;
    /**
     * Both layouts share textPaint; onDraw switches that paint to stroke for strokeTextLayout and
     * back to fill for textLayout, which gives an outline under the fill.
     */
    private StaticLayout textLayout;
    private StaticLayout strokeTextLayout;
    private Drawable closeDrawable;
    private Drawable controlDrawable;
    private Drawable copyDrawable;
    /**
     * Needed by fitToParent, getTranslateLTPoint, remove, selectExclusively, the drag bounds in
     * onTouchEvent and sticker sizing; setParent must be called before any of them.
     */
    private AdvancedEditFrame parentFrame;
    private EffectConfig elbeDexSticker;

    /**
     * Maps unscaled content coordinates to view coordinates. It scales, then rotates about the
     * centre of the scaled content, then translates so the rotated bounding box starts half a
     * handle in from the view's top-left.
     */
    private Matrix dragMatrix = new Matrix();

    /**
     * Used by setFramePadding and setFrameWidth to turn dp arguments into pixels.
     */
    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    /**
     * 旋转右下角点坐标
     */
    private Point rotatePoint = new Point();
    /**
     * The rotate, delete and copy points are the very corner objects picked by getCorner, not
     * copies; all are in view-local coordinates.
     */
    private Point deletePoint = new Point();
    private Point copyPoint = new Point();
    /**
     * Rotated frame corners in view-local coordinates, already shifted by translateX/translateY
     * and half a handle by updateCorners; onDraw draws them without dragMatrix.
     */
    private Point topLeftPoint;
    private Point topRightPoint;
    private Point bottomRightPoint;
    private Point bottomLeftPoint;

    /**全局边框坐标*/
    private Path outlinePath = new Path();
    /**
     * Dashed stroke paint for the frame; onDraw also passes it to drawBitmap.
     */
    private Paint paint = new Paint();
    /**
     * Shared by both StaticLayouts, so a colour, size or style change here affects layouts that
     * already exist.
     */
    private TextPaint textPaint = new TextPaint();
    private int textColor = Color.BLUE;
    private int textStrokeColor = Color.BLACK;
    private float textSize = 50f;
    private float textStrokeWidth = 3f;
    private boolean strokeEnabled = false;
    /**
     * getResources works in a field initializer because the View superclass constructor has
     * already run.
     */
    private String text = getResources().getString(R.string.shenqu_double_click_to_edit);
    /**
     * Set by hitTest on ACTION_DOWN and kept for the whole gesture until ACTION_UP resets it to
     * NONE.
     */
    private int touchedHandle = NONE;

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int ROTATE = 2;
    private static final int DELETE = 3;
    private static final int CLICK_CONTENT = 4;

    /**
     * 自由拖动
     */
    private static final int FREE_MODE = 0;
    /**
     * 仅可x方向拖动
     */
    private static final int ONLY_X_DIRECTION_MODE = 1;
    /**
     * 仅可y方向拖动
     */
    private static final int ONLY_Y_DIRECTION_MODE = 2;

    /**图片与边框之间的间隙*/
    private int framePadding = 8;
    /**
     * Horizontal inset of the text on each side of the bitmap; setText overwrites it per
     * imageMode.
     */
    private int textMargin = 20;
    private int frameColor = 0xFFFFFFFF;
    private int frameWidth = 4;
    /**
     * Intrinsic size of the rotate drawable. The view is larger than the content box by this
     * amount, so half an icon fits on every side of the frame.
     */
    private int controlWidth;
    private int controlHeight;
    /**
     * The frame and the handles are drawn only while this is true; selectExclusively clears it on
     * every sibling.
     */
    private boolean editable = true;
    /**
     * Both points are stored in parent coordinates (touch plus layoutLeft/layoutTop), so they stay
     * steady while the view moves under the finger. downPoint is set to movePoint after each move,
     * which makes every delta step-by-step.
     */
    private PointF downPoint = new PointF();
    private PointF movePoint = new PointF();
    private boolean settled;
    /**
     * Unscaled bitmap size, used by setText for text size and width and by onDraw to centre the
     * text vertically.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Unscaled box of the scrolling text; setDanMu subtracts controlWidth from the width on each
     * call.
     */
    private int danMuWidth = 720;
    private int danMuHeight = 100;
    /**
     * Estimate from measureTextWidth, not a real paint measurement; it feeds the duration and the
     * layout width.
     */
    private int danMuTextWidth = 0;
    private int dragMode = FREE_MODE;
    /**
     * Largest share of the parent's width and height that fitToParent lets the view take.
     */
    private float fitRatio = 0.75f;

    /** 图片及边框的尺寸*/
    private int contentWidth;
    private int contentHeight;

    /** 默认右下角为旋转点*/
    private int rotateLocation = RIGHT_BOTTOM;
    /** 默认左上角为删除点*/
    private int deleteLocation = LEFT_TOP;
    /** 默认右上角为复制点*/
    private int copyLocation = RIGHT_TOP;

    private int extraState;
    /**
     * Target coordinate space for getTranslateLTPoint, as width then height.
     */
    private int[] referenceSize = new int[]{480, 640};
    private Point translateLTPoint = new Point();
    private Point anchorPoint = new Point();

    /** 基于旋转后的尺寸和旋转前原尺寸的X轴偏移量*/
    private int translateX;
    /** 基于旋转后的尺寸和旋转前原尺寸的Y轴偏移量*/
    private int translateY;

    /**
     * Last top-left passed to layout by updateLayout. It turns touch coordinates into parent
     * coordinates and lets updateLayout skip relayout when the position is unchanged.
     */
    private int layoutLeft;
    private int layoutTop;
    private CustomFunctionListener customFunctionListener;

    public MultiPointControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MultiPointControlView(Context context) {
        this(context, null);
    }
    /**
     * initPaints loads the handle drawables and builds the first matrix, so it must run before any
     * sizing or drawing.
     */
    public MultiPointControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 计算点p绕点a旋转arc角度后的位置
     *
     * @param a 基准点
     * @param p 需要旋转的点
     * @param arc 旋转角度
     * @return 返回计算结果
     */
    public static Point rotateAround(Point a, Point p, float arc) {
        // Finds the polar angle of p relative to a from its quadrant, adds arc degrees and
        // converts back with rounding. With y pointing down, a positive arc turns clockwise on
        // screen. Example: a=(0,0), p=(10,0), arc 90 gives angle 0, then 90°, so the result is
        // (0,10).
        Point ba = new Point();
        ba.x = p.x - a.x;
        ba.y = p.y - a.y;
        Point bap = new Point();
        double values = sqrt(ba.x * ba.x + ba.y * ba.y);
        double ap_angle = 0;
        if (ba.x == 0 && ba.y == 0) {
            // Returns a itself rather than a new Point when p coincides with a.
            return a;
        } else if (ba.x >= 0 && ba.y >= 0) {
            ap_angle = asin(ba.y / values);
        } else if (ba.x < 0 && ba.y >= 0) {
            // Second quadrant measures from the +y axis and adds 90°. Example: offset (-3,4), r=5,
            // asin(0.6)=36.87°, plus 90 gives 126.87°.
            ap_angle = asin(abs(ba.x) / values) + Math.PI / 2;
        } else if (ba.x < 0 && ba.y < 0) {
            ap_angle = asin(abs(ba.y) / values) + Math.PI;
        } else if (ba.x >= 0 && ba.y < 0) {
            ap_angle = asin(ba.x / values) + Math.PI * 1.5;
        }
        // Adds arc in degrees, then converts back to radians for cos and sin.
        ap_angle = toRadians(toDegrees(ap_angle) + arc);
        bap.x = (int) Math.round(values * cos(ap_angle));
        bap.y = (int) Math.round(values * sin(ap_angle));
        bap.x += a.x;
        bap.y += a.y;
        return bap;
    }

    /**
     * 将弧度转换为角度
     *
     * @param angrad 弧度
     * @return 返回角度
     */
    public static double toDegrees(double angrad) {
        return angrad * 180 / Math.PI;
    }

    /**
     * 将角度转换为弧度
     *
     * @param angdeg 角度
     * @return 返回弧度
     */
    public static double toRadians(double angdeg) {
        return angdeg * Math.PI / 180;
    }

    /**
     * 将x坐标归一化到[-1, 1]
     */
    public static float normalizeX(float x, float width) {
        // Maps 0 to -1, width/2 to 0 and width to 1.
        return 2 * x / width - 1;
    }

    /**
     * 将y坐标归一化到[-1, 1]，y轴向上
     */
    public static float normalizeY(float y, float height) {
        // Flips the axis: y=0 gives 1 and y=height gives -1.
        return 1 - 2 * y / height;
    }

    /**
     * 计算三角形面积
     */
    public static double triangleArea(Point p1, Point p2, Point p3) {
        // Shoelace formula. Example: (0,0), (4,0), (0,3) gives |0+12+0-0-0-0|/2 = 6.
        return abs((p1.x * p2.y + p2.x * p3.y + p3.x * p1.y - p2.x * p1.y - p3.x * p2.y - p1.x * p3.y) / 2.0);
    }

    /**
     * 根据分辨率将dp转换为px
     *
     * @param context application context
     * @param dp dp
     * @return int
     */
    public static int dpToPx(final Context context, final float dp) {
        // Adding 0.5 before truncating rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5+0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getId() {
        return controlId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setId(final int id) {
        controlId = id;
    }

    public void setControlPointAvailable(final boolean controlAvailable) {
        controlPointAvailable = controlAvailable;
    }

    public void setDragMode(final int dragMode) {
        this.dragMode = dragMode;
    }

    public void setCopyPointAvailable(final boolean copyAvailable) {
        copyPointAvailable = copyAvailable;
    }

    public void setDeletePointAvailable(final boolean deleteAvailable) {
        deletePointAvailable = deleteAvailable;
    }

    /**
     * Unlike setImageDegree and setImageScale, setDegree and setScale do not call refreshMatrix;
     * the new value shows only after the next refresh.
     */
    public void setDegree(final float degree) {
        imageDegree = degree;
    }

    public void setScale(final float scale) {
        imageScale = scale;
    }

    /**
     * Replaces the frame paint; the dash, stroke and colour set up in initPaints are not applied
     * to the new paint.
     */
    public void setPaint(final Paint paint) {
        this.paint = paint;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(final long startTime) {
        // endTime is filled only if still zero, using getDanMuDuration for the current
        // contentType. Set the type and text first: a danmu gets its travel time, type 1 gets 0,
        // and other types get 1000.
        this.startTime = startTime;
        if (endTime == 0) {
            setEndTime(this.startTime + getDanMuDuration());
        }
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

    public void setGifImageType(GifImageType gifImageType) {

    }

    @Override
    public void parseOk(boolean parseStatus, int frameIndex) {

    }

    /**
     * Decode modes, each with a fixed integer code kept in nativeInt.
     */
    public enum GifImageType {

        WAIT_FINISH(0),

        SYNC_DECODER(1),

        COVER(2);

        final int nativeInt;

        GifImageType(int i) {
            nativeInt = i;
        }
    }


    /**
     * 按比例缩放，使图片适应父布局<br>
     */
    public void fitToParent() {
        // Returns early if there is no parent or it is not measured yet, because the ratios below
        // would divide by its size.
        if (parentFrame == null || parentFrame.getWidth() == 0 || parentFrame.getHeight() == 0) {
            return;
        }
        // Each dimension is limited to fitRatio of the parent, and the smaller ratio wins.
        // Example: parent 1000x800 gives limits 750x600; a 1000x500 view gets widthRatio 0.75 and
        // heightRatio 1, so it scales by 0.75.
        float scaleHeight = parentFrame.getHeight() * fitRatio;
        float scaleWidth = parentFrame.getWidth() * fitRatio;
        float widthRatio = 1f;
        float heightRatio = 1f;
        if (getHeight() > scaleHeight) {
            heightRatio = scaleHeight / getHeight();
        }
        if (getWidth() > scaleWidth) {
            widthRatio = scaleWidth / getWidth();
        }
        float ratio = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        // Multiplies the current scale, so repeated calls keep shrinking only while the view is
        // still over the limit.
        imageScale *= ratio;
        refreshMatrix();
    }

    public void setCustomFunctionListener(CustomFunctionListener customFunctionListener) {
        this.customFunctionListener = customFunctionListener;
    }

    public void setImgMode(int imgMode) {
        this.imageMode = imgMode;
    }

    public String getText() {
        return text;
    }

    /**
     * 设置文字
     */
    public void setText(String text) {
        // Font size depends on imageMode and text length, scaled from imageWidth or imageHeight,
        // so the image must be set before the text. Lengths outside the listed ranges keep the
        // current text size.
        this.text = text;
        if (imageMode == 0) {
            textMargin = 40;
            if (text.length() > 0 && text.length() <= 3) {
                textPaint.setTextSize(imageHeight / 4f);
            } else if (text.length() > 4 && text.length() <= 8) {
                textPaint.setTextSize(imageHeight / 5.5f);
            } else if (text.length() > 9 && text.length() <= 12) {
                textPaint.setTextSize(imageHeight / 6.5f);
            }
        } else if (imageMode == 1) {
            textMargin = 20;
            if (text.length() > 0 && text.length() <= 5) {
                textPaint.setTextSize(imageWidth / 7f);
            } else if (text.length() > 5 && text.length() <= 8) {
                textPaint.setTextSize(imageWidth / 9f);
            } else if (text.length() > 9 && text.length() <= 20) {
                textPaint.setTextSize(imageWidth / 11.0f);
            }
        } else if (imageMode == 2) {
            textMargin = 50;
            if (text.length() > 0 && text.length() <= 4) {
                textPaint.setTextSize(imageWidth / 1.5f);
            } else if (text.length() > 4 && text.length() <= 8) {
                textPaint.setTextSize(imageWidth / 2.0f);
            } else if (text.length() > 9 && text.length() <= 20) {
                textPaint.setTextSize(imageWidth / 2.7f);
            }
        } else if (imageMode == 3) {
            textMargin = 20;
            if (text.length() > 0 && text.length() <= 6) {
                textPaint.setTextSize(imageWidth / 9.0f);
            } else if (text.length() > 7 && text.length() <= 12) {
                textPaint.setTextSize(imageWidth / 13.0f);
            }
        } else if (imageMode == 4) {
            // Only this mode's margin is given in dp and converted to pixels.
            textMargin = dpToPx(getContext(), 40);
            if (text.length() > 0 && text.length() <= 6) {
                textPaint.setTextSize(imageWidth / 5.0f);
            } else if (text.length() > 7 && text.length() <= 12) {
                textPaint.setTextSize(imageWidth / 6.0f);
            }
        }
        // The text wraps inside the image width less both margins. Example: imageWidth 400, mode
        // 1, margin 20 gives 360. The value is clamped to 0 because StaticLayout cannot take a
        // negative width.
        int textFrameW = imageWidth - textMargin * 2;
        if (textFrameW < 0) {
            textFrameW = 0;
        }
        // 0.9 is the line-spacing multiplier; the stroke layout is built with the same width so
        // its outline matches the fill exactly.
        textLayout = new StaticLayout(text, textPaint, textFrameW, Layout.Alignment.ALIGN_CENTER, 0.9f, 0.0f, true);
        strokeTextLayout = new StaticLayout(text, textPaint, textFrameW, Layout.Alignment.ALIGN_CENTER, 0.9f, 0.0f, true);
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        // Also updates the paint now; onDraw restores this colour after each stroke pass.
        textColor = color;
        textPaint.setColor(textColor);
    }

    public void setTextStrokeColor(int color) {
        // Only stored; onDraw applies it to textPaint during the stroke pass.
        textStrokeColor = color;
    }

    public void setTextShadowLayer(boolean shadow) {
        // Radius 2 with a 1 px downward offset at 25% black alpha; radius 0 in the else branch
        // removes the shadow layer.
        if (shadow) {
            textPaint.setShadowLayer(2, 0, 1, 0x40000000);
        } else {
            textPaint.setShadowLayer(0, 0, 0, 0xE0000000);
        }
    }

    public void setTextStrokeWidth(float width) {
        textStrokeWidth = width;
        textPaint.setStrokeWidth(textStrokeWidth);
    }

    /**
     * Thrown by setImageDrawable for any drawable that is not a BitmapDrawable.
     */
    public static class NotSupportedException extends RuntimeException {
        private static final long serialVersionUID = 1674773263868453754L;

        public NotSupportedException() {
            super();
        }

        public NotSupportedException(String detailMessage) {
            super(detailMessage);
        }
    }

    public void setParent(AdvancedEditFrame advancedEditFrame) {
        parentFrame = advancedEditFrame;
    }

    public Point getTranslateLTPoint() {
        // Scales the view's left/top in the parent into referenceSize space. Example: parent
        // 720x960, left 360, top 480 gives 360*480/720=240 and 480*640/960=320. Needs parentFrame
        // with non-zero size.
        float wRatio = (float) referenceSize[0] / parentFrame.getWidth();
        float hRatio = (float) referenceSize[1] / parentFrame.getHeight();
        translateLTPoint.set((int) (getLeft() * wRatio), (int) (getTop() * hRatio));
        return translateLTPoint;
    }

    /**
     * Returns the live matrix, which refreshMatrix rewrites in place.
     */
    public Matrix getDragMatrix() {
        return dragMatrix;
    }

    /**
     * Replaces the object that getTranslateLTPoint later overwrites through set.
     */
    public void setTranslatLTPoint(Point translateLTPoint) {
        this.translateLTPoint = translateLTPoint;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int type) {
        contentType = type;
    }

    /**
     * The drawables load before refreshMatrix so controlWidth and controlHeight are known when the
     * corners are offset by half a handle.
     */
    private void initPaints() {
        paint.setAntiAlias(true);
        paint.setColor(frameColor);
        paint.setStrokeWidth(frameWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Dashes 12 px on and 6 px off, starting at phase 0.
        DashPathEffect effects = new DashPathEffect(new float[]{12, 6}, 0);
        paint.setPathEffect(effects);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(textStrokeWidth);
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);

        // These drawable fields are still null during construction, so these checks load the
        // default resources here.
        if (controlDrawable == null) {
            controlDrawable = getContext().getResources().getDrawable(R.drawable.video_edit_turn);
        }
        if (controlDrawable instanceof BitmapDrawable) {
            imageBitmap = ((BitmapDrawable) controlDrawable).getBitmap();
        }
        controlWidth = controlDrawable.getIntrinsicWidth();
        controlHeight = controlDrawable.getIntrinsicHeight();
        if (closeDrawable == null) {
            closeDrawable = getContext().getResources().getDrawable(R.drawable.video_edit_close);
        }
        if (copyDrawable == null) {
            copyDrawable = getContext().getResources().getDrawable(R.drawable.video_edit_copy);
        }
        refreshMatrix();
    }

    /**
     * View size is the content bounding box plus one handle size, centred on centerPoint in parent
     * coordinates. Example: content 300x200, handles 60x60, centre (400,300) gives 360x260 at
     * (220,170). Only the position is compared, so a size change at the same top-left is not laid
     * out here.
     */
    public void updateLayout() {
        int w = contentWidth + controlWidth;
        int h = contentHeight + controlHeight;
        int l = (int) (centerPoint.x - w / 2);
        int t = (int) (centerPoint.y - h / 2);
        if (layoutLeft != l || layoutTop != t) {
            layoutLeft = l;
            layoutTop = t;
            layout(l, t, l + w, t + h);
        }
    }

    /**
     * Always calls layout, even with no change, and does not update layoutLeft or layoutTop.
     */
    public void applyLayout() {
        int w = contentWidth + controlWidth;
        int h = contentHeight + controlHeight;
        int l = (int) (centerPoint.x - w / 2);
        int t = (int) (centerPoint.y - h / 2);
        layout(l, t, l + w, t + h);
    }

    /**
     * Detaches from parentFrame first, then tells the listener; parentFrame must be set.
     */
    public void remove() {
        parentFrame.removeView(this);
        if (customFunctionListener != null) {
            customFunctionListener.onRemove(this);
        }
    }

    /**
     * Hook for a CLICK_CONTENT touch; onTouchEvent consumes the event after calling it.
     */
    public void onContentTap() {
    }

    /**
     * Called on every ACTION_MOVE, for rotation and for drags.
     */
    public void notifyMove() {
        if (customFunctionListener != null) {
            customFunctionListener.onMove(this);
        }
    }

    /**
     * Every child of the parent is cast to this class, so a child of another type would throw
     * ClassCastException.
     */
    public void selectExclusively() {
        final int N = parentFrame.getChildCount();
        for (int i = 0; i < N; i++) {
            ((MultiPointControlView) parentFrame.getChildAt(i)).setEditable(false);
        }
        setEditable(true);
    }

    /**
     * Switches to contentType 0 and records the unscaled size; the bitmap must not be null.
     */
    public void setImageBitmap(Bitmap bitmap) {
        contentType = 0;
        imageBitmap = bitmap;
        imageWidth = imageBitmap.getWidth();
        imageHeight = imageBitmap.getHeight();
        refreshMatrix();
    }

    @SuppressWarnings("deprecation")
    public void setImageDrawable(Drawable drawable) {
        contentType = 0;
        if (drawable instanceof BitmapDrawable) {
            imageBitmap = ((BitmapDrawable) drawable).getBitmap();
            imageWidth = imageBitmap.getWidth();
            imageHeight = imageBitmap.getHeight();
            refreshMatrix();
        } else {
            throw new NotSupportedException("MultiPointControlViewnot support this Drawable " + drawable);
        }
    }

    public void setImageResource(int resId) {
        setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    /**
     * A missing file or a failed decode is ignored silently, and the current content stays.
     */
    public void setImageResource(String path) {
        File file = new File(path);
        if (file.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(path);
            if (bm != null) {
                setImageBitmap(bm);
            }
        }
    }

    /**
     * The text width is measured before fake bold is turned off, using the textSize field.
     * danMuWidth drops by controlWidth on every call, so calling it twice narrows the box twice.
     */
    public void setDanMu(boolean controlAvailable) {
        setTextShadowLayer(true);
        contentType = 2;
        controlPointAvailable = controlAvailable;
        danMuTextWidth = measureTextWidth(text);
        danMuWidth -= controlWidth;
        textPaint.setFakeBoldText(false);
        refreshMatrix();
    }

    /**
     * Recomputes endTime every time, unlike setStartTime. The layout width is the estimated width,
     * and alignment is normal, so the line stays left-aligned.
     */
    public void setDanMuText(String str) {
        text = str;
        danMuTextWidth = measureTextWidth(str);
        endTime = startTime + getDanMuDuration();
        textLayout = new StaticLayout(text, textPaint, danMuTextWidth, Layout.Alignment.ALIGN_NORMAL, 0.9f, 0.0f, true);
        strokeTextLayout = new StaticLayout(text, textPaint, danMuTextWidth, Layout.Alignment.ALIGN_NORMAL, 0.9f, 0.0f, true);
        refreshMatrix();
    }

    public EffectConfig getElbeDexSticker() {
        return elbeDexSticker;
    }

    /**
     * Sets contentType 4 without refreshing; the next refreshMatrix reads parentFrame and this
     * config to size the sticker.
     */
    public void setOrangeFitterSticker(EffectConfig elbeDexSticker) {
        this.elbeDexSticker = elbeDexSticker;
        contentType = 4;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Positions the view at centerPoint before drawing, so a moved centre is laid out even
        // when no one called updateLayout.
        updateLayout();

        super.onDraw(canvas);
        LogHelper.logVerbose("MultiPointControlView", "onDraw mContentType:" + contentType);
        if (contentType == 0) {
            if (imageBitmap == null) {
                return;
            }
            canvas.save();
            canvas.concat(dragMatrix);
            canvas.drawBitmap(imageBitmap, 0, 0, paint);
            if (hasText) {

                // All text drawing happens under dragMatrix, so the text scales and rotates with
                // the bitmap. Example: imageHeight 400, layout height 100, top padding 0 gives a y
                // offset of 150.
                canvas.translate(textMargin, imageHeight / 2 - textLayout.getHeight() /2 + textLayout.getTopPadding());

                // The outline is drawn first so the fill lands on top of it; the paint is put back
                // to fill and textColor afterwards.
                if (strokeEnabled) {
                    textPaint.setStyle(Style.STROKE);
                    textPaint.setColor(textStrokeColor);
                    if (strokeTextLayout != null) {
                        strokeTextLayout.draw(canvas);
                    }
                    textPaint.setStyle(Style.FILL);
                    textPaint.setColor(textColor);
                }
                if (textLayout != null) {
                    textLayout.draw(canvas);
                }
            }
            canvas.restore();
        } else if (contentType == 1) {
            if (maskBitmap == null) {
                return;
            }
            // restoreToCount returns to the exact save depth from before this branch.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.concat(dragMatrix);
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            canvas.restoreToCount(saveCount);
        } else if (contentType == 2) {
            canvas.save();
            canvas.concat(dragMatrix);

            // danMuX moves the text leftwards over time; it is vertically centred within the
            // unscaled danmu box height.
            canvas.translate(danMuX, danMuHeight / 2 - textLayout.getHeight() /2 + textLayout.getTopPadding());

            if (strokeEnabled) {
                textPaint.setStyle(Style.STROKE);
                textPaint.setColor(textStrokeColor);
                if (strokeTextLayout != null) {
                    strokeTextLayout.draw(canvas);
                }
                textPaint.setStyle(Style.FILL);
                textPaint.setColor(textColor);
            }
            if (textLayout != null) {
                textLayout.draw(canvas);
            }
            canvas.restore();
        } else if (contentType == 4) {
            canvas.save();
            canvas.concat(dragMatrix);
            canvas.restore();
        }

        LogHelper.logVerbose("MultiPointControlView", "onDraw isEditable:" + editable);
        // The frame and icons are drawn in view coordinates, outside dragMatrix, since the corners
        // already include rotation and translation.
        if (editable) {
            // For scrolling text only the top and bottom edges are drawn, each stretched by half a
            // handle width toward the right and left side respectively.
            if (contentType == 2) {
                outlinePath.reset();
                outlinePath.moveTo(topLeftPoint.x, topLeftPoint.y);
                outlinePath.lineTo(topRightPoint.x + controlWidth / 2, topRightPoint.y);
                outlinePath.moveTo(bottomLeftPoint.x - controlWidth / 2, bottomLeftPoint.y);
                outlinePath.lineTo(bottomRightPoint.x, bottomRightPoint.y);
                canvas.drawPath(outlinePath, paint);
            } else {
                outlinePath.reset();
                outlinePath.moveTo(topLeftPoint.x, topLeftPoint.y);
                outlinePath.lineTo(topRightPoint.x, topRightPoint.y);
                outlinePath.lineTo(bottomRightPoint.x, bottomRightPoint.y);
                outlinePath.lineTo(bottomLeftPoint.x, bottomLeftPoint.y);
                outlinePath.lineTo(topLeftPoint.x, topLeftPoint.y);
                canvas.drawPath(outlinePath, paint);
            }
            // Each icon is centred on its corner with controlWidth by controlHeight bounds;
            // integer halving can trim one pixel from odd sizes.
            if (controlPointAvailable) {
                controlDrawable.setBounds(rotatePoint.x - controlWidth / 2,
                        rotatePoint.y - controlHeight / 2,
                        rotatePoint.x + controlWidth / 2,
                        rotatePoint.y + controlHeight / 2);
                controlDrawable.draw(canvas);
            }
            if (deletePointAvailable) {
                closeDrawable.setBounds(deletePoint.x - controlWidth / 2,
                        deletePoint.y - controlHeight / 2,
                        deletePoint.x + controlWidth / 2,
                        deletePoint.y + controlHeight / 2);
                closeDrawable.draw(canvas);
            }
            if (copyPointAvailable) {
                // For contentType 2 the copy icon sits on the rotate corner; hitTest reports a
                // touch there as CLICK_CONTENT for this type.
                if (contentType == 2) {
                    copyDrawable.setBounds(rotatePoint.x - controlWidth / 2,
                            rotatePoint.y - controlHeight / 2,
                            rotatePoint.x + controlWidth / 2,
                            rotatePoint.y + controlHeight / 2);
                    copyDrawable.draw(canvas);

                } else {
                    copyDrawable.setBounds(copyPoint.x - controlWidth / 2,
                            copyPoint.y - controlHeight / 2,
                            copyPoint.x + controlWidth / 2,
                            copyPoint.y + controlHeight / 2);
                    copyDrawable.draw(canvas);
                }
            }
        }

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Per type it computes the scaled size, then has updateCorners work out the padded rotated
     * frame and translateX/translateY. It builds the matrix only after that, because the final
     * postTranslate needs those values. Example: bitmap 200x100 at scale 1.5 gives 300x150,
     * rotated about (150,75).
     */
    public void refreshMatrix() {
        int w, h;
        if (contentType == 0) {
            w = (int) (imageBitmap.getWidth() * imageScale);
            h = (int) (imageBitmap.getHeight() * imageScale);
            updateCorners(-framePadding, -framePadding, w + framePadding, h + framePadding, imageDegree);
            dragMatrix.setScale(imageScale, imageScale);
            // imageDegree is never wrapped by touch rotation, so the modulo keeps the angle passed
            // to postRotate between -360 and 360.
            dragMatrix.postRotate((imageDegree % 360), w / 2, h / 2);

        } else if (contentType == 1) {
        } else if (contentType == 2) {
            w = (int) (danMuWidth * imageScale);
            h = (int) (danMuHeight * imageScale);
            updateCorners(-framePadding, -framePadding, w + framePadding, h + framePadding, imageDegree);
            dragMatrix.setScale(imageScale, imageScale);
            dragMatrix.postRotate((imageDegree % 360), w / 2, h / 2);
        } else if (contentType == 4) {
            // The sticker width is a fraction of the parent width and its height comes from
            // aspectRatio (width/height). For example, 720 × 0.5 × 1.0 = 360 wide, and aspect 1.5
            // gives 240 high. This needs parentFrame and elbeDexSticker set.
            w = (int) (parentFrame.getWidth() * elbeDexSticker.width * imageScale);
            h = (int) (w / elbeDexSticker.aspect);
            updateCorners(-framePadding, -framePadding, w + framePadding, h + framePadding, imageDegree);
            dragMatrix.setScale(imageScale, imageScale);
            dragMatrix.postRotate((imageDegree % 360), w / 2, h / 2);
        }
        // The same shift updateCorners applied to the corners, so the content stays inside the
        // drawn frame.
        dragMatrix.postTranslate(translateX + controlWidth / 2, translateY + controlHeight / 2);
        invalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // getAction is not masked, so pointer-down and pointer-up actions from extra fingers fall
        // into the default branch.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The down point is kept in parent coordinates, while hitTest uses view-local
                // coordinates.
                downPoint.set(event.getX() + layoutLeft, event.getY() + layoutTop);
                touchedHandle = hitTest(event.getX(), event.getY());
                // Delete acts only on a selected view; break then returns true, consuming the
                // gesture.
                if (touchedHandle == DELETE) {
                    if (editable) {
                        remove();
                    }
                    break;
                } else if (touchedHandle == NONE) {
                    // A touch outside every handle and the frame deselects this view and returns
                    // false, so it does not get the rest of the gesture.
                    setEditable(false);
                    return false;
                } else if (touchedHandle == CLICK_CONTENT) {
                    onContentTap();
                    return true;
                }
                // Touching a handle or the frame of an unselected view selects it and deselects
                // its siblings; the same gesture still drags or rotates.
                if (!editable) {
                    selectExclusively();
                }
            }

            break;

            case MotionEvent.ACTION_MOVE: {

                movePoint.set(event.getX() + layoutLeft, event.getY() + layoutTop);

                // Scale is the finger's distance from the centre divided by half the unscaled
                // content diagonal, clamped to 0.3..2. Example: 200x100 gives R≈111.8, so a finger
                // 223.6 away yields scale 2. centerPoint and movePoint are both in parent
                // coordinates.
                if (touchedHandle == ROTATE) {
                    int hw = 0, hh = 0;
                    if (contentType == 0) {
                        hw = imageBitmap.getWidth() / 2;
                        hh = imageBitmap.getHeight() / 2;
                    } else if (contentType == 1) {
                    } else if (contentType == 2) {
                        hw = danMuWidth / 2;
                        hh = danMuHeight / 2;
                    } else if (contentType == 3) {
                        hw = maskBitmap.getWidth()/2;
                        hh = maskBitmap.getHeight()/2;
                    } else if (contentType == 4) {
                        hw = (int) (parentFrame.getWidth() * elbeDexSticker.width / 2f);
                        hh = (int) (hw / elbeDexSticker.aspect);
                    }
                    float R = (float) sqrt(hw * hw + hh * hh);
                    float D = distance(centerPoint, movePoint);
                    float Sc = D / R;
                    LogHelper.logVerbose("MultiPointControlView", "scale = " + Sc);
                    if (Sc <= 0.3f) {
                        Sc = 0.3f;
                    } else if (Sc >= 2) {
                        Sc = 2.0f;
                    }
                    double a = distance(centerPoint, downPoint);
                    double b = distance(downPoint, movePoint);
                    double c = distance(centerPoint, movePoint);
                    // Law of cosines for the angle at the centre between the previous and current
                    // finger positions; cos is capped at 1 because rounding can push it just over,
                    // which acos cannot take.
                    double cosb = (a * a + c * c - b * b) / (2 * a * c);
                    if (cosb >= 1) {
                        cosb = 1f;
                    }
                    float angleA = (float) toDegrees(Math.acos(cosb));
                    PointF vector1 = new PointF(downPoint.x - centerPoint.x, downPoint.y - centerPoint.y);
                    PointF vector2 = new PointF(movePoint.x - centerPoint.x, movePoint.y - centerPoint.y);
                    // The cross product sign gives the turn direction. With y down, a positive
                    // value is clockwise, matching postRotate's sign.
                    float pointMulti = vector1.x * vector2.y - vector1.y * vector2.x;
                    if (pointMulti < 0) {
                        angleA = -angleA;
                    }
                    // The angle is added step by step, since downPoint moves each event; the
                    // scale, by contrast, is set outright from the finger distance.
                    imageDegree += angleA;
                    imageScale = Sc;
                    refreshMatrix();
                } else if (touchedHandle == MOVE) {
                    // Each axis moves only if the new centre stays inside the parent and dragMode
                    // allows that axis; an axis that would leave the parent is skipped, and the
                    // other axis can still move.
                    float x_cood = movePoint.x - downPoint.x;
                    float y_cood = movePoint.y - downPoint.y;
                    if (centerPoint.x + x_cood >= 0
                            && centerPoint.x + x_cood <= parentFrame.getWidth()) {
                        if (dragMode == FREE_MODE
                                || dragMode == ONLY_X_DIRECTION_MODE) {
                            centerPoint.x = centerPoint.x + x_cood;
                        }
                    }
                    if (centerPoint.y + y_cood >= 0
                            && centerPoint.y + y_cood <= parentFrame.getHeight()) {
                        if (dragMode == FREE_MODE
                                || dragMode == ONLY_Y_DIRECTION_MODE) {
                            centerPoint.y = centerPoint.y + y_cood;
                        }
                    }
                    updateLayout();
                }
                notifyMove();
                // Makes the next move event measure from this one, so deltas do not add up.
                downPoint.set(movePoint);
            }
            break;

            case MotionEvent.ACTION_UP:
                touchedHandle = NONE;
                break;
            default:
                break;
        }
        // Every branch not returned above consumes the event, so the rest of the gesture keeps
        // coming to this view.
        return true;
    }

    /**
     * Rotates the padded rectangle about its centre, takes the axis-aligned box of the four
     * corners as contentWidth/contentHeight, and shifts the corners so that box starts at half a
     * handle from the origin. Example: 100x100, padding 8, 45° gives corners about 82 from centre
     * (50,50). The box is about 164 wide, and translateX is about 82-50 = 32.
     */
    private void updateCorners(int left, int top, int right, int bottom,
                               float rotation) {
        Point leftTopPoint = new Point(left, top);
        Point rightTopPoint = new Point(right, top);
        Point rightBottomPoint = new Point(right, bottom);
        Point leftBottomPoint = new Point(left, bottom);
        Point centerPoint = new Point((left + right) / 2, (top + bottom) / 2);
        topLeftPoint = MultiPointControlView.rotateAround(centerPoint, leftTopPoint, rotation);
        topRightPoint = MultiPointControlView.rotateAround(centerPoint, rightTopPoint, rotation);
        bottomRightPoint = MultiPointControlView.rotateAround(centerPoint, rightBottomPoint, rotation);
        bottomLeftPoint = MultiPointControlView.rotateAround(centerPoint, leftBottomPoint, rotation);
        contentWidth = max(topLeftPoint.x, topRightPoint.x, bottomRightPoint.x, bottomLeftPoint.x)
                - min(topLeftPoint.x, topRightPoint.x, bottomRightPoint.x, bottomLeftPoint.x);
        contentHeight = max(topLeftPoint.y, topRightPoint.y, bottomRightPoint.y, bottomLeftPoint.y)
                - min(topLeftPoint.y, topRightPoint.y, bottomRightPoint.y, bottomLeftPoint.y);
        Point newCentPoint = new Point((max(topLeftPoint.x, topRightPoint.x, bottomRightPoint.x, bottomLeftPoint.x) + min(topLeftPoint.x, topRightPoint.x, bottomRightPoint.x, bottomLeftPoint.x)) / 2,
                (max(topLeftPoint.y, topRightPoint.y, bottomRightPoint.y, bottomLeftPoint.y) + min(topLeftPoint.y, topRightPoint.y, bottomRightPoint.y, bottomLeftPoint.y)) / 2);
        // The box midpoint minus half its size is its minimum, so these offsets move the box
        // minimum to 0, up to integer rounding.
        translateX = contentWidth / 2 - newCentPoint.x;
        translateY = contentHeight / 2 - newCentPoint.y;

        // Half a handle of margin keeps icons centred on the outer corners inside the view bounds.
        int controlWOffset = controlWidth / 2;
        int controlHOffset = controlHeight / 2;
        topLeftPoint.x += translateX + controlWOffset;
        topRightPoint.x += translateX + controlWOffset;
        bottomRightPoint.x += translateX + controlWOffset;
        bottomLeftPoint.x += translateX + controlWOffset;
        topLeftPoint.y += translateY + controlHOffset;
        topRightPoint.y += translateY + controlHOffset;
        bottomRightPoint.y += translateY + controlHOffset;
        bottomLeftPoint.y += translateY + controlHOffset;

        // The handle points alias the corner objects, so later changes to a corner also move its
        // handle.
        rotatePoint = getCorner(rotateLocation);
        deletePoint = getCorner(deleteLocation);
        copyPoint = getCorner(copyLocation);
    }

    /**
     * Any location outside the four constants falls back to the top-left corner.
     */
    private Point getCorner(int location) {
        switch (location) {
            case LEFT_TOP:
                return topLeftPoint;
            case LEFT_BOTTOM:
                return bottomLeftPoint;
            case RIGHT_TOP:
                return topRightPoint;
            case RIGHT_BOTTOM:
                return bottomRightPoint;
            default:
                return topLeftPoint;
        }
    }

    /**
     * Sorts the boxed arguments ascending and takes the last; this sorts the varargs array, not
     * any caller variable.
     */
    public int max(Integer... x) {
        List<Integer> xx = Arrays.asList(x);
        Collections.sort(xx);
        return xx.get(xx.size() - 1);
    }

    /**
     * Sorts ascending and takes the first element; an empty argument list throws.
     */
    public int min(Integer... x) {
        List<Integer> xx = Arrays.asList(x);
        Collections.sort(xx);
        return xx.get(0);
    }

    /**
     * 通过比较三角形面积之和判断点是否在边框内
     */
    private boolean isOnFrame(PointF point) {
        // A point inside the quadrilateral splits it into four triangles whose areas add up to its
        // area, while a point outside makes the sum larger. The tolerance of 10 square pixels
        // absorbs integer rounding of the corners.
        Point p = new Point((int) point.x, (int) point.y);
        double S = triangleArea(topLeftPoint, bottomLeftPoint, topRightPoint)
                + triangleArea(topRightPoint, bottomLeftPoint, bottomRightPoint)
                - (+triangleArea(p, bottomLeftPoint, topLeftPoint)
                + triangleArea(p, bottomLeftPoint, bottomRightPoint)
                + triangleArea(p, bottomRightPoint, topRightPoint) + triangleArea(
                p, topLeftPoint, topRightPoint));
        return (S < 10) && (S > -10);
    }

    private int hitTest(final float x, final float y) {
        // Handles are tested in order rotate, delete, copy, then the frame, and the first match
        // wins. The hit radius is half the smaller handle dimension; for example, a 60x50 icon
        // gives 25.
        PointF touch = new PointF(x, y), rotatePointF = new PointF(rotatePoint), deletePointF = new PointF(deletePoint), copyPointF = new PointF(copyPoint);
        float dRotatePoint = distance(touch, rotatePointF);
        float dDeletePoint = distance(touch, deletePointF);
        float dCopyPoint = distance(touch, copyPointF);
        if (dRotatePoint < Math.min(controlWidth / 2, controlHeight / 2)) {
            // For scrolling text the rotate corner acts as a tap on the content; otherwise it
            // rotates, or drags when the control point is disabled.
            return contentType == 2 ? CLICK_CONTENT : (controlPointAvailable ? ROTATE : MOVE);
        } else if (dDeletePoint < Math.min(controlWidth / 2, controlHeight / 2)) {
            return DELETE;
        } else if (dCopyPoint < Math.min(controlWidth / 2, controlHeight / 2)) {
            // For scrolling text the copy corner drags; for other types it counts as a content
            // tap.
            return contentType == 2 ? MOVE : CLICK_CONTENT;
        } else if (isOnFrame(touch)) {
            return MOVE;
        } else {
            return NONE;
        }
    }

    public float getImageDegree() {
        return imageDegree;
    }

    public void setImageDegree(final float degree) {
        // Refreshes only on a real change, avoiding a needless matrix rebuild and invalidate.
        if (imageDegree != degree) {
            imageDegree = degree;
            refreshMatrix();
        }
    }

    public void setHasText(final boolean hasText) {
        this.hasText = hasText;
    }

    public float getImageScale() {
        return imageScale;
    }

    public void setImageScale(final float scale) {
        if (imageScale != scale) {
            imageScale = scale;
            refreshMatrix();
        }
    }

    public Drawable getControlDrawable() {
        return controlDrawable;
    }

    /**
     * The new size changes every corner offset and handle radius, so the matrix and corners are
     * rebuilt; the close and copy icons also use this size.
     */
    public void setControlDrawable(final Drawable controlDrawable) {
        this.controlDrawable = controlDrawable;
        controlWidth = controlDrawable.getIntrinsicWidth();
        controlHeight = controlDrawable.getIntrinsicHeight();
        refreshMatrix();
    }

    public int getFramePadding() {
        return framePadding;
    }

    /**
     * The argument is in dp and is stored converted to pixels; the early return compares the
     * argument with the stored pixel value. Example: 8 dp at density 2 stores 16.
     */
    public void setFramePadding(final int padding) {
        if (framePadding == padding) {
            return;
        }
        framePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, displayMetrics);
        refreshMatrix();
    }

    public int getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(final int color) {
        if (frameColor == color) {
            return;
        }
        frameColor = color;
        paint.setColor(frameColor);
        invalidate();
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    /**
     * Like setFramePadding, the dp argument is stored as pixels and the early return compares it
     * against that stored value.
     */
    public void setFrameWidth(final int frameWidth) {
        if (this.frameWidth == frameWidth) {
            return;
        }
        this.frameWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, frameWidth, displayMetrics);
        paint.setStrokeWidth(this.frameWidth);
        invalidate();
    }

    public int getControlLocation() {
        return rotateLocation;
    }

    /**
     * Moves the rotate handle to one of the four corner constants; refreshMatrix re-picks the
     * rotate point through getCorner.
     */
    public void setControlLocation(final int location) {
        if (this.rotateLocation == location) {
            return;
        }
        this.rotateLocation = location;
        refreshMatrix();
    }

    public PointF getCenterPoint() {
        return centerPoint;
    }

    /**
     * Keeps the caller's object by reference; drags later change its x and y in place.
     */
    public void setCenterPoint(final PointF centerPoint) {
        this.centerPoint = centerPoint;
        updateLayout();
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public void markSettled() {
        settled = true;
    }

    /**
     * For scrolling text, the time for the text to go from its start offset until its right edge
     * reaches x=0, as distance over speed. Example: 660+16+60+280 = 1016 px at 0.42 gives about
     * 2419.
     */
    public long getDanMuDuration() {
        if (contentType == 2) {
            return (int) ((danMuWidth + framePadding * 2 + controlWidth + danMuTextWidth) / danMuSpeed);
        } else if (contentType == 1) {
            return 0;
        } else {
            return 1000;
        }
    }

    /**
     * Scrolling text is active strictly between startTime and the end of its travel, and before
     * endTime. Types 0, 1, 3 and 4 use an inclusive window, and any other type is always active.
     */
    public boolean isActiveAt(long time) {

        if (contentType == 2) {
            if (time >= endTime) {
                return false;
            }
            long offset = time - startTime;
            return offset < getDanMuDuration() && offset > 0;
        } else if (contentType == 0) {
            return time >= startTime && time <= endTime;
        } else if (contentType == 1) {
            return time >= startTime && time <= endTime;
        } else if (contentType == 3) {
            return time >= startTime && time <= endTime;
        } else if (contentType == 4) {
            return time >= startTime && time <= endTime;
        } else {
            return true;
        }
    }

    public void updateVisibility(long time) {
        if (contentType == 2) {
            if (isActiveAt(time)) {
                setVisibility(View.VISIBLE);
                long offset = time - startTime;
                markSettled();
                // The text starts at the box width plus handle and padding, then moves left by
                // offset*speed. At the full duration its left edge is at -danMuTextWidth. Example:
                // start 736, offset 1000 gives 736-420 = 316.
                danMuX = danMuWidth + controlWidth + framePadding * 2 - (int) (offset * danMuSpeed);
                invalidate();
            } else {
                setVisibility(View.INVISIBLE);
            }
        } else if (contentType == 0) {
            if (isActiveAt(time)) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.INVISIBLE);
            }
        } else if (contentType == 1) {
        } else if (contentType == 4) {
            if (isActiveAt(time)) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Euclidean distance between two float points.
     */
    private float distance(PointF a, PointF b) {
        float x = b.x - a.x;
        float y = b.y - a.y;
        return (float) sqrt(x * x + y * y);
    }

    /**
     * Estimates width without a paint: each unit is half of 1.4 times the textSize field, not the
     * paint's size. Example: "ab中" is 4 units, 4*70/2 = 140.
     */
    public int measureTextWidth(String text) {
        int textSize = (int) (this.textSize * 1.4f);
        return measureWidthUnits(text) * textSize / 2;
    }

    public int measureWidthUnits(String str) {
        int value = 0;
        // Splitting on "" yields single characters, and any empty string it produces has zero
        // bytes and adds nothing. A character encoding to one byte counts 1 unit, and any wider
        // character counts 2.
        String[] temp = str.split("");
        for (int i = 0; i < temp.length; i++) {
            String chinese = temp[i];
            if (chinese.getBytes().length == 1) {
                value += 1;
            } else if (chinese.getBytes().length > 1) {
                value += 2;
            }
        }
        return value;
    }

}
