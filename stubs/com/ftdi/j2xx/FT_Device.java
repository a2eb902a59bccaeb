// Stand-in for an open FTDI D2xx device. It is not the driver: bytes the sensor side sends with
// send() wait until the app reads them with getQueueStatus() and read(); bytes the app writes with
// write() are kept for the sensor side to take with takeWritten().
package com.ftdi.j2xx;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class FT_Device {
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

    public synchronized boolean isOpen() {
        return open;
    }

    /** Bytes waiting to be read. */
    public synchronized int getQueueStatus() {
        return pending.length;
    }

    /** Reads up to n waiting bytes to the start of buffer. */
    public synchronized int read(byte[] buffer, int n) {
        // Returns at once with whatever is waiting; the driver's read waits up to its timeout for
        // n bytes.
        int count = Math.min(n, pending.length);
        System.arraycopy(pending, 0, buffer, 0, count);
        pending = Arrays.copyOfRange(pending, count, pending.length);
        return count;
    }

    /** Writes n bytes; -1 on a closed device. */
    public synchronized int write(byte[] buffer, int n) {
        if (!open) {
            return -1;
        }
        written.write(buffer, 0, n);
        return n;
    }

    /**
     * The argument is ignored and only the open state is reported, while the driver sends the
     * setting to the chip; setBitMode and setFlowControl do the same.
     */
    public boolean setLatencyTimer(byte latency) {
        return isOpen();
    }

    public boolean setBitMode(byte mask, byte mode) {
        return isOpen();
    }

    public synchronized boolean setBaudRate(int baud) {
        baudRate = baud;
        return open;
    }

    public synchronized boolean setDataCharacteristics(byte data, byte stop, byte parityMode) {
        dataBits = data;
        stopBits = stop;
        parity = parityMode;
        return open;
    }

    public boolean setFlowControl(short flow, byte xon, byte xoff) {
        return isOpen();
    }

    public synchronized void close() {
        open = false;
    }
}
