/*
 * Shows a draggable window with a video view and a close button above other apps. onCreate
 * prepares layoutParams once, and onStartCommand adds the view the first time the overlay
 * permission allows it. DragTouchListener moves the window by changing layoutParams.x/y and
 * reapplying them. Closing calls stopSelf, and onDestroy then leaves the channel and removes the
 * view. The service works only when started; onBind returns null.
 */
package com.yy.onepiece.test;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.media.view.YYVideoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;

public class TestFloatingVideoService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private View floatView;
    /**
     * Static, so other code can ask whether an instance exists: it is set true in onCreate and
     * false in onDestroy.
     */
    public static boolean isRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // From Android O (API 26) overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;// 设置图片格式，效果为背景透明
        layoutParams.gravity = Gravity.START | Gravity.TOP;//调整悬浮窗显示
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE//悬浮窗不可聚焦
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;//非模态，可以外部点击
        //设置悬浮窗大小
        layoutParams.width = SizeUtils.dpToPx(240.0F);
        // 240 by 135 dp is a 16:9 ratio, and the values are converted from dp to pixels so the
        // physical size is the same at every screen density.
        layoutParams.height = SizeUtils.dpToPx(135.0F);
        // Because gravity is START|TOP, x and y are pixel offsets from the top-left corner, so the
        // window starts 300 px right and 300 px down.
        layoutParams.x = 300;
        layoutParams.y = 300;
    }

    /**
     * Uses raw screen coordinates because the view itself moves; view-relative coordinates would
     * shift under the finger. Example: DOWN at (500, 800), then MOVE to (520, 790), gives dx=20
     * and dy=-10, so the window moves 20 px right and 10 px up.
     */
    private class DragTouchListener implements View.OnTouchListener {

        private int lastX;
        private int lastY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentX = (int) event.getRawX();
                    int currentY = (int) event.getRawY();
                    int dx = currentX - lastX;
                    int dy = currentY - lastY;
                    lastX = currentX;
                    lastY = currentY;
                    layoutParams.x += dx;
                    layoutParams.y += dy;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
            }
            // Returning true for every action, DOWN included, is what makes the view receive the
            // MOVE events that follow.
            return true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start requests do not add a second window. If the permission was missing,
        // floatView is still null, so the next start tries again.
        if (floatView == null) {
            addFloatView();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // The channel is left only when a window was actually shown.
        if (floatView != null) {
            ChannelCore.getInstance().leaveChannel();
            if (windowManager != null) {
                windowManager.removeView(floatView);
            }
        }
        super.onDestroy();
    }

    /**
     * 添加悬浮窗
     */
    private void addFloatView() {
        // Requires API 23 or later and a granted overlay permission; otherwise nothing is added
        // and floatView stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            floatView = LayoutInflater.from(this).inflate(R.layout.view_float_video, null);
            YYVideoView videoView = (YYVideoView) floatView.findViewById(R.id.video_view);
            View closeButton = floatView.findViewById(R.id.btn_close);
            closeButton.setOnClickListener(v -> closeService(v));
            floatView.setOnTouchListener(new DragTouchListener());
            windowManager.addView(floatView, layoutParams);
        }
    }

    @SensorsDataInstrumented
    private void closeService(View view){
        // stopSelf leads to onDestroy, which removes the window and leaves the channel.
        stopSelf();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
