/*
 * A TextView that tells spans implementing SpanCallback when the view attaches to or detaches from
 * its window, including temporary detaches. setText collects the callbacks from new Spanned text.
 * If the view is attached at that moment, it detaches the old callbacks and attaches the new ones.
 * The attached flag records which state the current callbacks were last given, so that setText
 * knows whether to notify them.
 */
package com.yy.common.richtext;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一个特殊的控件支持携带回调接口的{@link android.text.style.CharacterStyle}。
 */
public class SpanTextView extends TextView {
	public interface SpanCallback {
		void onAttach(TextView view);

		void onDetach();
	}

	/**
	 * These are the callbacks for the current text only; the array is replaced on every setText.
	 */
	private SpanCallback[] spanCallbacks;
	private boolean hasSpanCallbacks;

	/**
	 * Set by each dispatch method, even when there are no callbacks, so it follows the view's
	 * attach state.
	 */
	private boolean attached;

	public SpanTextView(Context context) {
		super(context);
	}

	public SpanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpanTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dispatchAttach();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		dispatchDetach();
	}

	@Override
	public void onStartTemporaryDetach() {
		super.onStartTemporaryDetach();
		dispatchDetach();
	}

	@Override
	public void onFinishTemporaryDetach() {
		super.onFinishTemporaryDetach();
		dispatchAttach();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Captured before any callbacks are changed, because the state of the new callbacks must
		// follow the view and not the old callbacks.
		final boolean isAttached = this.attached;

		if (hasSpanCallbacks && isAttached) {
			// Old callbacks get onDetach without clearing the attached flag, since the view itself
			// stays attached.
			detachCallbacks();
		}

		if (text instanceof Spanned) {
			// The interface type selects only the spans that implement SpanCallback, whatever
			// their span class is.
			spanCallbacks = ((Spanned) text).getSpans(0, text.length(), SpanCallback.class);
			hasSpanCallbacks = spanCallbacks.length > 0;
		} else {
			hasSpanCallbacks = false;
			spanCallbacks = null;
		}

		super.setText(text, type);

		if (hasSpanCallbacks && isAttached) {
			// Gives the new callbacks onAttach at once, because the view is already attached and
			// no attach event will come for them.
			dispatchAttach();
		}
	}

	private void dispatchAttach() {
		if (spanCallbacks != null) {
			for (SpanCallback callback : spanCallbacks) {
				callback.onAttach(this);
			}
		}

		attached = true;
	}

	private void dispatchDetach() {
		if (spanCallbacks != null) {
			for (SpanCallback callback : spanCallbacks) {
				callback.onDetach();
			}
		}

		attached = false;
	}

	/**
	 * Differs from dispatchDetach only in leaving the attached flag as it is.
	 */
	private void detachCallbacks() {
		if (spanCallbacks != null) {
			for (SpanCallback callback : spanCallbacks) {
				callback.onDetach();
			}
		}
	}
}
