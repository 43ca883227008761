/*
 * Full-screen activity that draws one in-app notification banner for a NotificationEntity passed
 * in its intent. startMyself launches it, and onCreate builds the banner through ViewBuilder. It
 * then waits NOTIFICATION_SHOW_DELAY, slides the banner in from the top and schedules finish after
 * the configured show time. A GestureDetector fed from dispatchTouchEvent closes it on a left,
 * right or upward fling once the delay has passed, and ScreenClickListener may also finish it on a
 * tap. Every close goes through the overridden finish, which plays the exit animation.
 */
package com.yy.pushsvc.facknotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.R;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.template.NoficationBar;
import com.yy.pushsvc.util.PushLog;

public class NotificationActivity extends Activity {
    private static final String TAG = "NotificationActivity";
    /**
     * Read from the intent extra in onCreate. If the extra is missing it stays null, view building
     * fails and the activity finishes.
     */
    private NotificationEntity entity;
    private static final String INTENT_ENTITY = "INTENT_ENTITY";
    private GestureDetector mDetector;
    /**
     * Minimum travel in pixels along one axis for a fling to close the banner.
     */
    private static final float FLIP_DISTANCE = 50;
    private LinearLayout notification_view;
    /**
     * Captured once when the instance is constructed; a later FackManager.setFackConfig does not
     * change the show time of an already created activity.
     */
    private FakeNotificationConfig fackConfig = FackManager.getInstance().getFackConfig();
    /**
     * Milliseconds between onCreate and the banner appearing; flings inside this window are
     * ignored.
     */
    private static final long NOTIFICATION_SHOW_DELAY = 2000;//2s
    /**
     * Set in onCreate and compared against NOTIFICATION_SHOW_DELAY in onFling.
     */
    private long createTime = 0;

    /**
     * A null entity starts nothing. NEW_TASK lets a non-activity context start it, and SINGLE_TOP
     * with CLEAR_TOP reuse an instance already at the top rather than stacking a new one.
     */
    public static void startMyself(Context context, NotificationEntity entity) {
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_ENTITY, entity);
        context.startActivity(intent);
        PushLog.inst().log("NotificationActivity,startActivity()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PushLog.inst().log("NotificationActivity,onCreate()");
            createTime = System.currentTimeMillis();
            entity = (NotificationEntity) getIntent().getSerializableExtra(INTENT_ENTITY);
            // Window flags are set before setContentView so the navigation and status bar settings
            // apply when the layout appears.
            hideNavigation();
            setStatusBarColor();
            setContentView(R.layout.notification_act);
            notification_view = (LinearLayout) findViewById(R.id.notification_view);
            //适配横屏
            if (FackManager.getInstance().isLandscape(this)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) notification_view.getLayoutParams();
                layoutParams.width = getNotificationWidth();
                notification_view.setLayoutParams(layoutParams);
            }
            //适配夜间模式
            boolean isDark = new NoficationBar().isDarkNotificationBar(this);
            notification_view.setBackgroundColor(isDark ? Color.BLACK : Color.WHITE);

            final View view = ViewBuilder.getNotificationView(entity, notification_view, this);
            // A null view means ViewBuilder failed or got no entity; the activity closes without
            // sending a show report.
            if (view == null) {
                PushLog.inst().log("NotificationActivity,view=null");
                finish();
            } else {
                //显示一段时间。
                notification_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A click or fling may already have closed the activity during the
                            // delay; in that case nothing is added.
                            if (isFinishing()) {
                                return;
                            }
                            if (notification_view != null) {
                                // The 300 ms slide-in is attached just before the view is added,
                                // so it plays as the container redraws.
                                topMoveToViewLocation(notification_view, 300);
                                notification_view.addView(view);
                                // Example: with getShowTime() returning 5000, the banner closes
                                // about 7 s after onCreate, which is the 2 s delay plus the 5 s
                                // show time.
                                notification_view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        finish();
                                    }
                                }, fackConfig.getShowTime());
                                PushLog.inst().log("NotificationActivity,showTime=" + fackConfig.getShowTime());
                            }
                        } catch (Throwable th) {
                            PushLog.inst().log("NotificationActivity.erro= " + th.toString());
                        }
                    }
                }, NOTIFICATION_SHOW_DELAY);
                // The show event is sent right away, before the delayed banner actually appears.
                reportShow(entity.msgId, entity.pushId, entity.channelType);
            }

            initDetector();
        } catch (Throwable th) {
            // Any failure during setup closes the activity rather than leaving an empty
            // full-screen window.
            finish();
            PushLog.inst().log("NotificationActivity,onCreate(),erro=" + th.toString());
        }
    }

    /**
     * Sends "PushFackNotificationShow" with msgid and pushid as strings, in the same shape as the
     * arrive and click events.
     */
    private void reportShow(long msgId, String pushId, String channel) {
        Property property = new Property();
        property.putString("msgid", String.valueOf(msgId));
        property.putString("pushid", String.valueOf(pushId));
        PushReporter.getInstance().reportNotificationEventToHiido(PushMgr.getInstace().getAccount(), "PushFackNotificationShow", channel, property);
    }

    /**
     * In landscape heightPixels is the shorter side, so the result equals the banner's portrait
     * width; in portrait it is simply the screen width.
     */
    private int getNotificationWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        boolean isLand = FackManager.getInstance().isLandscape(this);
        if (isLand) {
            return displayMetrics.heightPixels;
        } else {
            return displayMetrics.widthPixels;
        }
    }

    /**
     * 先把触摸事件委托给GestureDetector处理滑动手势。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // A gesture the detector reports as handled, such as a closing fling, ends dispatch
            // here. Other events go on to normal view dispatch, where the click listener can see
            // taps.
            if (mDetector != null && mDetector.onTouchEvent(event)) {
                return true;
            }
        } catch (Throwable th) {
            PushLog.inst().log("NotificationActivity.erro= " + th.toString());
        }
        return super.dispatchTouchEvent(event);
    }

    private void initDetector() {
        mDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        // Flings during the first NOTIFICATION_SHOW_DELAY ms are ignored, so the
                        // banner cannot be dismissed before it has appeared.
                        if (System.currentTimeMillis() - createTime <= NOTIFICATION_SHOW_DELAY) {
                            return false;
                        }
                        // Example: a fling from x=300 to x=200 travels 100 px left, which is more
                        // than 50, so it closes. A downward fling is never handled and returns
                        // false.
                        if ((e1.getX() - e2.getX()) > FLIP_DISTANCE) {// 向左滑
                            PushLog.inst().log("NotificationActivity,向左滑...");
                            finish();
                            return true;
                        } else if ((e2.getX() - e1.getX()) > FLIP_DISTANCE) {// 向右滑
                            PushLog.inst().log("NotificationActivity,向右滑...");
                            finish();
                            return true;
                        } else if ((e1.getY() - e2.getY()) > FLIP_DISTANCE) {// 向上滑
                            PushLog.inst().log("NotificationActivity,向上滑...");
                            finish();
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * view顶部到viewLocation移动到原位置的移动动画
     */
    public void topMoveToViewLocation(View view, long duration) {
        // The view starts one self-height above its place (Y delta -1.0 relative to self) and
        // slides down to its layout position over duration ms. X does not move.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(duration);
        view.clearAnimation();
        // setAnimation only attaches the animation; it plays when the view is next drawn, which
        // the following addView triggers.
        view.setAnimation(mHiddenAction);
    }

    /**
     * 隐藏导航栏。
     */
    private void hideNavigation() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // IMMERSIVE keeps the navigation bar hidden after user interaction instead of revealing it
        // on the first touch.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置透明的状态栏。
     */
    private void setStatusBarColor() {
        // Drawing system bar backgrounds and clearing translucent status are required for
        // setStatusBarColor to take effect. Below Lollipop only the flags are set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushLog.inst().log("NotificationActivity,onDestroy");
    }

    @Override
    public void finish() {
        // Every close path, including swipes, clicks and the show-time timer, passes here. Each
        // one plays the same exit animation, with no enter animation for the next screen.
        super.finish();
        overridePendingTransition(0, R.anim.notification_finish_exit);
    }

}
