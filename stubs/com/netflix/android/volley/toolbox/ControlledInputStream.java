// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley.toolbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an answer no faster than {@link #b} bytes a second (negative: no limit), in slots of 25 ms that each
 * allow {@link #c} bytes.
 */
public class ControlledInputStream extends FilterInputStream {
    public static volatile long b = -1L;
    public static volatile long c = 0L;
    private static final long SLOT_MS = 25L;

    private long slotStart = System.currentTimeMillis();
    private long readInSlot;

    public ControlledInputStream(InputStream in) {
        super(in);
    }

    private void throttle(long bytes) throws IOException {
        if (b < 0 || c <= 0) {
            return;
        }
        readInSlot += bytes;
        if (readInSlot < c) {
            return;
        }
        long wait = slotStart + SLOT_MS - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }
        slotStart = System.currentTimeMillis();
        readInSlot = 0;
    }

    @Override
    public int read() throws IOException {
        int value = super.read();
        if (value >= 0) {
            throttle(1);
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int limit = (b >= 0 && c > 0) ? (int) Math.max(1, Math.min(length, c)) : length;
        int count = super.read(buffer, offset, limit);
        if (count > 0) {
            throttle(count);
        }
        return count;
    }
}
