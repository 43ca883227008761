/*
 * Makes ClickableSpans in a TextView respond to touch: on press the span under the finger is
 * selected, and on release its onClick runs. getOffsetAt turns the touch point into a character
 * offset. It finds the line, subtracts leading margins, then sums measured character widths,
 * scaled for AbsoluteSizeSpans, until they pass the touch x. Events that hit no span, and all
 * other actions, go to ArrowKeyMovementMethod. A single shared instance is handed out by obtain.
 */
package com.yy.common.ui.widget.text;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 实现url部分可以点击
 **/
public class ClickableMovementMethod extends ArrowKeyMovementMethod {
    private static ClickableMovementMethod instance;
    /**
     * Shared by all calls, hence the synchronized block around its use in getOffsetAt.
     */
    private static Rect tempRect = new Rect();

    public static synchronized MovementMethod obtain() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int offset = getOffsetAt(widget, event);
            if (offset != -1) {
                ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);
                // When spans overlap at the offset, only the first one returned is used.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    // Returning true consumes DOWN and UP on a span, so the superclass never sees
                    // them.
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private int getOffsetAt(TextView view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Moves from view coordinates to layout coordinates: padding shifts the text origin, and
        // scrolling shifts the visible part of the layout.
        x -= view.getTotalPaddingLeft();
        y -= view.getTotalPaddingTop();

        x += view.getScrollX();
        y += view.getScrollY();

        Layout layout = view.getLayout();
        int line = layout.getLineForVertical(y);

        //获取目标行的边界聚在Rect中
        //当点击的位置不在该行范围内时，就返回-1
        synchronized (tempRect) {
            layout.getLineBounds(line, tempRect);
            if (!tempRect.contains(x, y)) {
                return -1;
            }
        }

        Spanned spanned = (Spanned) view.getText();
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        int lineLength = lineEnd - lineStart;
        //如果行长度为0，就返回-1，比如点击的是空行
        if (lineLength == 0) {
            return -1;
        }

        spanned = (Spanned) spanned.subSequence(lineStart, lineEnd);

        // 扣除行首缩进的宽度
        x = x - getSpanWidth(spanned);

        float[] widths = new float[lineLength];
        // Widths come from the view's base Paint, so characters inside size spans are measured at
        // the default text size and corrected below.
        view.getPaint().getTextWidths(spanned, 0, lineLength, widths);

        //通过遍历每一个字符的宽度，直到第一次全部宽度之和大于点击处的X 坐标
        //就能够获取大概的偏移
        int offset = -1;

        float sumOfCharWidth = 0;
        float halfOfCharWidth = 0;

        float originTextSize = view.getTextSize();
        AbsoluteSizeSpan[] sizeSpans = spanned.getSpans(0, lineLength, AbsoluteSizeSpan.class);
        if (sizeSpans != null) {
            for (AbsoluteSizeSpan sizeSpan : sizeSpans) {
                int spanStart = spanned.getSpanStart(sizeSpan);
                int spanEnd = spanned.getSpanEnd(sizeSpan);
                float spanTextSize = sizeSpan.getSize();
                // For example, text size 40 and span size 60 give a scale of 1.5, so a character
                // measured as 20 wide counts as 30.
                float scale = spanTextSize / originTextSize;

                // spanned 为本行的子序列，下标从 0 开始
                int start = Math.max(0, spanStart);
                int end = Math.min(lineLength, spanEnd);
                for (int i = start; i < end; i++) {
                    widths[i] = widths[i] * scale;
                }
            }
        }

        // Example with three characters 10 wide and x = 16: the sum reaches 20 at i = 1, and the
        // left edge is 10, so 6 is not less than 4 and offset becomes 2. With x = 13, 3 < 7 keeps
        // offset at 1.
        for (int i = 0; i < lineLength; i++) {
            halfOfCharWidth = widths[i];
            sumOfCharWidth = sumOfCharWidth + halfOfCharWidth;
            if (sumOfCharWidth >= x) {
                offset = i;
                //如果当前字符的坐标中线 小于 点击处坐标，就修正偏移
                if (!(x - (sumOfCharWidth - halfOfCharWidth) < sumOfCharWidth - x)) {
                    offset++;
                }
                break;
            }
        }
        // A touch past the end of the text on this line leaves offset at -1.
        if (offset == -1) {
            return -1;
        } else {
            // Converts the line-relative index back to an offset in the whole text, which
            // onTouchEvent uses to look up spans.
            return lineStart + offset;
        }
    }

    // 计算行首缩进（LeadingMarginSpan）的总宽度
    private int getSpanWidth(Spanned spanned) {
        int width = 0;

        LeadingMarginSpan[] spans = spanned.getSpans(0, spanned.length(), LeadingMarginSpan.class);
        if (spans != null) {
            for (LeadingMarginSpan span : spans) {
                // Passing true requests each span's first-line margin, and the margins of all
                // spans present on the line are summed.
                width += span.getLeadingMargin(true);
            }
        }

        return width;
    }
}
