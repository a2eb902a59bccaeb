// Stand-in for the FTDI D2xx USB-serial driver's device manager, under the name the app's build
// used. It is not the driver: whoever plays the sensor (a test, or the README's start) attaches a
// stand-in device with attach().
package b.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class g {
    private static final g manager = new g();
    private final List<i> attached = new ArrayList<>();

    public static g getInstance(Context context) {
        return manager;
    }

    public synchronized void attach(i device) {
        attached.add(device);
    }

    /** Unplugs the device: it is closed and no longer counted. */
    public synchronized void detach(i device) {
        attached.remove(device);
        device.a();
    }

    /** Number of attached devices. */
    public synchronized int e(Context context) {
        return attached.size();
    }

    /** Opens the attached device at index, or returns null when there is none. */
    public synchronized i k(Context context, int index) {
        if (index < 0 || index >= attached.size()) {
            return null;
        }
        i device = attached.get(index);
        device.open();
        return device;
    }
}
