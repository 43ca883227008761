/*
 * Decides whether the system notification bar is dark by rendering a default notification layout
 * off-screen, reading the title text color and checking whether it lies far from black in RGB
 * space. isDarkNotificationBar asks getNotificationTitleColor, which either inflates the compat
 * layout or applies a platform builder's RemoteViews. Both paths fall back to a depth-first walk
 * by iteratorView when no view has android.R.id.title. A failure at any level becomes black, so
 * the bar is then reported as not dark.
 */
package com.yy.pushsvc.template;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.yy.pushsvc.util.PushLog;

import java.util.ArrayList;
import java.util.List;

public class NoficationBar {
    /**
     * Euclidean RGB distance from black below which a title color counts as black; the largest
     * possible distance, black to white, is about 441.7.
     */
    private static final double COLOR_THRESHOLD = 180.0;
    private static final String TAG = "NoficationBar";
    /**
     * Marker text written into the title so the tree walk can recognise the rendered title view by
     * its text.
     */
    private static String DUMMY_TITLE = "DUMMY_TITLE";
    private int titleColor;

    public boolean isDarkNotificationBar(Context context) {
        // Stays false when the color lookup throws, so errors report a light bar.
        boolean bAdopt = false;
        try {
            bAdopt = !isColorSimilar(Color.BLACK, getNotificationTitleColor(context));
        } catch (Exception e) {
            e.printStackTrace();
            PushLog.inst().log("NoficationBar.templateNotificationIntercept() exception:" + e);
        }
        return bAdopt;
    }

    /**
     * Activity contexts below API 24 inflate the compat layout directly. Other cases apply a platform
     * builder's RemoteViews. Any throwable yields 0, which counts as black.
     */
    private int getNotificationTitleColor(Context context) {
        int textColor = 0;
        try {
            if (context instanceof Activity && Build.VERSION.SDK_INT < 24) {
                textColor = getNotificationColorCompat(context);
            } else {
                textColor = getNotificationColorInternal(context);
            }

        } catch (Throwable e) {
            PushLog.inst().log("NoficationBar,getNotificationTitleColor ,erro =" + e);
        }
        return textColor;
    }

    private boolean isColorSimilar(int color1, int color2) {
        double distance = 0;
        color1 |= 0xff000000;  //不考虑透明度
        color2 |= 0xff000000;

        try {
            int dr = Color.red(color1) - Color.red(color2);
            int dg = Color.green(color1) - Color.green(color2);
            int db = Color.blue(color1) - Color.blue(color2);
            distance = Math.sqrt(dr * dr + dg * dg + db * db);
        } catch (Throwable e) {
            PushLog.inst().log("NoficationBar,isColorSimilar ,erro =" + e);
        }
        // Example: a white title gives |dr| = |dg| = |db| = 255 and a distance of about 441.7,
        // which is not similar, so the bar is dark. Gray 100,100,100 gives about 173.2, under 180,
        // so it counts as black.
        return distance < COLOR_THRESHOLD;
    }

    private int getNotificationColorInternal(Context context) {
        try {
            // Title and text both carry the marker, so in the fallback walk every matching
            // TextView overwrites titleColor and the last one in pre-order wins.
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(DUMMY_TITLE);
            builder.setContentText(DUMMY_TITLE);
            RemoteViews remoteViews = null;
            // API 24 and up build the content view directly, 16 to 23 read it from a built
            // notification, and older levels leave it null and return black.
            if (Build.VERSION.SDK_INT >= 24) {
                remoteViews = builder.createContentView();
            } else if (Build.VERSION.SDK_INT >= 16) {
                remoteViews = builder.build().contentView;
            }
            if (remoteViews == null) {
                return Color.BLACK;
            }
            // apply inflates the RemoteViews into real views with the FrameLayout only as parent;
            // nothing is attached to a window.
            ViewGroup localView = (ViewGroup) remoteViews.apply(context, new FrameLayout(context));
            TextView textView = localView.findViewById(android.R.id.title);
            if (textView == null) {
                iteratorView(localView, new Filter() {
                    @Override
                    public void filter(View view) {
                        if (view instanceof TextView) {
                            TextView text = (TextView) view;
                            if (DUMMY_TITLE.equals(text.getText().toString())) {
                                titleColor = text.getCurrentTextColor();
                            }
                        }
                    }
                });
                return titleColor;
            } else {
                return textView.getCurrentTextColor();
            }
        } catch (Throwable e) {
            PushLog.inst().log("NoficationBar,getNotificationColorInternal ,erro =" + e);
        }
        return Color.BLACK;
    }


    private int getNotificationColorCompat(Context context) {
        // The empty compat notification serves only to learn the content view's layout id, which
        // is then inflated with no parent.
        Notification notification = new NotificationCompat.Builder(context).build();
        if (notification == null || notification.contentView == null) {
            return Color.BLACK;
        }

        int layoutId = notification.contentView.getLayoutId();
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);

        TextView textView = localView.findViewById(android.R.id.title);
        if (textView == null) {
            final List<TextView> views = new ArrayList<TextView>();
            iteratorView(localView, new Filter() {
                @Override
                public void filter(View view) {
                    if (view instanceof TextView) {
                        views.add((TextView) view);
                    }
                }
            });

            // The largest text is taken as the title
            int size = views.size();
            // Strict > keeps the first of several equal text sizes. With no TextView at all,
            // get(0) throws and getNotificationTitleColor turns that into 0.
            float max = Integer.MIN_VALUE;
            int maxIndex = 0;
            for (int i = 0; i < size; i++) {
                float textSize = views.get(i).getTextSize();
                if (textSize > max) {
                    max = textSize;
                    maxIndex = i;
                }
            }
            views.get(maxIndex).setText(DUMMY_TITLE);
            return views.get(maxIndex).getCurrentTextColor();
        } else {
            return textView.getCurrentTextColor();
        }
    }


    private void iteratorView(View view, Filter filter) {
        if (view == null || filter == null) {
            return;
        }
        // Pre-order walk: the filter sees each group before its children and visits every view
        // once; recursion depth equals the tree depth.
        filter.filter(view);
        if (view instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) view;
            int cout = rootView.getChildCount();
            for (int i = 0; i < cout; i++) {
                iteratorView(rootView.getChildAt(i), filter);
            }
        }
    }

    /**
     * Callback that iteratorView invokes for each visited view.
     */
    interface Filter {
        void filter(View view);
    }
}
