/*
 * Tests the settings screen, emergency numbers, main-page contacts, page tabs and consent
 * agreements. openSettings and back reproduce the main page starting Setting_Activity for a result
 * and receiving that result, which is how edits reach the fragment. Contacts and emergency numbers
 * are checked both on screen and in AddressDatabase. The last test draws with native graphics to
 * check that rows and limit texts fit on one line.
 */
package com.ftdi.allsensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, emergency numbers, the main page's contacts and page navigation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsContactsTest {
    App app;
    /**
     * Set by openSettings so back() can answer the matching request.
     */
    ShadowActivity.IntentForResult settingsRequest;

    @After
    public void unplug() {
        if (app != null) {
            app.detach();
            app.fragment.readerStarted = false;
        }
    }

    /** Opens the settings screen from the main page's button, with the given group expanded. */
    Setting_Activity openSettings(int group) {
        app.activity.findViewById(R.id.setting_move).performClick();
        settingsRequest = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Setting_Activity.class.getName(), settingsRequest.intent.getComponent().getClassName());
        // The settings activity is built from the very intent the main page started. After
        // expanding the group, idle(0) lets the child views appear before they are looked up.
        ActivityController<Setting_Activity> controller = Robolectric.buildActivity(Setting_Activity.class, settingsRequest.intent).setup();
        ((ExpandableListView) controller.get().findViewById(R.id.setting_list)).expandGroup(group);
        app.idle(0);
        return controller.get();
    }

    /** Goes back to the main page with the screen's result. */
    void back(Setting_Activity settings) {
        // Finishing first fixes the result code and intent before they are handed back.
        settings.finish();
        shadowOf(app.activity).receiveResult(settingsRequest.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    @Test
    public void mutedSoundRowShowsTheBarAtZero() {
        // fresh is used without start so preferences and volume can be set before launch. With
        // setvib on and media volume at 5, opening settings leaves both the volume and the bar at
        // 0.
        App.fresh(true);
        App.prefs().edit().putBoolean("setvib", true).commit();
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        app = App.launch(false);
        Setting_Activity settings = openSettings(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, ((android.widget.SeekBar) settings.findViewById(R.id.sound_bar)).getProgress());
    }

    @Test
    public void settingsShowTheLimitsSoundAndVolumeAndAnEditedLimitReachesTheAlarm() {
        app = App.start(true, true);
        app.select(R.id.sensor_btn1);
        Setting_Activity settings = openSettings(0);
        EditText high = settings.findViewById(R.id.high_set_ed);
        // O2 defaults are a high limit of 23.5 and a low limit of 19.5. The STEL field is hidden
        // for O2.
        assertEquals("23.5", high.getText().toString());
        assertEquals("19.5", ((EditText) settings.findViewById(R.id.low_set_ed)).getText().toString());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.stel_set_ed).getVisibility());

        settings.findViewById(R.id.rd2).performClick();
        ExpandableListView list = settings.findViewById(R.id.setting_list);
        SettingsExpandableAdapter adapter = (SettingsExpandableAdapter) list.getExpandableListAdapter();
        // Choosing rd2 plays a preview, and the player has been released one second later.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(adapter.alarmPlayer).getState());
        app.idle(1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(adapter.alarmPlayer).getState());

        settings.findViewById(R.id.setting_toggle1).performClick();
        AudioManager audio = (AudioManager) settings.getSystemService(AudioManager.class);
        // The first toggle puts the phone's ringer into vibrate mode.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        high.setText("24.5");
        // IME_ACTION_DONE commits the edit. The result then carries 24.5 to the fragment and to
        // o2_high, mediaSelect 1 for rd2 and vibration on.
        high.onEditorAction(EditorInfo.IME_ACTION_DONE);
        back(settings);
        assertEquals(24.5f, app.fragment.o2High, 0f);
        assertEquals(24.5f, App.prefs().getFloat("o2_high", 0), 0f);
        assertEquals(1, app.fragment.mediaSelect);
        assertTrue(app.fragment.vibrateEnabled);

        // 24.0 is above the old 23.5 limit but below the new 24.5, so no high alarm is raised.
        app.sendText("O 0209.0 T +21.5 P 1013 % 024.00 e 0000\r\n");
        assertFalse(app.fragment.o2HighAlarm);
    }

    @Test
    public void emergencyNumbersAreAddedListedDeletedAndReloadedForSms() {
        app = App.start(false, true);
        // Group 1 holds the emergency numbers. After back, the fragment has reloaded phoneNumbers
        // from the database for SMS.
        Setting_Activity settings = openSettings(1);
        ((EditText) settings.findViewById(R.id.set_name)).setText("홍길동");
        ((EditText) settings.findViewById(R.id.set_number)).setText("01012345678");
        settings.findViewById(R.id.set_btn).performClick();
        app.idle(0);
        assertEquals("01012345678", ((TextView) settings.findViewById(R.id.emer_number)).getText().toString());
        back(settings);
        assertEquals("01012345678", app.fragment.phoneNumbers.get(0));

        settings = openSettings(1);
        // sub_btn removes the number. The table is empty, and the fragment's list is empty after
        // returning.
        settings.findViewById(R.id.sub_btn).performClick();
        Cursor rows = App.database().queryEmergency(new String[] {"number"}, null, null, null, null, null);
        assertEquals(0, rows.getCount());
        back(settings);
        assertTrue(app.fragment.phoneNumbers.isEmpty());
    }

    @Test
    public void appInfoRowOpensItsLink() {
        app = App.start(false, true);
        // Group 2 is app info. Its link opens ACTION_VIEW on home_link_url.
        Setting_Activity settings = openSettings(2);
        settings.findViewById(R.id.home_link).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(settings.getString(R.string.home_link_url), opened.getDataString());
    }

    @Test
    public void emergencyFormRefusals() {
        app = App.start(false, true);
        Setting_Activity settings = openSettings(1);
        // Three refusals: empty fields, a six-character name against a five-character limit, and a
        // ten-digit number where eleven are required. None reaches the database.
        String[][] cases = {{"", "", "이름과 전화번호를 입력하세요"}, {"가나다라마바", "01012345678", "이름은 5자 이내입니다"},
                {"홍길동", "0101234567", "전화번호는 11자리입니다"}};
        for (String[] form : cases) {
            ((EditText) settings.findViewById(R.id.set_name)).setText(form[0]);
            ((EditText) settings.findViewById(R.id.set_number)).setText(form[1]);
            settings.findViewById(R.id.set_btn).performClick();
            assertEquals(form[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, App.database().queryEmergency(new String[] {"number"}, null, null, null, null, null).getCount());
    }

    @Test
    public void contactsAreAddedRemovedAndCalled() {
        app = App.start(false, true);
        app.activity.findViewById(R.id.page4_move).performClick();
        assertEquals(View.VISIBLE, app.fragment.page4.getVisibility());
        app.activity.findViewById(R.id.phonenum_addbtn).performClick();
        ListAddDialog dialog = (ListAddDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.phonenum_name)).setText("김철수");
        ((EditText) dialog.findViewById(R.id.phonenum_number)).setText("0101234567");
        dialog.findViewById(R.id.phonenum_okbtn).performClick();
        // A ten-digit number is refused with a toast. The dialog stays open, so the number can be
        // corrected and submitted again.
        assertEquals("전화번호는 11자리를 입력해야 합니다", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.phonenum_number)).setText("01098765432");
        dialog.findViewById(R.id.phonenum_okbtn).performClick();
        ListView list = app.activity.findViewById(R.id.phonenum_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, App.database().queryAddress(new String[] {"number"}, null, null, null, null, null).getCount());

        View row = list.getAdapter().getView(0, null, list);
        // Without CALL_PHONE, the first tap only requests the permission. After granting it, the
        // same tap starts ACTION_CALL on a tel: URI.
        row.findViewById(R.id.call_btn).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(app.activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.call_btn).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01098765432", call.getDataString());

        // In removal mode, tapping a row's icon and confirming empties both the list and the
        // table.
        app.activity.findViewById(R.id.phonenum_removebtn).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.phonenum_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_okbtn).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, App.database().queryAddress(new String[] {"number"}, null, null, null, null, null).getCount());
    }

    @Test
    public void tabsShowOnePageEachAndConsentTextsOpenTheAgreements() {
        app = App.start(false, false);
        int[] tabs = {R.id.page1_move, R.id.page2_move, R.id.page3_move, R.id.page4_move};
        View[] pages = {app.fragment.page1, app.fragment.page2, app.fragment.page3, app.fragment.page4};
        // The order 2, 1, 0, 3 shows each tab after a different one. Exactly one page is visible
        // each time.
        for (int n : new int[] {2, 1, 0, 3}) {
            app.activity.findViewById(tabs[n]).performClick();
            for (int p = 0; p < 4; p++) {
                assertEquals(p == n ? View.VISIBLE : View.GONE, pages[p].getVisibility());
            }
        }

        int[] texts = {R.id.agree_txt1, R.id.agree_txt2, R.id.agree_txt3};
        for (int n = 0; n < 3; n++) {
            app.activity.findViewById(texts[n]).performClick();
            Intent opened = shadowOf(app.activity).getNextStartedActivity();
            // Each consent text opens Agree_Activity with posi "1" to "3" as a string. The first
            // row shows the matching image, and confirm finishes the activity.
            assertEquals(String.valueOf(n + 1), opened.getStringExtra("posi"));
            Agree_Activity agreement = Robolectric.buildActivity(Agree_Activity.class, opened).setup().get();
            ListView list = agreement.findViewById(R.id.agree_list);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(View.VISIBLE, row.findViewById(new int[] {R.id.agree_iamge1, R.id.agree_iamge2, R.id.agree_iamge3}[n]).getVisibility());
            row.findViewById(R.id.confirm_btn).performClick();
            assertTrue(agreement.isFinishing());
        }
    }

    /** Each text is one line that fits its view, as drawn on Robolectric's 320 dp wide screen. */
    static void assertWhole(View parent, int... ids) {
        for (int id : ids) {
            TextView text = parent.findViewById(id);
            assertEquals(1, text.getLineCount());
            // The layout's first line must fit within the view's width, and its total height
            // within the view's height.
            assertTrue(text.getLayout().getLineWidth(0) <= text.getWidth() && text.getLayout().getHeight() <= text.getHeight());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactRowsEventRowsAndLimitValuesShowWhole() {
        App.fresh(true);
        // The contact and event rows are inserted before launch, so the lists show them when their
        // pages open.
        ContentValues contact = new ContentValues();
        contact.put("name", "김철수");
        contact.put("number", "01011112222");
        App.database().insertAddress(contact);
        ContentValues event = new ContentValues();
        event.put("time", "2026년12월01일 10:00:00");
        event.put("address", "서울특별시 중구 세종대로 110");
        event.put("value", "25.0");
        event.put("latitude", "37.5");
        event.put("longitude", "127.0");
        event.put("kind", "H2S/HIGH");
        event.put("sensor", "H2S");
        App.database().insert(event);
        app = App.launch(true);

        app.activity.findViewById(R.id.page4_move).performClick();
        app.idle(1);
        assertWhole(((ListView) app.activity.findViewById(R.id.phonenum_list)).getChildAt(0), R.id.name_txt, R.id.number_txt);
        app.activity.findViewById(R.id.page3_move).performClick();
        app.idle(1);
        assertWhole(app.fragment.eventList.getChildAt(0), R.id.event_time, R.id.event_address, R.id.event_sensor, R.id.event_value);

        app.activity.findViewById(R.id.page1_move).performClick();
        app.select(R.id.sensor_btn4);
        // A configuration frame for sensor_btn4 whose high limit shows as "20.0", which must also
        // fit on one line.
        app.sendHex("1c00c80200000010f0");
        app.idle(1);
        assertEquals("20.0", app.fragment.alarmHighText.getText().toString());
        assertWhole(app.fragment.page1, R.id.alarm_high, R.id.alarm_low, R.id.alarm_stel, R.id.alarm_twa);
    }
}
