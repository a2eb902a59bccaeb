/*
 * Robolectric tests of the app's start. They check which of the consent and main layouts shows,
 * and what the consent buttons, the back key and a switched-off GPS provider lead to. Each test
 * builds its own App; the second argument of start picks the consent page or the main page, as the
 * first two tests show. Native graphics mode lets the first test paint the real window into a
 * bitmap and save it as target/screen.png. Dialogs are fetched from Robolectric's record of the
 * latest one shown, so each check reads the dialog that appeared last.
 */
package com.ftdi.allsensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The program's start: the launcher, the loading screen, then consent or the main page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void firstRunShowsConsentPageAndSavesTheScreen() throws Exception {
        App app = App.start(false, false);
        assertEquals(View.VISIBLE, app.fragment.agreePageLayout.getVisibility());
        assertEquals(View.GONE, app.fragment.mainPageLayout.getVisibility());

        app.idle(1);
        View screen = app.activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the decor view must already be
        // measured and laid out when its size is read here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored; the file is overwritten on each
            // run and only its being non-empty is checked.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }

    @Test
    public void storedConsentShowsMainPage() {
        App app = App.start(false, true);
        assertEquals(View.GONE, app.fragment.agreePageLayout.getVisibility());
        assertEquals(View.VISIBLE, app.fragment.mainPageLayout.getVisibility());
    }

    @Test
    public void agreeShowsMainPageAndStoresConsentWhileCancelClosesTheApp() {
        App app = App.start(false, false);
        app.activity.findViewById(R.id.agree_btn).performClick();
        assertEquals(View.VISIBLE, app.fragment.mainPageLayout.getVisibility());
        // Consent is kept in App.prefs under agree_state, true after agreeing, and agree_time, of
        // which only the presence is checked.
        assertTrue(App.prefs().getBoolean("agree_state", false));
        assertTrue(App.prefs().contains("agree_time"));

        // A second App started the same way shows the consent page again, so its cancel button can
        // be tried.
        app = App.start(false, false);
        app.activity.findViewById(R.id.cancel_btn).performClick();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void backAsksBeforeClosing() {
        App app = App.start(false, true);
        app.activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back does not finish the activity at once; it shows a FinishDialog whose buttons decide.
        assertTrue(dialog instanceof FinishDialog);
        dialog.findViewById(R.id.finish_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(app.activity.isFinishing());

        app.activity.onBackPressed();
        // Each back press shows a new dialog, so the latest one is fetched again instead of
        // reusing the dismissed one.
        ShadowDialog.getLatestDialog().findViewById(R.id.finish_ok).performClick();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void gpsOffOffersTheLocationSettings() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is switched off before the app starts, so the GPS check made during start
        // already sees it off.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        App app = App.start(false, true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle(0);
        // Takes the next recorded startActivityForResult request; its code 2001 comes back with
        // the result delivered below.
        ShadowActivity.IntentForResult request = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, request.intent.getAction());
        assertEquals(2001, request.requestCode);

        // back from the settings with GPS still off, the offer comes again; cancel closes it
        shadowOf(app.activity).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.idle(0);
        assertFalse(dialog.isShowing());
    }
}
