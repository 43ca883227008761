/*
 * Tooltip popup that shows a message with an up or down arrow next to an anchor view and can
 * dismiss itself after a delay, with a fade. showAt cancels any pending dismissal, measures the
 * content, picks the arrow, computes screen coordinates centered on the anchor and shows the popup
 * there. dismissAfter schedules, through the single dismissDisposable, either a delayed rerun of
 * itself or a one-second fade followed by dismiss. As a result, a newer call or a new showAt
 * replaces whatever dismissal was pending.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * <p> 提示泡泡 </p>
 */
public class TipsPopupWindow extends PopupWindow {

    private View contentView;
    private TextView messageView;
    private ImageView arrowUpView;
    private ImageView arrowDownView;

    private Disposable dismissDisposable;

    public TipsPopupWindow(Context context) {
        super(context);

        // getLayoutId is overridable, but the inflated layout must contain tvMessage, ivArrowUp
        // and ivArrowDown, because showAt reads both arrows without null checks.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's natural
        // size, which getContentHeight reports.
        contentView.measure(0, 0);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setTouchable(false);
        setOutsideTouchable(false);
        setFocusable(true);

        messageView = contentView.findViewById(R.id.tvMessage);
        arrowUpView = contentView.findViewById(R.id.ivArrowUp);
        arrowDownView = contentView.findViewById(R.id.ivArrowDown);
    }

    public int getContentHeight() {
        return contentView.getMeasuredHeight();
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setMessageWithColor(CharSequence message, @ColorInt int color) {
        messageView.setText(message);
        messageView.setTextColor(color);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void hideArrows() {
        if (arrowDownView != null) {
            arrowDownView.setVisibility(View.GONE);
        }
        if (arrowUpView != null) {
            arrowUpView.setVisibility(View.GONE);
        }
    }

    public void setArrowDown(boolean down) {
        if (down) {
            if (contentView != null && arrowDownView != null && arrowUpView != null) {
                arrowDownView.setVisibility(View.VISIBLE);
                arrowUpView.setVisibility(View.GONE);
            }
        } else {
            if (contentView != null && arrowDownView != null && arrowUpView != null) {
                arrowDownView.setVisibility(View.GONE);
                arrowUpView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showAt(View anchor, boolean down) {
        if (anchor == null) {
            return;
        }
        if (dismissDisposable != null && !dismissDisposable.isDisposed()) {
            dismissDisposable.dispose();
        }
        contentView.clearAnimation();
        if (isShowing()) {
            dismiss();
        }
        // Measuring again on every show makes width and height reflect the current message.
        contentView.measure(0,0);
        setArrowDown(down);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int width = contentView.getMeasuredWidth();
        int height = getContentHeight();

        // Centers the popup on the anchor: an anchor at x 100 that is 60 wide, with a 200-wide
        // popup, gives 100 + 30 - 100 = 30.
        int x = location[0] + anchor.getMeasuredWidth() / 2 - width / 2;
        int y;
        int screenWidth = ScreenUtils.getScreenWidth(contentView.getContext());
        int offset = SizeUtils.dpToPx(4.0F);
        if (x < 0){
            x = 0;
        }
        // down places the popup above the anchor, with 4dp between the popup's bottom and the
        // anchor's top; otherwise the popup goes 4dp below the anchor.
        if (down){
            y = location[1] - height - offset;
        } else {
            y = offset + location[1] + anchor.getMeasuredHeight();
        }
        LogHelper.logDebug(this, "showAtLocation screenWidth:" + screenWidth + "(x + width):" + (x + width) + "offset:" + (screenWidth - x - width));
        // The popup itself is not shifted here; only the visible arrow's left margin changes, and
        // it is set to the overflow past the right screen edge.
        if (x + width > screenWidth){
            if (arrowDownView.getVisibility() == View.VISIBLE) {
                // The arrows' layout params are cast to LinearLayout.LayoutParams, so their parent
                // in the layout must be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrowDownView.getLayoutParams();
                layoutParams.leftMargin = x + width - screenWidth;
            }
            else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrowUpView.getLayoutParams();
                layoutParams.leftMargin = x + width - screenWidth;
            }
        } else {
            if (arrowDownView.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrowDownView.getLayoutParams();
                // This is the anchor center minus the popup center, which is 0 unless x was
                // clamped. With an anchor center of 40 and a width of 200, x goes from -60 to 0
                // and the margin is 40 - 0 - 100 = -60.
                layoutParams.leftMargin = location[0] + anchor.getMeasuredWidth() / 2 - x - width / 2;
            }
            else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrowUpView.getLayoutParams();
                layoutParams.leftMargin = location[0] + anchor.getMeasuredWidth() / 2 - x - width / 2;
            }
        }

        super.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void fadeOut() {
        dismissAfter(0);
    }

    public void dismissAfter(long delayMilliseconds) {
        // A zero or negative delay fades out at once; a positive delay waits and then reruns this
        // method with 0.
        if (delayMilliseconds > 0){
            if (dismissDisposable != null && !dismissDisposable.isDisposed()){
                dismissDisposable.dispose();
            }
            dismissDisposable = io.reactivex.Observable.timer(delayMilliseconds, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAutoDismissTick);
        } else {
            contentView.clearAnimation();
            // The fade and the timer below both last 1000 ms, so dismiss runs as the fade ends.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0f); //初始化
            alphaAnimation.setDuration(1000); //设置时间

            contentView.startAnimation(alphaAnimation); //启动动画

            if (dismissDisposable != null && !dismissDisposable.isDisposed()){
                dismissDisposable.dispose();
            }
            dismissDisposable = io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onFadeComplete);
        }
    }

    private void onAutoDismissTick(Long ignored) throws Exception {
        dismissAfter(0);
    }

    private void onFadeComplete(Long ignored) throws Exception {
        // Setting alpha back to 1 before dismiss leaves the view fully opaque for its next
        // showing.
        contentView.setAlpha(1);
        dismiss();
    }

    public int getLayoutId() {
        return R.layout.tips_layout;
    }
}
