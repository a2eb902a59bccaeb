// Stand-in for the FTDI D2xx USB-serial driver's device manager. It is not the driver: whoever plays the sensor (a test, or the README's start) attaches a
// stand-in device with attach().
package com.ftdi.j2xx;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class D2xxManager {
    private static final D2xxManager manager = new D2xxManager();
    private final List<FT_Device> attached = new ArrayList<>();

    /**
     * The context is ignored here, while the real driver reaches the USB service through it.
     */
    public static D2xxManager getInstance(Context context) {
        return manager;
    }

    public synchronized void attach(FT_Device device) {
        attached.add(device);
    }

    /** Unplugs the device: it is closed and no longer counted. */
    public synchronized void detach(FT_Device device) {
        attached.remove(device);
        device.close();
    }

    /** Number of attached devices. */
    public synchronized int createDeviceInfoList(Context context) {
        return attached.size();
    }

    /** Opens the attached device at index, or returns null when there is none. */
    public synchronized FT_Device openByIndex(Context context, int index) {
        if (index < 0 || index >= attached.size()) {
            return null;
        }
        FT_Device device = attached.get(index);
        device.open();
        return device;
    }
}
