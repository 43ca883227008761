/*
 * An ImageSpan that, when its vertical alignment is 2, centers its drawable in the line and
 * reserves horizontal space around it. Any other alignment falls through to ImageSpan unchanged.
 * getSize reports the width and rewrites the font metrics so the line is tall enough for the
 * image. draw then applies the same horizontal offset and centers the image between the line's top
 * and bottom. Both methods follow one margin rule: if either startMargin or endMargin is nonzero
 * they are used, otherwise defaultPadding is added on each side.
 */
package com.yy.common.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AlignedImageSpan extends ImageSpan {
	public float startMargin = 0;
	public float endMargin = 0;
	/**
	 * Used only when both margins are zero, and then added on both sides; it stays 0 unless a
	 * caller sets it.
	 */
	public float defaultPadding;

	public AlignedImageSpan(Drawable drawable) {
		// 对齐方式 2：垂直居中
		super(drawable, 2);
	}

	public AlignedImageSpan(Drawable b, int verticalAlignment, float startMargin, float endMargin) {
		super(b, verticalAlignment);

		this.startMargin = startMargin;
		this.endMargin = endMargin;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm) {
		if (mVerticalAlignment != 2) {
			return super.getSize(paint, text, start, end, fm);
		}
		Drawable drawable = getDrawable();
		Rect rect = drawable.getBounds();
		if (rect.isEmpty()) {
			// If the drawable has no bounds yet, its intrinsic size is used so that width and
			// height are not zero.
			rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		if (fm != null) {
			FontMetricsInt paintFm = paint.getFontMetricsInt();
			int textHeight = paintFm.bottom - paintFm.top;
			int drawHeight = rect.bottom - rect.top;
			int halfDrawHeight = drawHeight / 2;
			int quarterFontSize = textHeight / 4;
			// Example: a text height of 40 and a drawable height of 60 give ascent -40 and descent
			// 20, so the metrics span exactly the 60 pixels of the image.
			int offset = halfDrawHeight - quarterFontSize;
			fm.ascent = -(halfDrawHeight + quarterFontSize);
			fm.top = fm.ascent;
			fm.bottom = offset;
			fm.descent = offset;
		}
		if (startMargin != 0 || endMargin != 0) {
			// The right edge stands for the width, because the bounds start at x = 0.
			return (int) (rect.right + startMargin + endMargin);
		} else {
			return (int) (rect.right + defaultPadding * 2);
		}

	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
			Paint paint) {
		if (mVerticalAlignment != 2) {
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);
		} else {
			Drawable drawable = getDrawable();
			if (drawable.getBounds().isEmpty()) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			}
			canvas.save();
			int transY = 0;
			int screenHeight = bottom - top;
			int drawHeight = drawable.getBounds().bottom;
			// Centers the drawable's height within the line box from top to bottom.
			transY = (screenHeight - drawHeight) / 2 + top;
			if (startMargin != 0 || endMargin != 0) {
				// Shifts by the same leading space that getSize reserved, so the image sits inside
				// its measured width.
				x += startMargin;
			} else {
				x += defaultPadding;
			}
			canvas.translate(x, transY);
			drawable.draw(canvas);
			canvas.restore();
		}
	}

}
