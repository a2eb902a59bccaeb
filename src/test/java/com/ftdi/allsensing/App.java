/*
 * Drives the app under Robolectric the way a phone would, so tests can act as both the user and
 * the serial sensor. fresh() resets the per-process database helper, the saved settings, the
 * location permission and media playback. launch() can attach an FT_Device to the D2xxManager
 * singleton, then builds FragmentLayout from the launcher intent and plays through the loading
 * screen. start() is simply fresh followed by launch. After that, sendText and sendHex feed bytes
 * to the reader, each blocking in deliver() until the bytes are taken, and written() reads back
 * what the app sent. A sensor must be picked with select() before readings mean anything.
 */
package com.ftdi.allsensing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Starts the app from its launcher intent, as Android does, and plays the sensor's part. */
class App {
    /**
     * Kept so tests can pause, resume, stop or destroy the activity, which reruns the fragment's
     * lifecycle.
     */
    final ActivityController<FragmentLayout> controller;
    final FragmentLayout activity;
    final GasMonitorFragment fragment;
    /**
     * Null when launched without a device. sendText, sendHex and written then throw
     * NullPointerException, while detach tolerates the null.
     */
    FT_Device device;

    private App(FT_Device device) {
        this.device = device;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ftdi.allsensing");
        controller = Robolectric.buildActivity(FragmentLayout.class, launcher).setup();
        activity = controller.get();
        // The fragment is read from FragmentLayout's static currentFragment after setup, and the
        // cast requires the gas monitor page to be the one shown.
        fragment = (GasMonitorFragment) FragmentLayout.currentFragment;
    }

    /** Starts the app, with a stand-in sensor attached when withDevice, after consent when agreed. */
    static App start(boolean withDevice, boolean agreed) {
        // fresh must come first so the activity is created on the reset database and preferences.
        fresh(agreed);
        return launch(withDevice);
    }

    /** A first install: new database and settings, location granted, media playable. */
    static void fresh(boolean agreed) {
        try {
            // The database helper is one per process; each test's app opens its own database.
            java.lang.reflect.Field instance = AddressDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Every media source reports a duration of 1600 ms and no preparation delay, so players
        // the app creates can prepare and play under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1600, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // clear() drops every earlier setting, so agree_state is the only one left. commit writes
        // synchronously, so the value is in place before the activity reads it.
        prefs().edit().clear().putBoolean("agree_state", agreed).commit();
    }

    static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static AddressDatabase database() {
        return AddressDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    static App launch(boolean withDevice) {
        FT_Device device = null;
        if (withDevice) {
            device = new FT_Device();
            // The device is attached before the activity is built, so it is already present when
            // the fragment first looks for one.
            D2xxManager.getInstance(null).attach(device);
        }
        App app = new App(device);
        app.finishLoading();
        return app;
    }

    /** Lets the loading screen run its 3 s and hands its result back to the fragment. */
    void finishLoading() {
        ShadowActivity shadow = shadowOf(activity);
        // The new activity must have started the loading screen for a result. If it has not,
        // started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Loading_Activity loading = Robolectric.buildActivity(Loading_Activity.class, started.intent).setup().get();
        // Advances the main looper's clock by 3 s so the loading screen's delayed work runs. The
        // assert then checks that it finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(loading.isFinishing());
        // Hands the loading screen's result code back with no data, as the system does when that
        // activity finishes.
        shadow.receiveResult(started.intent, shadowOf(loading).getResultCode(), null);
    }

    /** Unplugs the stand-in sensor. */
    void detach() {
        if (device != null) {
            D2xxManager.getInstance(null).detach(device);
        }
    }

    void sendText(String line) {
        device.send(line.getBytes(StandardCharsets.US_ASCII));
        deliver();
    }

    void sendHex(String hex) {
        device.send(GasMonitorFragment.hexToBytes(hex));
        deliver();
    }

    String written() {
        // Removes the spaces toHexString puts between bytes and lowercases the result, giving
        // compact hex to compare. Tests call it once just to discard earlier writes, so each later
        // call shows only the newer bytes.
        return GasMonitorFragment.toHexString(device.takeWritten()).replace(" ", "").toLowerCase();
    }

    /** Picks a sensor in the dialog that opens once the port is configured. */
    void select(int buttonId) {
        ((android.widget.RadioButton) fragment.configDialog.findViewById(buttonId)).performClick();
        // The click's handler may post work to the main thread; idling runs that work before the
        // test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the reader thread has taken what the sensor sent, then runs the main looper
     * before the reader's next pass, as a phone does at once.
     */
    void deliver() {
        // Polls every 5 ms with a 5 s deadline. A queue that never empties fails with "the reader
        // took nothing" instead of hanging the test.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            synchronized (device) {
                // A queue status of zero means the reader has taken the whole send. The looper
                // runs while the device's monitor is still held, so the resulting UI work happens
                // before anything else can lock the device.
                if (device.getQueueStatus() == 0) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            assertTrue("the reader took nothing", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * idle(0) still runs the tasks that are already due.
     */
    void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
