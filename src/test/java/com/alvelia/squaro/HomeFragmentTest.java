/*
 * Checks, under Robolectric, the promotion dialog that appears once MainActivity starts on its
 * Home screen. The dialog must survive the back key, close on its "no" button, and have its
 * download button open a store link. That link is the market URI by default, or the https page
 * when nothing can handle the market URI. Both tests fetch the most recent dialog through
 * ShadowDialog, so they rely on the dialog being shown during activity setup.
 */
package com.alvelia.squaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The two data URIs the download button is expected to open, tried in this order.
     */
    private static final String MARKET = "market://details?id=com.example.otherapp";
    private static final String HTTPS = "https://play.google.com/store/apps/details?id=com.example.otherapp";

    @Test
    public void promotionDialogIgnoresBackAndClosesOnNo() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // A full press, down then up, is sent so that handling on either event is covered.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.button_no_easy_story).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadOpensMarketThenHttpsWhenMarketHasNoHandler() {
        // Activity resolution is not checked yet, so startActivity just records the intent and the
        // first click yields the market URI.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_download_easy_story).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(MARKET, started.getDataString());

        // From here, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Because only the https intent gets a handler below, the
        // market attempt fails and the click must fall back to https.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Shadows.shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(HTTPS)), browser);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_download_easy_story).performClick();
        started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(HTTPS, started.getDataString());
    }
}
