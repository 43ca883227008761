package com.yy.common.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.view.View;

import java.util.List;

public abstract class BaseRichTextFilter {
	protected OnSpanClickListener spanClickListener;

	/**
	 * 设置点击Span的回调
	 * 
	 * @param listener
	 *            点击回调
	 */
	public void setOnSpanClickListener(OnSpanClickListener listener) {
		this.spanClickListener = listener;
	}

	/**
	 * 应用过滤器
	 * 
	 * @param context
	 *            上下文
	 * @param spannable
	 *            需要处理的文本
	 * @param iconWidth
	 *            富文本图标最大宽度
	 */
	public abstract void applyFilter(Context context, Spannable spannable,
			int iconWidth);

	/**
	 * 对spannable文序列某个位置的文本，设置HTML标签类型的效果。 并且设置效果前判断区域是否与其他效果重叠
	 * 
	 * @param spans
	 *            待设置的效果
	 * @param spannable
	 *            被操作的SPANNABLE文本序列
	 * @param start
	 *            效果的开始坐标
	 * @param end
	 *            效果的结束坐标
	 * @param spanFlags
	 *            设置的标签类型
	 */
	protected void setSpans(List<Object> spans, Spannable spannable,
			int start, int end, int spanFlags) {
		// A null text does nothing; the overlap check below would otherwise dereference it.
		if (null == spannable) {
			return;
		}
		if (isOverlapping(spannable, start, end)) {
			// 与已有效果重叠，不设置
			return;
		}
		// Every span gets the same range, and overlap is checked once for all of them, not per
		// span.
		for (Object span : spans) {
			// An inverted range or a start past the text is skipped without error. An end past the
			// text is clamped, e.g. end 20 on a 15-char text becomes 15.
			if (start <= end && start <= spannable.length()) {
				if (end > spannable.length()) {
					end = spannable.length();
				}
				spannable.setSpan(span, start, end, spanFlags);
			}
		}
	}

	/**
	 * 对spannable文序列某个位置的文本，设置效果。 并且设置效果前判断区域是否与其他效果重叠
	 * 
	 * @param span
	 *            待设置的效果
	 * @param spannable
	 *            被操作的SPANNABLE文本序列
	 * @param start
	 *            效果的开始坐标
	 * @param end
	 *            效果的结束坐标
	 * @param spanFlags
	 *            设置的标签类型
	 */
	protected void setSpan(Object span, Spannable spannable, int start,
			int end, int spanFlags) {
		if (null == spannable) {
			return;
		}
		if (isOverlapping(spannable, start, end)) {
			// 与已有效果重叠，不设置
			return;
		}
		if (start <= end && start <= spannable.length()) {
			if (end > spannable.length()) {
				end = spannable.length();
			}
			spannable.setSpan(span, start, end, spanFlags);
		}
	}

	/**
	 * 判断一个spannable的序列的某段坐标是否与其他效果的序列重叠
	 * 
	 * 这个判断有两种情况：
	 * 1,填入的坐标覆盖了一个已有效果的前端，在此情况下，删除该已有效果，而执行新的效果。
	 * 2,填入的坐标的前端或后端落在一个已有效果的内部，新效果失效。
	 * 
	 * @param spannable
	 *            被检查的spannable
	 * @param start
	 *            要使用效果的序列的开始段
	 * @param end
	 *            要使用效果的序列的结束段
	 * @return 是否与已有效果重叠
	 */
	protected boolean isOverlapping(Spannable spannable, int start, int end) {
		// Only CharacterStyle spans are checked; spans of other types never block a new effect.
		CharacterStyle[] styles = spannable.getSpans(0, spannable.length(),
				CharacterStyle.class);
		// The first matching span decides the result. A new range that starts at or before an
		// existing span's start and reaches past it removes that span and returns false without
		// checking the rest. A range whose start or end falls strictly inside a span is rejected.
		// Example: with an existing span at 5..10, a new 3..7 removes it, while a new 6..12 is
		// rejected.
		for (CharacterStyle style : styles) {
			int spanStartPosition = spannable.getSpanStart(style);
			int spanEndPosition = spannable.getSpanEnd(style);

			// 是否覆盖前段的效果,若覆盖就删除重新设置
			if (start <= spanStartPosition && end > spanStartPosition) {
				// 先删除已有效果
				spannable.removeSpan(style);
				// 返回没重复
				return false;
			} else if ((start > spanStartPosition && start < spanEndPosition)
					|| ((end > spanStartPosition && end < spanEndPosition))) {
				return true;
			}
		}
		return false;
	}

	public interface OnSpanClickListener {
		void onClick(View view, Object span);
	}

}
