package com.yy.onepiece.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.bean.ShopMediaInfo;
import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.javascript.JsBridge;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.view.ShopSettingsActivity;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.web.JsSupportWebActivity;
import com.yy.onepiece.web.WebViewFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Adding a certificate picture in the shop settings after the app's start: a device photo tapped in the picker opens large, and its confirm puts it among the shop's certificates. A photo a web page picks reaches the page and stays on the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerJobTest {

    /** The device's media store, holding one photo. */
    public static class DeviceMedia extends ContentProvider {
        static String photoPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, photoPath, "1", "Camera", 1000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aPhotoConfirmedInItsPreviewShowsAmongTheShopCertificates() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"data\":{\"medias\":[]}}");
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            ApiUrls.storeSettingInfoUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/user/store/queryStoreSettingInfo";
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certificate.png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3F7F5F);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            DeviceMedia.photoPath = photo.getAbsolutePath();
            Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openShopSettings(from);
            ShopSettingsActivity settings = Robolectric.buildActivity(ShopSettingsActivity.class, shadowOf(from).getNextStartedActivity())
                    .setup().visible().get();
            RecyclerView certificates = settings.findViewById(R.id.rcy_shop_certificate);
            MultiTypeAdapter certificateAdapter = (MultiTypeAdapter) certificates.getAdapter();
            List<?> before = certificateAdapter.getItems();
            for (int i = 0; i < 100 && certificateAdapter.getItems() == before; i++) { // the shop's info, over HTTP, sets its list
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            certificates.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择手机相册").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent pick = shadowOf(settings).getNextStartedActivity();
            PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().visible().get();
            View confirm = previewFirstPhoto(picker);
            assertTrue("the preview's confirm is on screen", confirm.getGlobalVisibleRect(new Rect()));
            confirm.performClick();
            assertTrue(picker.isFinishing());
            shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            for (int i = 0; i < 100 && !(certificateAdapter.getItems().get(0) instanceof ShopMediaInfo); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();

            ShopMediaInfo added = (ShopMediaInfo) certificateAdapter.getItems().get(0);
            assertEquals(photo.getAbsolutePath(), added.getUrl());
            assertTrue(certificates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover)
                    .getGlobalVisibleRect(new Rect()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aPhotoPickedForAWebPageReachesThePageAndStaysOnTheDevice() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DeviceMedia.photoPath = photo.getAbsolutePath();
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWebPageSimple(from, "about:blank");
        JsSupportWebActivity page = Robolectric.buildActivity(JsSupportWebActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ((JsBridge) shadowOf(web.webView).getJavascriptInterface("AndroidJSInterfaceV2"))
                .invoke("ui", "onePieceSelectPhoto", "{\"selectType\":\"1\"}", "onPicked");
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(page).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().visible().get();
        previewFirstPhoto(picker).performClick();
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String js = "";
        for (int i = 0; i < 100 && !js.contains("'onPicked'"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            js = String.valueOf(shadowOf(web.webView).getLastLoadedUrl());
        }

        assertTrue(js, js.contains("'onPicked'"));
        assertTrue("the picked photo stays on the device", photo.exists());
    }

    /** Waits for the picker's grid, taps its first photo and returns the confirm of the preview that opens. */
    private static View previewFirstPhoto(PhotoPickerActivity picker) throws InterruptedException {
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        grid.getChildAt(0).findViewById(R.id.ivPhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = picker.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1).getView().findViewById(R.id.tv_action);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
