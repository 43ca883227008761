package com.yy.onepiece.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.product.activity.CreateOrEditProductActivity;
import com.yy.onepiece.product.component.view.IProductCategoryView;
import com.yy.onepiece.product.component.view.IProductPricePostStockView;
import com.yy.onepiece.product.logic.AuctionProductEditPresenter;
import com.yy.onepiece.product.logic.CreateAuctionProductLogic;
import com.yy.onepiece.product.logic.EditFixPriceProductLogic;
import com.yy.onepiece.ui.widget.dialog.CommonPopupDialog;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product forms a seller opens after the app's start: each page's slots hold their components, the form reads and checks its input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductFormJobTest {

    private HttpServer server;
    private volatile String detail;

    @Before
    public void start() throws Exception {
        // a server on this machine answers the detail query with what a test puts in detail, the new-user award's counts with
        // 3 buyers and 7 days, any other request with an empty success
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String json = path.endsWith("/getProductDetail") ? detail
                    : path.endsWith("/countSellerNewBuyerRelations") ? "{\"code\":0,\"data\":{\"newBuyerCount\":3,\"expireDays\":7}}"
                    : "{\"code\":0,\"success\":true,\"data\":[]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.pointServicesAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CreateOrEditProductActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the product form is started", next);
        CreateOrEditProductActivity screen = Robolectric.buildActivity(CreateOrEditProductActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void editingAFixedPriceProductOpensWithItsComponentsInTheirSlots() throws Exception {
        detail = "{\"code\":0,\"data\":{\"productSeq\":\"P1\",\"skuSeq\":\"S1\",\"skuName\":\"和田玉手镯\",\"price\":150000,\"stock\":2}}";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openEditProductDefault(from, "P1", "S1", false);
        CreateOrEditProductActivity screen = open(from);
        assertTrue(screen.getLogic() instanceof EditFixPriceProductLogic);
        assertNotNull("the title and photo component stands in its slot", screen.findViewById(R.id.etTitle));
        assertNotNull("the publish component stands in its slot", screen.findViewById(R.id.bt_save));
        EditText title = screen.findViewById(R.id.etTitle);
        waitFor(() -> title.length() > 0);
        assertEquals("the server's name fills the title", "和田玉手镯", title.getText().toString());
    }

    @Test
    public void publishingAnEditedFixedPriceProductWithNoPictureAsksForAPicture() throws Exception {
        detail = "{\"code\":0,\"data\":{\"productSeq\":\"P1\",\"skuSeq\":\"S1\",\"skuName\":\"和田玉手镯\",\"price\":150000,\"stock\":2}}";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openEditProductDefault(from, "P1", "S1", false);
        CreateOrEditProductActivity screen = open(from);
        EditText title = screen.findViewById(R.id.etTitle);
        waitFor(() -> title.length() > 0);

        screen.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请添加商品图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBuyRestrictionPickedInItsSelectorShowsOnTheForm() throws Exception {
        detail = "{\"code\":0,\"data\":{\"productSeq\":\"P1\",\"skuSeq\":\"S1\",\"skuName\":\"和田玉手镯\",\"price\":150000,\"stock\":2}}";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openEditProductDefault(from, "P1", "S1", false);
        CreateOrEditProductActivity screen = open(from);
        EditText title = screen.findViewById(R.id.etTitle);
        waitFor(() -> title.length() > 0); // the server's detail, which sets the restriction too, has come

        screen.findViewById(R.id.rl_buy_restriction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog selector = ShadowDialog.getLatestDialog();
        selector.findViewById(R.id.rbShopNewGuest).performClick();
        selector.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("限店铺新人购买", ((TextView) screen.findViewById(R.id.tv_restriction_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTapOnTheFormsNewUserAwardShowsTheServersCountsInsideTheWindowOnAPhone() throws Exception {
        detail = "{\"code\":0,\"data\":{\"productSeq\":\"P1\",\"skuSeq\":\"S1\",\"skuName\":\"和田玉手镯\",\"price\":150000,\"stock\":2}}";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openEditProductDefault(from, "P1", "S1", false);
        CreateOrEditProductActivity screen = open(from);
        EditText title = screen.findViewById(R.id.etTitle);
        waitFor(() -> title.length() > 0);

        // the trade service's address is a stored setting, empty here: the counts' address points at the server
        ApiUrls.sellerNewBuyerRelationsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/user/countSellerNewBuyerRelations";

        // the seller scrolls the form down to 新人奖励 and taps it
        View tip = screen.findViewById(R.id.newUserTip);
        tip.requestRectangleOnScreen(new Rect(0, 0, tip.getWidth(), tip.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        ChatLineTapJobTest.tap(screen, tip);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("新人奖励 took the tap and opens the award", next);
        OneFragmentActivity award = Robolectric.buildActivity(OneFragmentActivity.class, next).setup().visible().get();
        waitFor(() -> award.findViewById(R.id.dayText) != null && ((TextView) award.findViewById(R.id.dayText)).length() > 0);
        TextView count = award.findViewById(R.id.count);
        TextView days = award.findViewById(R.id.dayText);
        assertEquals("当前共占领了3个用户的首页置顶资源位", count.getText().toString());
        assertEquals("每个资源位7天有效", days.getText().toString());
        int bottom = award.getWindow().getDecorView().getHeight();
        for (TextView line : new TextView[] {count, days}) {
            int[] at = new int[2];
            line.getLocationInWindow(at);
            assertTrue(line.getText() + " is shown", line.isShown() && line.getHeight() > 0);
            assertTrue(line.getText() + " lies inside the window", at[1] >= 0 && at[1] + line.getHeight() <= bottom);
        }
    }

    @Test
    public void aCertificatePickedInThePickerTheFormOpensShowsOnTheForm() throws Exception {
        detail = "{\"code\":0,\"data\":{\"productSeq\":\"P1\",\"skuSeq\":\"S1\",\"skuName\":\"和田玉手镯\",\"price\":150000,\"stock\":2}}";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openEditProductDefault(from, "P1", "S1", false);
        CreateOrEditProductActivity screen = open(from);
        EditText title = screen.findViewById(R.id.etTitle);
        waitFor(() -> title.length() > 0);

        screen.findViewById(R.id.certificateContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.certificateList);
        assertNotNull("the certificate picker is open", rows);
        // the service's certificate list: one certificate (id, name, price, default, type), then the empty extend
        ProtocolPacker body = new ProtocolPacker().pushInt(0).pushString("").pushInt(1)
                .pushLong(7L).pushString("国检证书").pushLong(2000L).pushBool(false).pushInt(1).pushInt(0);
        SvcAnswer.deliver(7113, 33, body);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("鉴定说明", ((TextView) rows.getChildAt(0).findViewById(R.id.instructionEntranceTv)).getText().toString());
        TextView certificate = rows.getChildAt(1).findViewById(R.id.certificateTxt);
        assertEquals("国检证书", certificate.getText().toString());

        ChatLineTapJobTest.tap(picker, certificate);
        assertFalse("the picker closes with the pick", picker.isShowing());
        assertEquals("国检证书", ((TextView) screen.findViewById(R.id.certificateTxt)).getText().toString());
    }

    @Test
    public void editingAnAuctionProductWhoseDetailCantBeHadCloses() throws Exception {
        detail = "{\"code\":2,\"message\":\"商品已删除\"}";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openEditProductAuction(from, "P2", "S2", true, false);
        CreateOrEditProductActivity screen = open(from);
        assertTrue(screen.getLogic() instanceof AuctionProductEditPresenter);

        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void creatingAnAuctionProductWithATitleButNoPictureAsksForAPictureOnItsFirstPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openCreateProductFromFragment(from, null, new ArrayList<>(), 2);
        CreateOrEditProductActivity screen = open(from);
        assertTrue(screen.getLogic() instanceof CreateAuctionProductLogic);

        ((EditText) screen.findViewById(R.id.etTitle)).setText("翡翠摆件");
        screen.findViewById(R.id.nextPage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("拍卖商品请至少上传1张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getSupportFragmentManager().getFragments().get(1).isHidden());

        // the asked-for picture: a tap on the form's add cell opens the picture choice
        RecyclerView pics = screen.findViewById(R.id.picList);
        ChatLineTapJobTest.tap(screen, pics.getChildAt(0).findViewById(R.id.layout_add_pic));
        java.util.function.BooleanSupplier choiceOpen = () -> ShadowDialog.getLatestDialog() instanceof CommonPopupDialog
                && ShadowDialog.getLatestDialog().isShowing();
        waitFor(choiceOpen);
        assertTrue("the picture choice is open", choiceOpen.getAsBoolean());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aNewAuctionProductsRulesDialogIsAgreedToByATapOnItsButtonOnAPhone() throws Exception {
        // a seller's first auction form (the class's other tests may have opened one)
        com.yy.common.util.prefs.CommonPreferences.getInstance().setBoolean("pref_product_policy_shown", false);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openCreateProductFromFragment(from, null, new ArrayList<>(), 2);
        CreateOrEditProductActivity screen = open(from);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog rules = ShadowDialog.getLatestDialog();
        View agree = rules.findViewById(R.id.btnOk);
        assertEquals("同意并遵守", ((TextView) agree).getText().toString());

        ChatLineTapJobTest.tap(rules, agree);
        assertFalse("the rules dialog closes", rules.isShowing());
        assertTrue(((android.widget.CheckBox) screen.findViewById(R.id.cbAgreePolicy)).isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFixedPriceProductWithAPictureAndATwoLineDescriptionReachesPage2ByATapOnNextOnAPhone() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add("http://127.0.0.1:" + server.getAddress().getPort() + "/jade.jpg");
        NavigationUtils.openCreateProductFromFragment(from, null, pictures, 1);
        CreateOrEditProductActivity screen = open(from);
        ((EditText) screen.findViewById(R.id.etTitle)).setText("和田玉手镯");
        ((EditText) screen.findViewById(R.id.etDesc)).setText("籽料原石\n附证书");
        // the category and the price, stock and postage as their pickers hand them to the form
        screen.getLogic().findFragment(0, IProductCategoryView.class).setProductCategory(5L, "玉石");
        screen.getLogic().findFragment(0, IProductPricePostStockView.class).setProductStockExpressPrice(2L, 0L, 150000L);
        shadowOf(Looper.getMainLooper()).idle();

        ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.nextPage));
        // a new seller's 下一步 first asks for the commission; a tap on the dialog's 确定 takes it
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk) != null);
        Dialog rate = ShadowDialog.getLatestDialog();
        View ok = rate.findViewById(R.id.dialogOk);
        assertNotNull("下一步 took the tap and asks for the commission", ok);
        ChatLineTapJobTest.tap(rate, ok);
        waitFor(() -> !screen.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertFalse("page 2 shows", screen.getSupportFragmentManager().getFragments().get(1).isHidden());
    }
}
