/*
 * Hosts movable sticker views (MultiPointControlView) and rejects every other child type. Adding a
 * child gives it an id, a center point and this frame as its parent, and makes it the only
 * selected child. addSticker builds such a child from an EffectConfig and, once the child has a
 * size, shifts it toward a chosen corner. On each layout pass the children reapply their own
 * layout. A down touch that reaches the frame turns editing off for all children, and updateTime
 * lets each child decide its own visibility for a playback time.
 */
package com.yy.onepiece.smallvideo.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.smallvideo.bean.EffectConfig;
import com.yy.onepiece.smallvideo.edit.bean.OrangeFillterStickerPosition;

public class AdvancedEditFrame extends FrameLayout {
    /**
     * Only stored in this class. Setting it to a different value triggers a relayout.
     */
    private double heightRatio;

    public AdvancedEditFrame(Context context) {
        super(context);
    }

    public AdvancedEditFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(double heightRatio) {
        if (heightRatio != this.heightRatio) {
            this.heightRatio = heightRatio;
            requestLayout();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children first, and then each control view applies its own
        // position on top of that.
        super.onLayout(changed, left, top, right, bottom);
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            if (view instanceof MultiPointControlView) {
                ((MultiPointControlView) view).applyLayout();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down reaches this method only when no child handled it. Returning true for that down
        // keeps the rest of the gesture coming here, where it is ignored.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false; // Discard other touch event
        disableAllEditable();
        return true;
    }

    @Override
    public void addView(View child) {
        if (!MultiPointControlView.class.isInstance(child))
            throw new IllegalArgumentException("AdvancedEditFrame must add MultiPointControlView child.");
        // The id comes from the clock rather than the child count, so it always falls in 0 to
        // 9999; for example, 1234567 ms gives 4567.
        int newIndex = (int) (System.currentTimeMillis() % 10000);
        super.addView(child);
        MultiPointControlView controlView = (MultiPointControlView) child;
        controlView.setId(newIndex);
        // Uses integer division of the frame's current size: a 1080 by 1920 frame gives (540,
        // 960), and a frame not yet laid out gives (0, 0).
        controlView.setCenterPoint(new PointF(getWidth() / 2, getHeight() / 2));
        controlView.setParent(this);
        controlView.selectExclusively();
        // Content type 2 keeps its own size; every other type is fitted to the frame.
        if (controlView.getContentType() != 2) {
            controlView.fitToParent();
        }
    }

    public void disableAllEditable() {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            if (view instanceof MultiPointControlView) {
                ((MultiPointControlView) view).setEditable(false);
            }
        }
    }

    @Override
    public void addView(View child, int x, int y) {
        if (!MultiPointControlView.class.isInstance(child))
            throw new IllegalArgumentException("AdvancedEditFrame must add MultiPointControlView child.");
        // Unlike ViewGroup's overload with the same signature, the two ints here are the child's
        // center, not its width and height. The id is the child count before insertion, so the
        // first child gets 0, and the child is not fitted to the frame.
        int newIndex = getChildCount();
        super.addView(child);
        MultiPointControlView controlView = (MultiPointControlView) child;
        controlView.setId(newIndex);
        controlView.setCenterPoint(new PointF(x, y));
        controlView.setParent(this);
        controlView.selectExclusively();
    }

    /**
     * x is truncated to the duration, y to the start time, and the end time is their sum: x =
     * 3000.0 and y = 500.0 give 3000, 500 and 3500. Any Throwable while building the view is
     * logged and produces a null result.
     */
    public EffectConfig addSticker(String path, double x, double y,
                                   CustomFunctionListener customFunctionListener,
                                   DoubleTapTouchListener doubleTapListener,
                                   final OrangeFillterStickerPosition position) {
        try {
            EffectConfig effectConfig = new EffectConfig(path);
            effectConfig.duration = (int) x;
            effectConfig.startTime = (long) y;
            effectConfig.endTime = effectConfig.duration + effectConfig.startTime;

            final MultiPointControlView controlView = new MultiPointControlView(getContext());
            controlView.setCopyPointAvailable(false);
            controlView.setHasText(effectConfig.textEditable);
            controlView.setControlPointAvailable(effectConfig.editable);
            controlView.setOrangeFitterSticker(effectConfig);
            controlView.setCustomFunctionListener(customFunctionListener);
            controlView.setOnTouchListener(doubleTapListener);
            // Goes through the one-argument addView, so the view is centered, selected and fitted
            // before its clock-based id is copied into order.
            addView(controlView);

            effectConfig.order = controlView.getId();
            controlView.setStartTime(effectConfig.startTime);
            controlView.setEndTime(effectConfig.endTime);

            // The corner offset runs later on the UI thread, after addSticker has already
            // returned. This lets computeStickerOffset read sizes from a layout pass rather than
            // zero.
            controlView.post(new Runnable() {
                @Override
                public void run() {
                    Pair<Integer, Integer> p = computeStickerOffset(position, controlView);
                    controlView.getCenterPoint().x += p.first;
                    controlView.getCenterPoint().y += p.second;
                    controlView.updateLayout();
                    controlView.notifyMove();
                }
            });

            return effectConfig;
        } catch (Throwable e) {
            LogHelper.logError("AdvancedEditFrame", e);
        }
        return null;
    }

    /**
     * Returns the shift from the frame's center that puts the sticker flush against the chosen
     * corner: half the spare space on each axis, negative toward left or top. With a 1080-wide
     * frame and a 200-wide sticker, a left position gives (1080 - 200) / -2 = -440, which moves
     * the center from 540 to 100, exactly half the sticker's width. Any value not listed gets no
     * shift.
     */
    private Pair<Integer, Integer> computeStickerOffset(OrangeFillterStickerPosition position, MultiPointControlView controlView) {
        final int frameWidth = getMeasuredWidth();
        final int stickerWidth = controlView.getWidth();
        final int frameHeight = getMeasuredHeight();
        final int stickerHeight = controlView.getHeight();

        switch (position) {
            case POSITION_CENTER:
                return new Pair<>(0, 0);

            case POSITION_LEFT_TOP:
                return new Pair<>((frameWidth - stickerWidth) / -2, (frameHeight - stickerHeight) / -2);

            case POSITION_RIGHT_BOTTOM:
                return new Pair<>((frameWidth - stickerWidth) / 2, (frameHeight - stickerHeight) / 2);

            case POSITION_LEFT_BOTTOM:
                return new Pair<>((frameWidth - stickerWidth) / -2, (frameHeight - stickerHeight) / 2);

            case POSITION_RIGHT_TOP:
                return new Pair<>((frameWidth - stickerWidth) / 2, (frameHeight - stickerHeight) / -2);

        }
        return new Pair<>(0, 0);
    }

    /**
     * Lets each control view show or hide itself for the given playback time; other children are
     * skipped.
     */
    public void updateTime(long currTime) {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            if (view instanceof MultiPointControlView) {
                MultiPointControlView controlView = (MultiPointControlView) view;
                controlView.updateVisibility(currTime);
            }
        }
    }

}
