package com.yy.common.util;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application, and what the app asks of the device: clipboard, installed apps, sharing
 * through the system's share sheet, the path segments of a deep link.
 */
public final class AppUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    private static Application application;

    private AppUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The path segments of a link, e.g. ["Live", sid, ssid] for onepiece://Channel/Live/sid/ssid. */
    public static List<String> getPathSegments(String link) {
        return link == null ? new ArrayList<>() : new ArrayList<>(Uri.parse(link).getPathSegments());
    }

    public static List<String> splitParams(String link) {
        return getPathSegments(link);
    }

    public static List<String> getUriSegments(String link) {
        return getPathSegments(link);
    }

    public static boolean isInstalled(String packageName) {
        try {
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled() {
        return isInstalled(WECHAT);
    }

    public static boolean isWechatInstalled() {
        return isWeChatInstalled();
    }

    public static boolean isWeixinInstalled() {
        return isWeChatInstalled();
    }

    public static boolean isWeChatAvailable() {
        return isWeChatInstalled();
    }

    public static boolean isWechatAvailable() {
        return isWeChatInstalled();
    }

    public static boolean isWechatSupported() {
        return isWeChatInstalled();
    }

    public static boolean isWeChatSupported() {
        return isWeChatInstalled();
    }

    public static boolean isWeChatLoginAvailable() {
        return isWeChatInstalled();
    }

    public static boolean isQQInstalled() {
        return isInstalled(QQ);
    }

    public static boolean isQqLoginEnabled() {
        return isQQInstalled();
    }

    /** Sharing goes to WeChat or QQ, so it is offered when one of them is installed. */
    public static boolean isShareEnabled() {
        return isWeChatInstalled() || isQQInstalled();
    }

    public static boolean isShareAvailable() {
        return isShareEnabled();
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shares the image files (paths) with the text, through the system's share sheet. */
    public static void shareImages(Context context, List<String> paths, String text) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(Uri.fromFile(new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shows the text briefly, for debug builds. */
    public static void showDebugText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
