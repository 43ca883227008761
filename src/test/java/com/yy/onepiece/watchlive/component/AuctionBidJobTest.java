package com.yy.onepiece.watchlive.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.dialog.LoginPopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The auction bubble of a live room, hosted in the app's one-fragment screen: a viewer who has not signed in taps to
 * bid and is asked to sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionBidJobTest {

    @Test
    public void aTapToBidWithoutSigningInOpensTheSignInPopup() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OneFragmentActivity.launch(from, AuctionComponent.class);
        Intent intent = shadowOf(from).getNextStartedActivity();
        OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View bubble = screen.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView();

        assertFalse(ShadowDialog.getLatestDialog() instanceof LoginPopupDialog);

        bubble.findViewById(R.id.tvAuctionState).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginPopupDialog);
        assertTrue(dialog.isShowing());
    }
}
