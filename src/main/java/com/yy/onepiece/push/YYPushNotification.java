/*
 * Builds and posts system notifications from NotifyInfo. Each message type picks a notification
 * id, a title and a MainActivity PendingIntent. For types 0 and 1, layout and picture URLs decide
 * whether an image is first downloaded on an AsyncTask. When that happens the notification is
 * posted only once the download callback runs, as a big picture, a custom layout or with a large
 * icon. A null bitmap falls back to a plain notification. Every path ends in
 * NotificationManager.notify, and on SDK 21 and above most paths write the notification color
 * field by reflection.
 */
package com.yy.onepiece.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BitmapUtils;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.NotificationStyleUtil;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.push.bean.NotifyInfo;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p> 推送通知 </p>
 */
public class YYPushNotification {
    public static String LOG_TAG = "YYPushNotification";

    private static String CHANNEL_ID = "push";

    private static YYPushNotification instance = null;

    /**
     * Lazily creates one shared instance, synchronized so concurrent first calls cannot build two.
     */
    public static synchronized YYPushNotification getInstance() {
        if (instance == null) {
            instance = new YYPushNotification();
        }
        return instance;
    }

    /**
     * Show Notification for the push message, downloading its picture first when the layout needs one.
     */
    public void showNotification(final Context context, final NotifyInfo notifyInfo) {
        final int pushId;
        String pushTitle = "";
        if (notifyInfo.type == 0) {
            // getAndAdd returns the previous value, so each type 0 push gets a new id and earlier
            // ones stay in the bar.
            pushId = PushConfig2.getInstance().pushIdSeq.getAndAdd(1);
            if (notifyInfo.pushTitle != null && notifyInfo.pushTitle.length() > 0) {
                pushTitle = notifyInfo.pushTitle;
            } else {
                pushTitle = context.getString(R.string.str_notify_combine);
            }
        } else if (notifyInfo.type == 2) {
            // Type 2 reuses the current msgIdSeq value without incrementing it, so a new IM
            // notification replaces the previous one with the same id.
            pushId = PushConfig2.getInstance().msgIdSeq.get();
            if (!NumberParser.isBlank(notifyInfo.pushText)) {
                pushTitle = notifyInfo.pushText;
            } else {
                // The template's %d is replaced with connectState; a connectState of 3 turns "%d"
                // into "3".
                pushTitle = context.getString(R.string.str_notify_im_msg_tip).replace("%d", String.valueOf(PushConfig2.getInstance().connectState));
            }
        } else {
            // Types other than 0 and 2 keep an empty title here; type 1 sets its own title further
            // down.
            pushId = PushConfig2.getInstance().retryCounter.getAndAdd(1);
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("info", notifyInfo);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top rather than stacking
        // a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // pushId is also the request code, so distinct ids keep separate PendingIntents with their
        // own info. FLAG_UPDATE_CURRENT refreshes the extras when an id repeats, as happens with
        // type 2.
        PendingIntent contentIntent = PendingIntent.getActivity(context, pushId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notifyBuilder
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_ALL);


        final String title = pushTitle;
        // title was fixed before type 1 replaced pushTitle, so the downloads below use
        // noticeTitle, which holds the type 1 title.
        if (notifyInfo.type == 0 || notifyInfo.type == 1) {
            if (notifyInfo.type == 0) {
                notifyBuilder
                        .setContentTitle(title)
                        .setTicker(notifyInfo.pushText)
                        .setContentText(notifyInfo.pushText);
            } else {
                if (notifyInfo.pushTitle != null && notifyInfo.pushTitle.length() > 0) {
                    pushTitle = notifyInfo.pushTitle;
                } else {
                    pushTitle = context.getString(R.string.str_notify_system);
                }
                notifyBuilder
                        .setContentTitle(pushTitle)
                        .setTicker(notifyInfo.pushText)
                        .setContentText(notifyInfo.pushText);
            }


            // 下载通知图片
            final String noticeTitle = pushTitle;
            final String content = notifyInfo.pushText;
            final int id = pushId;
            LogHelper.info(LOG_TAG, "layout:" + notifyInfo.layout + " largeThumbUrl:" + notifyInfo.largeThumbUrl +
                    " photourl:" + notifyInfo.photoUrl + "android.os.Build.VERSION.SDK_INT:" + android.os.Build.VERSION.SDK_INT);
            // Branch order matters. A layout 2 message off Wi-Fi, or one without largeThumbUrl,
            // falls into the third branch and only gets a large icon from photoUrl. A layout 3
            // message without photoUrl falls through to the plain notification.
            if (notifyInfo.layout == 3 && notifyInfo.photoUrl != null && notifyInfo.photoUrl.length() > 0) {
                BitmapDownloadTask mBitmapDownloadTask = new BitmapDownloadTask(new ExecuteResultListener() {
                    @Override
                    public void onPostExecute(Bitmap result) {
                        if (notifyBuilder != null) {
                            // AsyncTask delivers onPostExecute on the main thread, so the
                            // notification is built and posted there after the download.
                            buildCustomStyle(context, notifyBuilder, result, noticeTitle, content, id);
                        } else {
                            LogHelper.error(LOG_TAG, " mBuilder null ");
                        }
                    }
                });
                // execute receives this String[] itself as its varargs array, which keeps the
                // String[] cast in doInBackground valid.
                mBitmapDownloadTask.execute(new String[]{notifyInfo.photoUrl});
            } else if (notifyInfo.layout == 2 && notifyInfo.largeThumbUrl != null && notifyInfo.largeThumbUrl.length() > 0 &&
                    NetworkUtils.isWifiActive(context)) {
                BitmapDownloadTask mBitmapDownloadTask = new BitmapDownloadTask(new ExecuteResultListener() {
                    @Override
                    public void onPostExecute(Bitmap result) {
                        if (notifyBuilder != null) {
                            buildLargeStyle(context, notifyBuilder, result, noticeTitle, content, id);
                        } else {
                            LogHelper.error(LOG_TAG, " mBuilder null ");
                        }
                    }
                });
                mBitmapDownloadTask.execute(new String[]{notifyInfo.largeThumbUrl});
            } else if (notifyInfo.layout >= 1 && notifyInfo.photoUrl != null && notifyInfo.photoUrl.length() > 0) {
                BitmapDownloadTask mBitmapDownloadTask = new BitmapDownloadTask(new ExecuteResultListener() {
                    @Override
                    public void onPostExecute(Bitmap result) {
                        if (notifyBuilder != null) {
                            setLargeIconBitmap(notifyBuilder, result);
                            showNotify(context, notifyBuilder, id);
                        } else {
                            LogHelper.error(LOG_TAG, " mBuilder null ");
                        }
                    }
                });
                mBitmapDownloadTask.execute(new String[]{notifyInfo.photoUrl});
            } else {
                // No usable picture: post at once with text only.
                showNotify(context, notifyBuilder, pushId);
            }
        } else if (notifyInfo.type == 2) {
            // Type 2 shows only the title, also used as ticker, with no content text.
            notifyBuilder
                    .setContentTitle(title)
                    .setTicker(title);
            showNotify(context, notifyBuilder, pushId);
        } else {
            // Any other type uses pushTitle directly, even if it is null.
            notifyBuilder
                    .setContentTitle(notifyInfo.pushTitle)
                    .setTicker(notifyInfo.pushText)
                    .setContentText(notifyInfo.pushText);
            showNotify(context, notifyBuilder, pushId);
        }
    }

    /**
     * Layout 3 path. It uses BigPictureStyle when NotificationStyleUtil allows it, and otherwise
     * sets the custom collapsed view layout_push_notify. Any Throwable while building or posting
     * the custom view falls back to BigPictureStyle, and a null bitmap posts the plain
     * notification.
     */
    private void buildCustomStyle(Context context, NotificationCompat.Builder notifyBuilder, Bitmap result, String title, String content, int id) {
        if (result != null) {

            boolean supportBigPicture = false;
            try {
                // An exception from the style check leaves supportBigPicture false, so the custom
                // layout is tried.
                supportBigPicture = NotificationStyleUtil.useBigPictureStyle();
            } catch (Exception e) {
                LogHelper.error(LOG_TAG, "buildCustomStyle:" + e.getMessage());
            }
            if (supportBigPicture) {
                notifyBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .setSummaryText(content)
                        .bigPicture(result));
                showNotify(context, notifyBuilder, id);
            } else {
                try {
                    // get layout
                    RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.layout_push_notify);

                    // set icon
                    bigContentView.setImageViewBitmap(R.id.playing_thumb, result);
                    // set content and title
                    bigContentView.setTextViewText(R.id.notify_title, title);
                    bigContentView.setTextViewText(R.id.notify_content, content);
                    // setContent replaces the collapsed content view with this layout.
                    notifyBuilder.setContent(bigContentView);

                    Notification notification = notifyBuilder.build();

                    // for Android 5.0 to set notification color
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        try {
                            Field field = notification.getClass().getDeclaredField("color");
                            field.setAccessible(true);
                            // This path calls notify itself and skips showNotify, so it sets the
                            // color here.
                            field.set(notification, context.getResources().getColor(R.color.color_yellow));
                        } catch (Throwable ex) {
                            LogHelper.error(LOG_TAG, "set android5.0 notify background color error");
                        }
                    }
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(id, notification);

                } catch (Throwable ex) {
                    LogHelper.error(LOG_TAG, "send bigContentView error");

                    notifyBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                    .setSummaryText(content)
                                    .bigPicture(result)
                    );
                    showNotify(context, notifyBuilder, id);
                }
            }
        } else {
            LogHelper.warn(LOG_TAG, " get bitmap null ");
            showNotify(context, notifyBuilder, id);
        }
    }

    /**
     * Layout 2 path. It matches buildCustomStyle, except that its custom view, layout_notification
     * with a time stamp, is set as the expanded bigContentView after build and the collapsed view
     * stays standard.
     */
    private void buildLargeStyle(Context context, NotificationCompat.Builder notifyBuilder, Bitmap result, String title, String content, int id) {
        if (result != null) {

            boolean supportBigPicture = false;
            try {
                supportBigPicture = NotificationStyleUtil.useBigPictureStyle();
            } catch (Exception e) {
                LogHelper.error(LOG_TAG, "buildLargeStyle:" + e.getMessage());
            }
            if (supportBigPicture) {
                notifyBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .setSummaryText(content)
                        .bigPicture(result));
                showNotify(context, notifyBuilder, id);
            } else {
                try {
                    // "kk:mm" is a 24-hour clock time, for example 13:05.
                    CharSequence formattedTime = DateFormat.format("kk:mm", System.currentTimeMillis());

                    // Create remote view layout for the big notification.
                    RemoteViews bigContentView = new RemoteViews(
                            context.getPackageName(), R.layout.layout_notification);

                    bigContentView.setImageViewBitmap(R.id.player_thumb, result);
                    // set the title and subtitle
                    bigContentView.setTextViewText(R.id.notify_title,
                            title);
                    bigContentView.setTextViewText(R.id.notify_content,
                            content);
                    bigContentView.setTextViewText(R.id.notify_time, formattedTime);

                    Notification notification = notifyBuilder.build();
                    // bigContentView is assigned on the built Notification because the builder did
                    // not receive it.
                    notification.bigContentView = bigContentView;

                    // for Android 5.0 to set notification color
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        try {
                            Field field = notification.getClass().getDeclaredField("color");
                            field.setAccessible(true);
                            field.set(notification, context.getResources().getColor(R.color.color_yellow));
                        } catch (Throwable ex) {
                            LogHelper.error(LOG_TAG, "set android5.0 notify background color error");
                        }
                    }
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(id, notification);

                } catch (Throwable ex) {
                    LogHelper.error(LOG_TAG, "send bigContentView error");

                    notifyBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                    .setSummaryText(content)
                                    .bigPicture(result)
                    );
                    showNotify(context, notifyBuilder, id);
                }
            }
        } else {
            showNotify(context, notifyBuilder, id);
            LogHelper.warn(LOG_TAG, " get bitmap null ");
        }
    }

    /**
     * Sides below 240 px use processSmallBitmap, otherwise processLargeBitmap; a 200x150 image
     * takes the small path. A 0x0 image fails max > 0 and takes the large path. A null result or
     * an exception falls back to the raw bitmap.
     */
    private void setLargeIconBitmap(NotificationCompat.Builder notifyBuilder, Bitmap result) {
        if (result == null) {
            LogHelper.error(LOG_TAG, " bitmap null ");
            return;
        }
        try {
            Bitmap bitmap = null;
            int width = result.getWidth();
            int height = result.getHeight();
            int max = width > height ? width : height;
            if (max > 0 && max < 240) {
                bitmap = BitmapUtils.processSmallBitmap(result, true);
            } else {
                bitmap = BitmapUtils.processLargeBitmap(result, true);
            }
            if (bitmap != null) {
                notifyBuilder.setLargeIcon(bitmap);
            } else {
                notifyBuilder.setLargeIcon(result);
            }
        } catch (Exception e) {
            notifyBuilder.setLargeIcon(result);
        }
    }

    /**
     * Show Notification
     */
    @SuppressWarnings({"deprecation"})
    private void showNotify(Context context, NotificationCompat.Builder notifyBuilder, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // case for android-5.0.0 notification api changed
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Notification notification = notifyBuilder.build();
            try {
                Field field = notification.getClass().getDeclaredField("color");
                field.setAccessible(true);
                field.set(notification, context.getResources().getColor(R.color.color_yellow));
            } catch (Throwable ex) {
                LogHelper.error(LOG_TAG, "set android5.0 notify background color error");
            }
            LogHelper.info(LOG_TAG, "set android5.0 notify id:" + id);
            manager.notify(id, notification);
        } else {
            LogHelper.info(LOG_TAG, "set notify id:" + id);
            manager.notify(id, notifyBuilder.build());
        }
    }

    /**
     * SDK 21 and above get a separate drawable for the small icon.
     */
    private int getSmallIcon() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            return R.drawable.yj_launcher_lollipop;
        } else {
            return R.mipmap.ic_launcher_onepiece;
        }
    }

    public interface ExecuteResultListener {
        void onPostExecute(Bitmap result);
    }

    /**
     * Raw AsyncTask that downloads one image URL in the background and hands the decoded Bitmap,
     * or null, to the listener on the main thread.
     */
    public class BitmapDownloadTask extends AsyncTask {

        private ExecuteResultListener listener;
        private Bitmap bitmap;

        public BitmapDownloadTask(ExecuteResultListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((Bitmap) result);
        }

        protected void deliverResult(Bitmap result) {
            if (listener != null) {
                listener.onPostExecute(result);
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return downloadBitmap((String[]) objects);
        }

        /**
         * Only params[0] is used. A null or empty URL, a non-200 response, an undecodable stream
         * or any exception gives null.
         */
        protected Bitmap downloadBitmap(String... params) {
            String url = params[0];
            LogHelper.info(LOG_TAG, "GetBitmapAsyncTask doInBackground get:" + url);
            if (url != null && url.length() > 0) {
                try {
                    URL mURL = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
                    try {
                        // Allows 5 s to connect and 15 s to read, so a slow server delays the
                        // notification by up to about 20 s.
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(15000);
                        conn.setRequestMethod("GET");
                        if (conn.getResponseCode() == 200) {
                            InputStream inputStream = conn.getInputStream();
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        }
                    } finally {
                        // The connection is closed whether decoding succeeds or throws.
                        conn.disconnect();
                    }

                } catch (Exception e) {
                    LogHelper.error(LOG_TAG, e.toString());
                    bitmap = null;
                }
            }
            return bitmap;
        }
    }
}
