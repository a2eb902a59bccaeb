// Stand-in for an open FTDI D2xx device, under the name the app's build used. It is not the
// driver: bytes the sensor side sends with send() wait until the app reads them with j() and y();
// bytes the app writes with N() are kept for the sensor side to take with takeWritten().
package b.a.a;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class i {
    private byte[] pending = new byte[0];
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private boolean open;
    public int baudRate;
    public byte dataBits;
    public byte stopBits;
    public byte parity;

    synchronized void open() {
        open = true;
    }

    /** The sensor side sends bytes to the app. */
    public synchronized void send(byte[] bytes) {
        byte[] joined = Arrays.copyOf(pending, pending.length + bytes.length);
        System.arraycopy(bytes, 0, joined, pending.length, bytes.length);
        pending = joined;
    }

    /** The sensor side takes what the app has written since the last call. */
    public synchronized byte[] takeWritten() {
        byte[] bytes = written.toByteArray();
        written.reset();
        return bytes;
    }

    /** Is open. */
    public synchronized boolean v() {
        return open;
    }

    /** Bytes waiting to be read. */
    public synchronized int j() {
        return pending.length;
    }

    /** Reads up to n waiting bytes to the start of buffer. */
    public synchronized int y(byte[] buffer, int n) {
        int count = Math.min(n, pending.length);
        System.arraycopy(pending, 0, buffer, 0, count);
        pending = Arrays.copyOfRange(pending, count, pending.length);
        return count;
    }

    /** Writes n bytes; -1 on a closed device. */
    public synchronized int N(byte[] buffer, int n) {
        if (!open) {
            return -1;
        }
        written.write(buffer, 0, n);
        return n;
    }

    /** Latency timer. */
    public boolean J(byte latency) {
        return v();
    }

    /** Bit mode. */
    public boolean B(byte mask, byte mode) {
        return v();
    }

    /** Baud rate. */
    public synchronized boolean A(int baud) {
        baudRate = baud;
        return open;
    }

    /** Data bits, stop bits, parity. */
    public synchronized boolean F(byte data, byte stop, byte parityMode) {
        dataBits = data;
        stopBits = stop;
        parity = parityMode;
        return open;
    }

    /** Flow control. */
    public boolean I(short flow, byte xon, byte xoff) {
        return v();
    }

    /** Closes the device. */
    public synchronized void a() {
        open = false;
    }
}
