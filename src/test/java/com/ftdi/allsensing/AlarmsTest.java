/*
 * Robolectric tests that drive the app end to end through the App helper: each test prepares
 * storage, launches the activity, picks a sensor with select, feeds serial frames with sendText or
 * sendHex, lets time pass with idle, then checks fragment fields, shadows of the media player,
 * vibrator and SmsManager, the event database and the map's markers and camera. The helpers below
 * build readings and the phone position, and the @After hook unplugs the device after every test.
 */
package com.ftdi.allsensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.telephony.SmsManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;


/** Alarms and the events they leave: dialog, sound, vibration, SMS, database, list and map. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    /**
     * Assigned by every test, since unplug uses it afterwards and would fail on null.
     */
    App app;

    @After
    public void unplug() {
        app.detach();
        // Cleared after each test so the next launch begins with readerStarted false.
        app.fragment.readerStarted = false;
    }

    /**
     * Adds one emergency contact through the app's database; the number given is where the first
     * test expects the alarm SMS.
     */
    static void addEmergencyNumber(String number) {
        ContentValues values = new ContentValues();
        values.put("name", "안전");
        values.put("number", number);
        App.database().insertEmergency(values);
    }

    /** Where the phone is; Robolectric's geocoder knows no address for it. */
    static Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates come back as the strings 37.5 and 127.0 in the latitude and longitude
        // columns checked below.
        location.setLatitude(37.5);
        location.setLongitude(127.0);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static void placePhone() {
        // Makes the shadowed LocationManager report this fix; called before launch, so the
        // tracker's first refresh can find it.
        shadowOf(locationManager()).simulateLocation(fix());
    }

    void o2(String percent) {
        // One text frame in which only the percent varies; o2("024.00") is recorded as 24.0.
        app.sendText("O 0209.0 T +21.5 P 1013 % " + percent + " e 0000\r\n");
    }

    void co(int raw) {
        // Four hex digits of raw fill the middle, so co(50) sends ff8600000000, then 0032, then
        // 0000000000.
        app.sendHex(String.format("ff8600000000%04x0000000000", raw));
    }


    @Test
    public void readingPastTheLimitRaisesDialogRedGaugeSoundVibrationAndSms() {
        App.fresh(true);
        addEmergencyNumber("01012345678");
        app = App.launch(true);
        app.select(R.id.sensor_btn1);
        o2("024.00");
        // A reading of 24.00 trips the alarm: the dialog and the red gauge appear straight away,
        // before any idle.
        assertTrue(ShadowDialog.getLatestDialog() instanceof EventAlarmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0xFFFF0000, app.fragment.circleDisplay.color);

        // Sound, vibration and SMS are checked only after one idle step, not straight after the
        // reading.
        app.idle(1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(app.fragment.alarmPlayer).getState());
        assertTrue(shadowOf(app.fragment.vibrator).isVibrating());
        assertEquals("01012345678", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    }

    @Test
    public void okOnTheAlarmDialogStopsSoundAndVibration() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        o2("024.00");
        app.idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.eventalarm_btn).performClick();
        app.idle(1);
        // Player captured after the click; if it is the same object two seconds later, no new
        // playback was started.
        android.media.MediaPlayer lastPlayed = app.fragment.alarmPlayer;
        app.idle(2);
        assertFalse(shadowOf(app.fragment.vibrator).isVibrating());
        assertEquals(lastPlayed, app.fragment.alarmPlayer);
    }

    @Test
    public void readingBackInRangeRecordsTheEventInDatabaseListAndMap() {
        App.fresh(true);
        placePhone();
        app = App.launch(true);
        app.select(R.id.sensor_btn1);
        o2("024.00");
        // Returning to 21.00 ends the episode and writes one row; 24.0 is its peak, and the
        // address is the fallback text because the geocoder finds none.
        o2("021.00");

        Cursor row = App.database().queryGps(new String[] {"time", "address", "value", "latitude", "longitude", "kind", "sensor"}, null, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("주소 미발견", row.getString(1));
        assertEquals("24.0", row.getString(2));
        assertEquals("37.5", row.getString(3));
        assertEquals("127.0", row.getString(4));
        assertEquals("O2/HIGH", row.getString(5));
        assertEquals("O2", row.getString(6));
        assertFalse(row.isNull(0));
        // The same event shows once in the list and once as a marker at the fix.
        assertEquals(1, app.fragment.eventList.getAdapter().getCount());
        assertEquals(24.0f, app.fragment.eventItems.get(0).getValue(), 0f);
        assertEquals(1, app.fragment.googleMap.markers.size());
        assertEquals(37.5, app.fragment.googleMap.markers.get(0).getPosition().latitude, 0);
    }

    @Test
    public void locationGrantedAfterTheLaunchStartsUpdatesWhoseFixTheNextEventCarries() {
        App.fresh(true);
        // Denied before launch so FragmentLayout makes its request, whose permissions are read
        // back below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app = App.launch(true);
        // A phone refuses the updates asked for before the answer; Robolectric checks no permission.
        locationManager().removeUpdates(app.fragment.locationService);
        String[] asked = shadowOf(app.activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Request code 1 with a grant in first place makes FragmentLayout call the tracker's start
        // again.
        app.activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Delivers the fix to every registered listener, which now includes the restarted tracker.
        for (LocationListener listener : shadowOf(locationManager()).getLocationUpdateListeners()) {
            listener.onLocationChanged(fix());
        }
        app.select(R.id.sensor_btn1);
        o2("024.00");
        o2("021.00");
        Cursor row = App.database().queryGps(new String[] {"latitude", "longitude"}, null, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("37.5", row.getString(0));
        assertEquals("127.0", row.getString(1));
    }

    @Test
    public void savedEventsLoadNewestFirstAndTheMapIconShowsThatEvent() {
        App.fresh(true);
        // CO/STEL is inserted first and O2/LOW second, both with the same time text.
        for (String[] event : new String[][] {{"35.1", "129.0", "CO/STEL"}, {"37.5", "127.0", "O2/LOW"}}) {
            ContentValues values = new ContentValues();
            values.put("time", "2026년12월01일 10:00:00");
            values.put("address", "somewhere");
            values.put("value", "18.5");
            values.put("latitude", event[0]);
            values.put("longitude", event[1]);
            values.put("kind", event[2]);
            values.put("sensor", "O2");
            App.database().insert(values);
        }
        app = App.launch(false);
        app.idle(0);
        // O2/LOW, the later insert, is at index 0, and both saved events get a marker.
        assertEquals("O2/LOW", app.fragment.eventItems.get(0).getKind());
        assertEquals(2, app.fragment.googleMap.markers.size());

        // Row 1 is the CO/STEL event at latitude 35.1, so its map button must switch to page2 and
        // centre the camera there.
        View row = app.fragment.eventList.getAdapter().getView(1, null, app.fragment.eventList);
        row.findViewById(R.id.move_map).performClick();
        assertEquals(View.VISIBLE, app.fragment.page2.getVisibility());
        assertEquals(View.GONE, app.fragment.page1.getVisibility());
        assertEquals(35.1, app.fragment.googleMap.camera.target.latitude, 0);
    }

    @Test
    public void gasLimitKindsAndThePeakThatIsRecorded() {
        App.fresh(true);
        // Tiny STEL and TWA limits make a reading of 50 trip those kinds along with the low one.
        App.prefs().edit().putFloat("gas_co_stel", 0.05f).putFloat("gas_co_twa", 0.001f).commit();
        app = App.launch(true);
        app.select(R.id.sensor_btn4);
        app.sendHex("1901f40200000000f0");

        co(50);
        assertTrue(app.fragment.coLowAlarm);
        assertTrue(app.fragment.coStelAlarm);
        assertTrue(app.fragment.coTwaAlarm);
        assertFalse(app.fragment.coHighAlarm);
        // 100 crosses the high limit that 50 did not, and the gauge turns red.
        co(100);
        assertTrue(app.fragment.coHighAlarm);
        assertEquals(0xFFFF0000, app.fragment.circleDisplay.color);

        // limits raised in settings end the STEL and TWA episodes; the reading ends the high one
        app.fragment.coStel = 1000;
        app.fragment.coTwa = 1000;
        // Down to 10, the high, STEL and TWA episodes all end and the gauge returns to its normal
        // colour.
        co(10);
        assertFalse(app.fragment.coHighAlarm || app.fragment.coStelAlarm || app.fragment.coTwaAlarm);
        assertEquals(0xFF4EF62A, app.fragment.circleDisplay.color);
        // Sorted by kind, the first of the three rows is CO/HIGH, and it keeps the peak 100.0
        // rather than the closing 10.
        Cursor rows = App.database().queryGps(new String[] {"kind", "value"}, null, null, null, null, "kind");
        assertEquals(3, rows.getCount());
        rows.moveToNext();
        assertEquals("CO/HIGH", rows.getString(0));
        assertEquals("100.0", rows.getString(1));
        assertEquals(3, app.fragment.googleMap.markers.size());
    }

    @Test
    public void co2JumpingStraightPastTheHighLimitTurnsTheGaugeRed() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn2);
        // A single frame past the high limit, with no reading in between, must still set
        // co2HighAlarm and turn the gauge red.
        app.sendText(" Z 01100 z 00440\r\n");
        assertTrue(app.fragment.co2HighAlarm);
        assertEquals(0xFFFF0000, app.fragment.circleDisplay.color);
    }

    @Test
    public void hchoBelowOnePpmKeepsItsPeakOnScreenAndInTheEvent() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn4);
        // After this frame the same co() readings count as HCHO: raw 900 shows as the peak 0.9,
        // and falling to 500 records a HCHO/LOW event with that peak.
        app.sendHex("170bb80200000000f0");
        co(900);
        co(500);
        assertEquals("0.9", app.fragment.nowPeakText.getText().toString());
        assertEquals("HCHO/LOW", app.fragment.eventItems.get(0).getKind());
        assertEquals(0.9f, app.fragment.eventItems.get(0).getValue(), 0f);
    }

    @Test
    public void o2LowPeakFollowsTheReadingDown() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        // Readings 19.00, 18.00 and 18.50 give a low peak of 18.0, the minimum rather than the
        // last value, once 21.00 ends the episode.
        o2("019.00");
        o2("018.00");
        o2("018.50");
        o2("021.00");
        assertEquals("O2/LOW", app.fragment.eventItems.get(0).getKind());
        assertEquals(18.0f, app.fragment.eventItems.get(0).getValue(), 0f);
    }

    @Test
    public void noSmsWithoutEmergencyNumbers() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        o2("024.00");
        app.idle(1);
        // The alarm still counts as confirmed; only the SMS is skipped while the contact table is
        // empty.
        assertTrue(app.fragment.confirmed);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }
}
