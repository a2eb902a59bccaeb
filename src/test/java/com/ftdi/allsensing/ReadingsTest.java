/*
 * Exercises the serial read path through App. It covers opening the port, choosing a sensor in the
 * config dialog, and parsing for the four families: O2 text lines, mix and full-scale CO2 text
 * lines, and binary gas frames. Tests send lines or hex frames, then assert on the gauge, the
 * charts, the summary texts and the bytes written back. fillWindows pre-loads the fragment's
 * averaging lists so STEL and TWA can be checked without hours of readings.
 */
package com.ftdi.allsensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The serial read path: port set-up, sensor choice and the four sensor families. */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {
    App app;

    @After
    public void unplug() {
        app.detach();
        app.fragment.readerStarted = false;
    }

    /**
     * Returns the newest plotted point of the chart's first data set. It throws if the chart has
     * no data yet.
     */
    static float lastY(LineChart chart) {
        java.util.List<com.github.mikephil.charting.data.Entry> entries = chart.getData().getDataSetByIndex(0).getEntries();
        return entries.get(entries.size() - 1).getY();
    }

    @Test
    public void connectOpensThePortAt9600And8N1AndTheChoiceStartsTheSensor() {
        app = App.start(true, true);
        // 9600 baud and 8 data bits. The stop-bit and parity checks compare against the raw values
        // passed to the device.
        assertEquals(9600, app.device.baudRate);
        assertEquals(8, app.device.dataBits);
        assertEquals(0, app.device.stopBits);
        assertEquals(0, app.device.parity);
        assertTrue(app.fragment.configDialog.isShowing());

        // Choosing the mix CO2 sensor closes the dialog, switches the unit to PPM, swaps
        // alarmLayout1 for alarmLayout3 and writes a start command. A second command follows one
        // second later.
        app.select(R.id.sensor_btn2);
        assertFalse(app.fragment.configDialog.isShowing());
        assertEquals("PPM", app.fragment.cdUnitText.getText().toString());
        assertEquals(View.GONE, app.fragment.alarmLayout1.getVisibility());
        assertEquals(View.VISIBLE, app.fragment.alarmLayout3.getVisibility());
        assertEquals("1.0", app.fragment.alarmHighText.getText().toString());
        assertEquals("4b20320d0a", app.written());
        app.idle(1);
        assertEquals("5a0d0a", app.written());
    }

    @Test
    public void aCountedDeviceTheDriverCannotOpenIsReportedAndLeftAlone() {
        app = App.start(false, true);
        // the driver counts a device but gives none, as when the phone refuses it
        app.fragment.ftDriverManager = new com.ftdi.j2xx.D2xxManager() {
            @Override
            public synchronized int createDeviceInfoList(android.content.Context context) {
                return 1;
            }
        };
        // Pausing and resuming reruns the connect path with the stub manager. idle(1) lets the
        // open attempt run and report its failure.
        app.controller.pause().resume();
        app.idle(1);
        assertEquals("open device port(1) NG, ftDev == null", ShadowToast.getTextOfLatestToast());
        // configDone stays false after the failed open.
        assertFalse(app.fragment.configDone);
    }

    @Test
    public void o2LinesShowPercentOnGaugeAndChartWithMaxAndMin() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        assertEquals("%vol", app.fragment.circleDisplay.unit);
        // The percent field 020.90 becomes 20.9 on both the gauge and the chart, with a gauge
        // maximum of 30. After a single reading, the max and min texts are equal.
        app.sendText("O 0209.0 T +21.5 P 1013 % 020.90 e 0000\r\n");
        assertEquals(20.9f, app.fragment.circleDisplay.value, 0.001f);
        assertEquals(30f, app.fragment.circleDisplay.max, 0f);
        assertEquals(20.9f, lastY(app.fragment.sensorChart), 0.001f);
        assertEquals("20.9", app.fragment.nowMaxText.getText().toString());
        assertEquals("20.9", app.fragment.nowMinText.getText().toString());
    }

    @Test
    public void co2MixLinesGivePpmAndTheToggleSwitchesToPercent() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn2);
        app.sendText(" Z 00450 z 00440\r\n");
        // " Z 00450" gives 4500 ppm, ten times the field. sensorChart2 plots the same reading as
        // percent: 4500 / 10000 = 0.45.
        assertEquals(4500f, app.fragment.circleDisplay.value, 0f);
        assertEquals(50000f, app.fragment.circleDisplay.max, 0f);
        assertEquals(4500f, lastY(app.fragment.sensorChart), 0.01f);
        assertEquals(0.45f, lastY(app.fragment.sensorChart2), 0.0001f);
        assertEquals("4500", app.fragment.nowPeakText.getText().toString());
        // With one sample, STEL is 4500 / 900 = 5, while TWA is 4500 / 28800 ≈ 0.16, which shows
        // as 0.
        assertEquals("5", app.fragment.nowStelText.getText().toString());
        assertEquals("0", app.fragment.nowTwaText.getText().toString());

        app.activity.findViewById(R.id.toggle_layer).performClick();
        assertEquals(View.VISIBLE, app.fragment.sensorChart2.getVisibility());
        // Tops the windows up to one short of full, so the next reading completes both. Each
        // window then averages 4500 ppm, which shows as 0.45 %.
        fillWindows(4500f);
        app.sendText(" Z 00450 z 00440\r\n");
        assertEquals("%", app.fragment.cdUnitText.getText().toString());
        assertEquals(0.45f, app.fragment.circleDisplay.value, 0.0001f);
        assertEquals("0.45", app.fragment.nowStelText.getText().toString());
        assertEquals("0.45", app.fragment.nowTwaText.getText().toString());
    }

    @Test
    public void co2FullLinesUseTheHundredPercentScale() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn3);
        assertEquals("10.0", app.fragment.alarmHighText.getText().toString());
        app.sendText(" Z 00450 z 00440\r\n");
        // The full-scale sensor multiplies the field by 100: 00450 becomes 45000 ppm, with a gauge
        // maximum of 500000 and 4.5 % on the percent chart.
        assertEquals(45000f, app.fragment.circleDisplay.value, 0f);
        assertEquals(500000f, app.fragment.circleDisplay.max, 0f);
        assertEquals("45000", app.fragment.nowPeakText.getText().toString());
        assertEquals(4.5f, lastY(app.fragment.sensorChart2), 0.0001f);

        app.activity.findViewById(R.id.toggle_layer).performClick();
        fillWindows(45000f);
        app.sendText(" Z 00450 z 00440\r\n");
        // Percent values on the full scale show two decimals, "4.50", while the mix sensor showed
        // "0.45".
        assertEquals("4.50", app.fragment.nowStelText.getText().toString());
        assertEquals("4.50", app.fragment.nowTwaText.getText().toString());
    }

    /** Fills the STEL (15 min) and TWA (8 h) windows with a steady ppm reading, one short of full. */
    void fillWindows(float ppm) {
        // Counts are taken from the current sizes, so readings already received stay in the lists.
        // nCopies throws if a list already holds more than 899 or 28799 entries.
        app.fragment.sensorDataList.addAll(java.util.Collections.nCopies(899 - app.fragment.sensorDataList.size(), ppm));
        app.fragment.sampleList.addAll(java.util.Collections.nCopies(28799 - app.fragment.sampleList.size(), ppm));
    }

    @Test
    public void gasConfigurationFrameNamesTheGasAndDataFramesGiveTheValue() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn4);
        // Choosing sensor_btn4 writes this frame at once and "d1" one second later.
        assertEquals("ff0178410000000046", app.written());
        app.idle(1);
        assertEquals("d1", app.written());

        // CO, range 500, PPM, no decimals; its limits are set on the main thread
        java.util.List<Thread> setters = new java.util.ArrayList<>();
        app.fragment.alarmHighText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setters.add(Thread.currentThread());
            }
            public void afterTextChanged(android.text.Editable s) {}
        });
        // The listener records the thread of every text change to alarmHighText.
        app.sendHex("1901f40200000000f0");
        // Exactly one change, made on the main thread, shows that the reader thread never sets the
        // view itself.
        assertEquals(java.util.Collections.singletonList(android.os.Looper.getMainLooper().getThread()), setters);
        assertEquals("70.0", app.fragment.alarmHighText.getText().toString());
        assertEquals(GasMonitorFragment.modeCo, app.fragment.gasKind);
        assertEquals("CO", app.fragment.sensorKindText.getText().toString());
        assertEquals(" PPM", app.fragment.circleDisplay.unit);
        assertEquals(500, app.fragment.sensorMax);
        app.idle(1);
        // endsWith is used because other writes may come before this one since the last read.
        assertTrue(app.written().endsWith("ff0187000000000078"));

        // A data frame after the configuration gives 30 ppm, and the gauge maximum matches
        // sensorMax.
        app.sendHex("ff8600000000001e0000000000");
        assertEquals(30f, app.fragment.circleDisplay.value, 0f);
        assertEquals(500f, app.fragment.circleDisplay.max, 0f);
    }

    @Test
    public void frameRules() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn4);
        app.written();
        // FF where the configuration belongs: rejected, d1 asked again
        app.sendHex("ff8600000000000000");
        assertEquals("d1", app.written());
        // A rejected configuration leaves gasKind at modeGas and no alarm active.
        assertFalse(app.fragment.alarmActive);
        assertEquals(GasMonitorFragment.modeGas, app.fragment.gasKind);
        // two rejects in one longer read; the next, shorter read is judged on its own bytes
        app.sendHex("ff8600000000000000ff8600000000000000");
        // Both rejects in the long read are answered, so "d1" is written twice.
        assertEquals("d1d1", app.written());

        // a configuration with two decimals, then a data frame split across two reads
        app.sendHex("2101f40200000020d0");
        assertEquals(GasMonitorFragment.modeNo2, app.fragment.gasKind);
        // formatDigits follows the decimals in the configuration frame.
        assertEquals(2, app.fragment.circleDisplay.formatDigits);
        app.sendHex("ff86000000");
        // The value arrives only after the second half, proving partial frames are joined across
        // reads.
        app.sendHex("00012c0000000000");
        assertEquals(3.0f, app.fragment.circleDisplay.value, 0.0001f);
        assertEquals(3.0f, lastY(app.fragment.sensorChart), 0.0001f);
    }

    @Test
    public void o2LineThatFailsIsNumericChangesNothing() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        // The negative percent field is refused. Only the second line adds a chart entry, so the
        // count is 1.
        app.sendText("O 0209.0 T +21.5 P 1013 % -20.90 e 0000\r\n");
        app.sendText("O 0209.0 T +21.5 P 1013 % 021.00 e 0000\r\n");
        assertEquals(1, app.fragment.sensorChart.getData().getEntryCount());
    }

    @Test
    public void unpluggedResetsTheScreenAndClosesThePort() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        // confirmed is set by hand so its reset on unplug can be seen.
        app.fragment.confirmed = true;
        app.detach();
        // One second lets the unplug be noticed. The toast appears, the flags clear and openedPort
        // returns to -1.
        app.idle(1);
        assertEquals("센서가 해제되었습니다", ShadowToast.getTextOfLatestToast());
        assertFalse(app.fragment.confirmed);
        assertFalse(app.fragment.readerStarted);
        assertEquals(-1, app.fragment.openedPort);
    }

    @Test
    public void usbDetachReleasesThePort() {
        app = App.start(true, true);
        assertTrue(app.fragment.readerStarted);
        // The system's detach broadcast is another unplug path. idle(0) runs the receiver, which
        // stops the reader and closes the device.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        app.idle(0);
        assertFalse(app.fragment.readerStarted);
        assertFalse(app.device.isOpen());
    }
}
