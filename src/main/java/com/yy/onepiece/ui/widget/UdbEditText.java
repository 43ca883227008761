/*
 * EditText that drives an optional clear button found by id in its root view. The button shows
 * only while there is text, and tapping it empties the field and requests focus. Integer.MIN_VALUE
 * in clearViewId means there is no button; updateClearView resolves and caches the view on demand.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p> 扩展的EditText：支持复位操作的EditText </p>
 */
public class UdbEditText extends EditText {
	public UdbEditText(Context context) {
		super(context);
	}

	public UdbEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UdbEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearView();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		if (clearView != null) {
			// Text changes check only the length, while focus changes also require focus, so a
			// setText on an unfocused field can show the button.
			clearView.setVisibility((getText().toString().length() > 0) ? VISIBLE : INVISIBLE);
		}
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

	public void setClearViewId(int clearViewId) {
		this.clearViewId = clearViewId;
		clearView = null;
		updateClearView();
	}

	View clearView;
	int clearViewId = Integer.MIN_VALUE;

	private void updateClearView() {
		if (clearView == null && clearViewId == Integer.MIN_VALUE) {
			return;
		}

		if (clearView == null && clearViewId != Integer.MIN_VALUE) {
			// getRootView reaches only ancestors attached so far, so the clear view must already
			// share a hierarchy with this field. On a miss the id is reset and the lookup is not
			// retried.
			clearView = getRootView().findViewById(clearViewId);
			if (clearView != null){
				clearView.setOnClickListener(new OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						setText("");
						requestFocus();
						com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			} else {
				clearViewId = Integer.MIN_VALUE;
			}
		}
		if (clearView != null) {
			clearView.setVisibility((isFocused() && getText().toString().length() > 0) ? VISIBLE : INVISIBLE);
		}
	}
}
