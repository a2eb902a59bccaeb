/*
 * Checks the correction dialogs and file logging end to end through App. Each test starts the app
 * with a device attached and consent given, and picks a sensor. It then clicks views in the
 * dialogs and sends sensor lines. Assertions cover the bytes written back, the values shown, the
 * stored correction_o2 preference and the log file's contents. The @After hook unplugs the device
 * and clears the fragment's readerStarted flag.
 */
package com.ftdi.allsensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The correction button's CO2 zero and O2 span dialogs, and logging readings to a file. */
@RunWith(RobolectricTestRunner.class)
public class CalibrationLoggingTest {
    App app;

    @After
    public void unplug() {
        // Every test here assigns app before this runs, so it is never null.
        app.detach();
        app.fragment.readerStarted = false;
    }

    void o2(String raw) {
        // Builds one O2 line in the sensor's text format, with raw as the percent field. For
        // example, "020.50" shows as 20.5.
        app.sendText("O 0209.0 T +21.5 P 1013 % " + raw + " e 0000\r\n");
    }

    void click(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void co2ZeroModesWriteTheirCommandsAndTheDialogShowsLivePpm() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn2);
        // Discards the bytes written while the sensor was starting, so the next assert sees only
        // the zero command.
        app.written();
        app.activity.findViewById(R.id.correction_btn).performClick();
        CorrectionDialog dialog = app.fragment.zeroDialog;
        assertTrue(dialog.isShowing());

        // Each of the three modes writes its own command. Only the third carries the typed ppm
        // value, so its frame is longer.
        click(dialog, R.id.correction_sel1);
        click(dialog, R.id.correction_start_btn);
        assertEquals("470d0a", app.written());
        click(dialog, R.id.correction_sel2);
        click(dialog, R.id.correction_start_btn);
        assertEquals("550d0a", app.written());
        click(dialog, R.id.correction_sel3);
        ((EditText) dialog.findViewById(R.id.correction_edit)).setText("400");
        click(dialog, R.id.correction_start_btn);
        assertEquals("582030303034300d0a", app.written());

        // the sensor's first answer after a command is consumed; the next one is shown
        app.sendText(" Z 00450 z 00440\r\n");
        app.sendText(" Z 00460 z 00440\r\n");
        // " Z 00460" shows as 4600.0 ppm, ten times the field, matching 00450 giving 4500 on this
        // sensor elsewhere.
        assertEquals("4600.0", ((TextView) dialog.findViewById(R.id.correction_val)).getText().toString());
    }

    @Test
    public void co2ZeroAtTheFullHundredPercentSendsAllFiveDigits() {
        app = App.start(true, true);
        // sensor_btn3 is the full-scale CO2 sensor. At 1000000 ppm the frame keeps the same length
        // as the 400 ppm frame on the mix sensor.
        app.select(R.id.sensor_btn3);
        app.written();
        app.activity.findViewById(R.id.correction_btn).performClick();
        CorrectionDialog dialog = app.fragment.zeroDialog;
        click(dialog, R.id.correction_sel3);
        ((EditText) dialog.findViewById(R.id.correction_edit)).setText("1000000");
        click(dialog, R.id.correction_start_btn);
        assertEquals("582031303030300d0a", app.written());
    }

    @Test
    public void o2SpanSavesTheReadingAndCorrectsLaterOnesAlsoAfterARestart() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        app.activity.findViewById(R.id.correction_btn).performClick();
        CorrectionO2Dialog dialog = app.fragment.spanDialog;
        assertTrue(dialog.isShowing());
        // The dialog shows the live reading. Saving stores that raw reading, here 20.5, as
        // correction_o2.
        o2("020.50");
        assertEquals("20.5", ((TextView) dialog.findViewById(R.id.correction_o2_val)).getText().toString());
        click(dialog, R.id.coreection_o2_btn);
        assertEquals("센서 교정을 완료하였습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(20.5f, App.prefs().getFloat("correction_o2", 0), 0f);
        dialog.dismiss();

        o2("019.00");
        // Later readings are scaled by 20.9 over the saved value: 19.0 × 20.9 / 20.5 ≈ 19.37.
        assertEquals(20.9f * 19f / 20.5f, app.fragment.circleDisplay.value, 0.001f);

        // The @After cleanup is repeated before the activity is destroyed. launch is then called
        // without fresh, so preferences survive and the correction must be reloaded from storage.
        app.detach();
        app.fragment.readerStarted = false;
        app.controller.pause().stop().destroy();
        app = App.launch(true);
        app.select(R.id.sensor_btn1);
        o2("019.00");
        assertEquals(20.9f * 19f / 20.5f, app.fragment.circleDisplay.value, 0.001f);
    }

    @Test
    public void spanOutsideNineteenAndAHalfToTwentyTwoIsRefused() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        app.activity.findViewById(R.id.correction_btn).performClick();
        CorrectionO2Dialog dialog = app.fragment.spanDialog;
        // 19.40 and 22.10 both lie just outside the accepted range. Each gets the out-of-range
        // toast, and nothing is stored.
        for (String raw : new String[] {"019.40", "022.10"}) {
            o2(raw);
            click(dialog, R.id.coreection_o2_btn);
            assertEquals("센서 교정범위 밖입니다", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(App.prefs().contains("correction_o2"));
        // 22.00 is the upper limit and is accepted, so the top of the range is inclusive. The
        // value is both applied to the fragment and stored.
        o2("022.00");
        click(dialog, R.id.coreection_o2_btn);
        assertEquals(22f, app.fragment.o2Correction, 0f);
        assertEquals(22f, App.prefs().getFloat("correction_o2", 0), 0f);
    }

    @Test
    public void confirmedLoggingWritesEachReadingToTheChosenFileUntilTappedAgain() throws Exception {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        // Tapping the save area opens a confirmation. OK then asks the system to create a
        // plain-text document titled g-checker.txt.
        app.activity.findViewById(R.id.data_save_lay).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.confirm_ok);
        ShadowActivity shadow = shadowOf(app.activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        assertEquals("text/plain", request.intent.getType());
        assertEquals("g-checker.txt", request.intent.getStringExtra(Intent.EXTRA_TITLE));

        // A real file's URI is returned as the picked document, so the app's writes can be read
        // back from disk.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log.txt");
        file.createNewFile();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, app.fragment.saveFolderButton.getVisibility());
        o2("020.90");
        // One second of looper time lets the write happen. Each line is a bracketed timestamp, the
        // sensor name and the value, followed by the unit.
        app.idle(1);
        String log = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(log, log.matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\] \\[O2\\] \\[20\\.9\\] %vol\\s*"));
        // At least one of the three file icons is visible while logging is on.
        assertTrue(app.fragment.fileImage1.getVisibility() == View.VISIBLE
                || app.fragment.fileImage2.getVisibility() == View.VISIBLE
                || app.fragment.fileImage3.getVisibility() == View.VISIBLE);

        // A second tap stops logging: saveRequested clears, the folder button hides, and a later
        // reading leaves the file byte-for-byte unchanged.
        app.activity.findViewById(R.id.data_save_lay).performClick();
        assertFalse(app.fragment.saveRequested);
        assertEquals(View.GONE, app.fragment.saveFolderButton.getVisibility());
        o2("020.90");
        assertEquals(log, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void noFileChosenTurnsSavingOff() {
        app = App.start(true, true);
        // data_save_btn is a second way into the same confirmation as data_save_lay.
        app.activity.findViewById(R.id.data_save_btn).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.confirm_ok);
        ShadowActivity shadow = shadowOf(app.activity);
        // A cancelled picker returns no data, which turns saving back off and hides the folder
        // button.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(app.fragment.saveRequested);
        assertEquals(View.GONE, app.fragment.saveFolderButton.getVisibility());
    }
}
