/*
 * Base for filters that decorate text with a nine-patch background loaded from the resource id
 * given at construction. loadDrawable decodes that resource and caches the result in the protected
 * drawable field for subclasses. Two inner span types are provided. ClickSpan sends a click to the
 * listener set on the base filter, passing itself as the span, and then reports the click to the
 * analytics helper. LabeledImageSpan stretches the drawable to fit a text label and draws the
 * label on top of it. Because draw reuses the size stored by getSize, getSize must run first.
 */
package com.yy.common.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class DrawableTextFilter extends BaseRichTextFilter {
	private final int resId;
	protected Drawable drawable;

	public DrawableTextFilter(int resId) {
		super();
		this.resId = resId;

	}

	/**
	 * 载入可被绘制的NinePatch背景
	 * 
	 * @param context
	 *            上下文
	 */
	protected Drawable loadDrawable(Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		// The chunk carries the nine-patch stretch data that NinePatchDrawable needs in order to
		// scale the bitmap without distortion.
		byte[] chunk = bitmap.getNinePatchChunk();// 构造出第三个参数所需的数据
		drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, null, null);

		int width = drawable.getIntrinsicWidth();
		// A missing intrinsic size is reported as a negative value, so it is clamped to 0 before
		// the bounds are set.
		width = width > 0 ? width : 0;
		int height = drawable.getIntrinsicHeight();
		height = height > 0 ? height : 0;
		drawable.setBounds(0, 0, width, height);

		return drawable;
	}

	public class ClickSpan extends ClickableSpan {
		@Override
		@SensorsDataInstrumented
		public void onClick(View view) {
			if (spanClickListener != null) {
				spanClickListener.onClick(view, this);
			}
			com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
		}
	}

	public class LabeledImageSpan extends ImageSpan {
		private int maxWidth;
		private int measuredWidth;
		private int measuredHeight;
		/**
		 * The text drawn over the background; it also sets the minimum width in getSize.
		 */
		String label;

		public LabeledImageSpan(Drawable d, String lb) {
			super(d);
			maxWidth = Integer.MAX_VALUE;// 默认宽度最大值为正无穷，即对宽度不设置限制
			label = lb;
		}

		public LabeledImageSpan(Drawable d, String lb, int width) {
			super(d);
			maxWidth = width;
			label = lb;
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm) {
			Drawable d = getDrawable();
			Rect rect = new Rect(0, 0, Math.max(d.getIntrinsicWidth(), 0), Math.max(d.getIntrinsicHeight(), 0));

			if (fm != null) {
				fm.ascent = -rect.bottom;
				fm.descent = 0;

				fm.top = fm.ascent;
				fm.bottom = 0;
			}

			// Example: a drawable 60 wide gives padding 50, and a label measuring 100 then gives a
			// width of max(60, 150) = 150. That result is then capped by maxWidth.
			int defaultPadding = (rect.width() / 3) + 30;
			int width = rect.width();
			int height = rect.height();

			width = Math.max(width, defaultPadding + (int) paint.measureText(label));
			width = Math.min(width, maxWidth);

			// Stretches the drawable to the computed width, so the nine-patch grows to hold the
			// label.
			d.setBounds(0, 0, width, height);
			measuredWidth = width;
			measuredHeight = height;

			return width;
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
				Paint paint) {
			FontMetricsInt metrics = paint.getFontMetricsInt();
			float fontHeight = (float) Math.ceil(metrics.descent - metrics.ascent);
			paint.measureText(label);
			Drawable d = getDrawable();
			// Restores the size from the last getSize call, so the background matches the width
			// reported to the layout.
			d.setBounds(0, 0, measuredWidth, measuredHeight);
			Rect rect = d.getBounds();

			int width = rect.width();
			int height = rect.height();

			// 文字绘制位置
			float textX = width / 3 + x;
			float textY = top + fontHeight + metrics.descent;

			// Draws the background first with ImageSpan's own positioning, so the label painted
			// afterward appears on top.
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);

			canvas.save();// 先平移再绘制
			// The label is drawn at the translated origin, so (0, 0) is its baseline start.
			canvas.translate(textX, textY);
			int color = 0xff5194d6;
			paint.setColor(color);
			paint.setUnderlineText(true);
			canvas.drawText(label, 0, 0, paint);

			canvas.restore();
		}

		@Override
		public void updateMeasureState(TextPaint textPaint) {
			super.updateMeasureState(textPaint);
		}
	}

}
