package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.mobilelive.MobileLiveProtocols;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.yyp.base.IEntClient;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager2;
import com.yy.onepiece.mobilelive.template.component.LiveSendOrderComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLivePreviewComponent;
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent;
import com.yy.onepiece.watchlive.component.popup.ChooseOrderTypePopupComponent;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** In her live room the seller fills the send-order form (name, price, photo; the server's default category), goes on and sends. */
@RunWith(RobolectricTestRunner.class)
public class SellerSendOrderJobTest {

    @Test
    public void theFilledFormGoesOnToTheNextStepWhoseSendEndsInTheCreatedProduct() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("category")
                ? "{\"success\":true,\"data\":{\"categoryId\":12,\"categoryFullPathName\":\"Jade\"}}" : "{\"code\":0,\"result\":0,\"data\":{}}");
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", base).commit();
        AppStart.consentAndInit();
        ApiUrls.appSellerCategoryUrl = base + "category";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
        KeyedPreferences.getInstance(1001L).putString("1001last_live_cover_url", "http://127.0.0.1/cover.png");
        // her live starts as in SellerStartLiveJobTest
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MobileLiveActivity live = Robolectric.buildActivity(MobileLiveActivity.class, new Intent(from, MobileLiveActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChannelTemplate template = TemplateManager2.getInstance().getCurrentTemplate();
        MobileLivePreviewComponent preview = template.getComponent(MobileLivePreviewComponent.class);
        ((EditText) preview.requireView().findViewById(R.id.etLiveTitle)).setText("Jade tonight");
        preview.requireView().findViewById(R.id.tvStartLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLiveProtocols.AuthRsp started = new MobileLiveProtocols.AuthRsp();
        started.result = new Uint32(0);
        started.sid = new Uint64(5001L);
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(started);
        idle();
        template.getComponent(MobileLiveBasicFounctionComponent.class).requireView().findViewById(R.id.iv_send_order_2).performClick();
        idle();
        LiveSendOrderComponent form = template.getComponent(MobileSendOrderPopupComponent.class).getCurrentSendOrderComponent();
        form.etOrderName.setText("Jade bangle");
        form.requireView().findViewById(R.id.ll_layout_price).performClick();
        idle();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (int key : new int[] {R.id.num_8, R.id.num_8, R.id.layout_confirm}) keyboard.findViewById(key).performClick();
        form.requireView().findViewById(R.id.iv_cover).performClick();
        idle();
        // the photo album: the menu's second button, after the screenshot and a divider
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_more)).getChildAt(2).performClick();
        idle();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bangle.png");
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()));
        shadowOf(live).receiveResult(shadowOf(live).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("key_selected_photos", photos));
        idle();
        assertEquals("价格:¥88/邮费:包邮", ((TextView) form.requireView().findViewById(R.id.et_price)).getText().toString());
        form.requireView().findViewById(R.id.quick_OnShelf).performClick();
        idle();
        ChooseOrderTypePopupComponent next = template.getComponent(ChooseOrderTypePopupComponent.class);
        assertTrue("the next step shows", next.getDialog().isShowing());
        assertEquals("Jade bangle", next.requireArguments().getString("product_name"));
        assertEquals(8800L, next.requireArguments().getLong("product_price"));
        View step = next.getDialog().getWindow().getDecorView();
        step.findViewById(R.id.tv_add_num).performClick();
        step.findViewById(R.id.bt_create_product).performClick();
        assertTrue("sending", ShadowDialog.getLatestDialog().isShowing());
        // the server's answer to the product's save, as EntCore hands it on
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSaveAndShelvesProduct(0, "", new HashMap<>());
        idle();
        assertEquals("拍品创建成功", ShadowToast.getTextOfLatestToast());
        assertFalse("the sending closes", ShadowDialog.getLatestDialog().isShowing());
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
