package com.yy.common.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text piece by piece: each append starts a piece, and the setters that follow
 * style that piece. create() gives the text with every piece styled.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<Object> spans = new ArrayList<>();
    private int start;

    private SpanUtils piece(CharSequence text) {
        apply();
        start = builder.length();
        builder.append(text);
        return this;
    }

    private void apply() {
        int end = builder.length();
        for (Object span : spans) {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spans.clear();
    }

    private SpanUtils style(Object span) {
        spans.add(span);
        return this;
    }

    public SpanUtils append(CharSequence text) {
        return piece(text == null ? "" : text);
    }

    public SpanUtils appendLine() {
        return piece("\n");
    }

    public SpanUtils appendLine(CharSequence text) {
        return piece((text == null ? "" : text) + "\n");
    }

    /** A blank of the given width in pixels. */
    public SpanUtils appendSpace(int width) {
        piece(" ");
        return style(new SpaceSpan(width));
    }

    /** The drawable resource as an image; align is an ImageSpan alignment (0 bottom, 1 baseline, 2 center). */
    public SpanUtils appendImage(int resId, int align) {
        Drawable d = ContextCompat.getDrawable(AppUtils.getContext(), resId);
        if (d == null) {
            return this;
        }
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        piece("\u00a0");
        return style(new ImageSpan(d, align));
    }

    public SpanUtils setForegroundColor(int color) {
        return style(new ForegroundColorSpan(color));
    }

    /** The font size in pixels. */
    public SpanUtils setFontSize(int size) {
        return style(new AbsoluteSizeSpan(size, false));
    }

    /** The font size, in sp when isSp. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        return style(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setBold() {
        return style(new StyleSpan(Typeface.BOLD));
    }

    /** Makes the piece clickable; the TextView needs a LinkMovementMethod. */
    public SpanUtils setClickSpan(ClickableSpan span) {
        return style(span);
    }

    public SpanUtils setStrikethrough() {
        return style(new StrikethroughSpan());
    }

    public SpanUtils setAlign(Layout.Alignment alignment) {
        return style(new AlignmentSpan.Standard(alignment));
    }

    public SpanUtils setTypeface(Typeface typeface) {
        return style(new TypefaceSpan(typeface));
    }

    /** The line height in pixels. */
    public SpanUtils setLineHeight(int height) {
        return style((LineHeightSpan) (text, s, e, spanstartv, v, fm) -> {
            int extra = height - (fm.descent - fm.ascent);
            if (height > 0 && extra > 0) {
                fm.descent += extra;
                fm.bottom = fm.descent;
            }
        });
    }

    /** A round bullet of the colour and radius before the piece, the gap after it. */
    public SpanUtils setBullet(int color, int gapWidth, int radius) {
        return style(new BulletSpan(color, radius, gapWidth));
    }

    public SpannableStringBuilder create() {
        apply();
        return builder;
    }

    private static class SpaceSpan extends android.text.style.ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }

    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.setTypeface(typeface);
        }
    }

    private static class BulletSpan implements LeadingMarginSpan {
        private final int color;
        private final int radius;
        private final int gapWidth;

        BulletSpan(int color, int radius, int gapWidth) {
            this.color = color;
            this.radius = radius;
            this.gapWidth = gapWidth;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return 2 * radius + gapWidth;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            if (((Spanned) text).getSpanStart(this) != start) {
                return;
            }
            int oldColor = p.getColor();
            Paint.Style oldStyle = p.getStyle();
            p.setColor(color);
            p.setStyle(Paint.Style.FILL);
            c.drawCircle(x + dir * radius, (top + bottom) / 2f, radius, p);
            p.setColor(oldColor);
            p.setStyle(oldStyle);
        }
    }
}
