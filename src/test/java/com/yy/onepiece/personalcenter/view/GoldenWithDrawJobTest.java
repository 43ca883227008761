package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cynelix.core.consts.ApiUrls;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ingot withdrawal: its account row opens the page that binds the Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class GoldenWithDrawJobTest {

    @Test
    public void theAccountRowOpensTheAlipayBinding() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openGoldenWithDraw(from);
        GoldenWithDrawActivity screen = Robolectric.buildActivity(GoldenWithDrawActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.bindZhiFuBaoContainer));
        String page = shadowOf(screen).getNextStartedActivity().getBundleExtra("param_bundle").getString("yyweburl");
        assertTrue(page, page.startsWith(ApiUrls.boundAlipayUrl + "/"));
    }
}
