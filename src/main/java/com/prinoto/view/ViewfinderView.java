/*
 * Draws the scan overlay. It darkens the area around the framing rect taken from the ScanFrame
 * singleton, then draws corner brackets, a scan-line bitmap that moves down on each draw, hint
 * text below the frame, and candidate points. The constructor reads styled attributes and writes
 * ScanFrame's static margin, width and height, so every reader of ScanFrame sees the values of the
 * view inflated last. Points arrive through addPossibleResultPoint into a locked set. onDraw swaps
 * that set out on each draw, so a point is drawn bright once and then dim once. While no result
 * bitmap is shown, onDraw re-posts an invalidate of the frame, which keeps the animation running.
 */
package com.prinoto.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.prinoto.R;
import com.prinoto.scan.ScanFrame;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view draws the viewfinder rectangle and darkens the area around it.
 */
public final class ViewfinderView extends View {

    private final Paint paint;
    private final int maskColor;                       //暗影区域颜色
    private final int resultColor;                     //有回显图片时的遮罩颜色
    private final int possibleResultColor;            //焦点
    private Bitmap resultBitmap;                      //回显图片，绘制在扫描框内
    /**
     * Points gathered since the last draw. onDraw replaces this with a fresh set whenever it is
     * non-empty, so the object that addPossibleResultPoint locks on changes from draw to draw.
     */
    private Collection<ResultPoint> possibleResultPoints;       //焦点集合
    /**
     * The set drawn on the previous pass, which is drawn again at half alpha and a smaller radius.
     * It becomes null after a pass with no new points.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;   //上次焦点集合
    private Bitmap scanBitmap;                        //扫描线图片

    private int cornerColor;                          //边框拐角颜色
    private int cornerLength;                         //边框拐角长
    private int cornerWidth;                          //边框拐角宽
    /**
     * 0 means not yet placed; drawScanLight moves it to frame.top on first use.
     */
    private int scanLineY; // 扫描线当前位置
    private int scanBitmapHeight;                      //扫描线图片的高
    private boolean scanIsCircle;                     //是否绘制焦点圆点
    private int scanSpeed;                          //扫描线移动速度

    /**
     * These are boxed, and onDraw unboxes them, so they must never be set to null.
     */
    private Boolean drawText = true;
    private Boolean drawBorder = true;

    //控制是否绘制提示文字和边框
    public void setDrawText(Boolean drawText) {
        this.drawText = drawText;
    }

    public void setDrawBorder(Boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        // Initial capacity 5; the set grows as needed.
        possibleResultPoints = new HashSet<ResultPoint>(5);
        // initAttributes replaces both defaults with the configured bitmap (falling back to the
        // same drawable) and that bitmap's real height.
        scanBitmapHeight = 30; //设置默认高
        scanBitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_light); //设置默认图
        initAttributes(context, attrs);
    }

    /**
     * 设置属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Falls back to each default when an attribute is absent; the TypedArray is recycled at
        // the end.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.innerrect); //读取xml属性设置
        // set margintop
        float margintop = a.getDimension(R.styleable.innerrect_inner_margintop, SizeUtils.dpToPx(130.0F)); //参数2默认值
        if (margintop != -1) {
            ScanFrame.marginTop = (int) margintop;
        }
        // Width and height default to half of whatever ScreenUtils.getScreenSize returns.
        ScanFrame.width = (int) a.getDimension(R.styleable.innerrect_inner_width, ScreenUtils.getScreenSize(getContext()) / 2);
        ScanFrame.height = (int) a.getDimension(R.styleable.innerrect_inner_height, ScreenUtils.getScreenSize(getContext()) / 2);

        cornerColor = a.getColor(R.styleable.innerrect_inner_corner_color, Color.parseColor("#fcc986"));
        cornerLength = (int) a.getDimension(R.styleable.innerrect_inner_corner_length, SizeUtils.dpToPx(20.0F));
        cornerWidth = (int) a.getDimension(R.styleable.innerrect_inner_corner_width, SizeUtils.dpToPx(3.0F));

        a.getDrawable(R.styleable.innerrect_inner_scan_bitmap);
        // Falls back to scan_light when no bitmap attribute is given.
        scanBitmap = BitmapFactory.decodeResource(getResources(),
                a.getResourceId(R.styleable.innerrect_inner_scan_bitmap, R.drawable.scan_light));
        // The scan-line rect takes this height, and drawScanLight uses it to decide when the line
        // has reached the bottom.
        scanBitmapHeight = scanBitmap.getHeight();
        // Pixels the line moves per draw; the default is 5.
        scanSpeed = a.getInt(R.styleable.innerrect_inner_scan_speed, 5);
        scanIsCircle = a.getBoolean(R.styleable.innerrect_inner_scan_iscircle, false);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // A null frame draws nothing and posts no invalidate, so the animation only starts after
        // some other invalidate once ScanFrame has a rect.
        Rect frame = ScanFrame.instance().getFramingRect(); //判断是否创建过相框
        if (frame == null) { //如果没有相框
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The mask is tinted with resultColor instead of maskColor while a result bitmap is shown.
        if (drawBorder) {
            if (resultBitmap != null) {
                // Use the result color while a result bitmap is shown
                paint.setColor(resultColor);
            } else {
                // Draw the exterior (i.e. outside the framing rect) darkened
                paint.setColor(maskColor);
            }
            //绘制扫描框外的四个阴影区域
            canvas.drawRect(0, 0, width, frame.top, paint);
            // The side strips run from frame.top to frame.bottom + 1, and the right strip starts
            // at frame.right + 1, so the right and bottom edges count as inside. For example, left
            // 100 and right 300 leave columns 100 through 300 unmasked.
            canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
            canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
            canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        }

        // With a result bitmap, only that bitmap is drawn, unscaled, at the frame's top-left. No
        // invalidate is posted, so the scan line stops.
        if (resultBitmap != null) {
            //如果存在回显图片，直接绘制
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            if (drawBorder) {
                // 绘制边框四个角落
                drawCorners(canvas, frame);
            }

            // 绘制扫描线
            drawScanLight(canvas, frame);

            if (drawText) {
                drawHintText(canvas, frame);
            }

            //绘制交点
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // An empty set clears the dim points, so dim points last at most one draw past the
            // newest points.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // Publishes a fresh set for new points and keeps the current one as the dim set
                // for the next draw.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(possibleResultColor);  //焦点颜色
                // Circles are drawn only when scanIsCircle is on; the sets still rotate either
                // way.
                if (scanIsCircle) {
                    // Locks the same object that addPossibleResultPoint locked while filling this
                    // set.
                    synchronized (currentPossible) {
                        for (ResultPoint point : currentPossible) {
                            // Point coordinates are offset by the frame's left and top, so they
                            // are taken as relative to the frame.
                            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                        }
                    }
                }
            }
            if (currentLast != null) {
                paint.setColor(possibleResultColor);
                paint.setAlpha(127);
                if (scanIsCircle) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }
            }
            // 只刷新扫描框的内容，其他地方不刷新
            postInvalidate(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * 绘制移动扫描线
     */
    private void drawScanLight(Canvas canvas, Rect frame) {
        if (scanLineY == 0) scanLineY = frame.top; //记录扫描初始位置（仅第一次时计算）

        // Example with top 100, bottom 400, height 30 and speed 5: the first draw puts the line at
        // 105. It steps by 5 until it is drawn at 370. The next draw sees 370 >= 370 and resets it
        // to 100.
        if (scanLineY >= frame.bottom - scanBitmapHeight) //如果扫描线到达底部
            scanLineY = frame.top;                     //扫描线归零
        else
            scanLineY += scanSpeed;                    //否则下移

        // The bitmap is stretched to the frame's width and keeps its own height.
        Rect scanRect = new Rect(frame.left, scanLineY, frame.right, scanLineY + scanBitmapHeight);
        canvas.drawBitmap(scanBitmap, null, scanRect, paint);
    }

    /**
     * 绘制边框每一个角落
     */
    private void drawCorners(Canvas canvas, Rect frame) {

        // FILL stays set on the shared paint for later drawing in onDraw.
        paint.setColor(cornerColor);
        paint.setStyle(Paint.Style.FILL);

        // 左上角
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top
                + cornerLength, paint);
        // Each corner is two bars: cornerWidth by cornerLength vertically and cornerLength by
        // cornerWidth horizontally. With length 20 and width 3, the top-left forms an L that is 20
        // pixels each way and 3 pixels thick.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top
                + cornerWidth, paint);
        // 右上角
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top
                + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top
                + cornerWidth, paint);
        // 左下角
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth,
                frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength,
                frame.bottom, paint);
        // 右下角
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right,
                frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right,
                frame.bottom, paint);
    }

    /**
     * 绘制扫描框下的提示文字
     */
    private void drawHintText(Canvas canvas, Rect frame) {

        // A new Paint is created on every draw.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(SizeUtils.dpToPx(14.0F));
        textPaint.setColor(0x66ffffff);

        String text = "将二维码/条形码放入框内";
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();

        int textHeight = fontMetricsInt.bottom - fontMetricsInt.top; // 文字高度
        // This is the text baseline: frame bottom plus the full font height plus 10dp. For
        // example, bottom 400, text height 40 and 10dp as 30 pixels give 470.
        int textY = frame.bottom + textHeight + SizeUtils.dpToPx(10.0F);    // 设置文字位置为扫描框正下方10dp处

        textPaint.setTextAlign(Paint.Align.CENTER);
        // CENTER alignment centres the text on the frame's x midpoint.
        canvas.drawText(text, frame.centerX(), textY, textPaint);
    }

    public void clearResultBitmap(){
        resultBitmap = null;
        // This invalidates the whole view, so the mask is repainted with maskColor and onDraw
        // reaches the animation branch again.
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // Locks on the set that is current at call time; onDraw may swap in a new one afterwards.
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
    }

}
