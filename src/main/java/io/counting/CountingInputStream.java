/*
 * Wraps an input stream and totals the bytes delivered to callers; getCount reads the total.
 */
package io.counting;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class CountingInputStream extends FilterInputStream {
    private int count;

    private CountingInputStream(InputStream inputStream) {
        super(inputStream);
        this.count = 0;
    }

    public CountingInputStream(InputStream inputStream, ConstructorAccess access) {
        this(inputStream);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        int read = super.read();
        // End of stream returns -1, which is not a byte and must not be counted.
        if (read != -1) {
            this.count++;
        }
        return read;
    }

    public static int getCount(CountingInputStream countingInputStream) {
        return countingInputStream.count;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        // Same -1 guard; FilterInputStream.read(byte[]) forwards here, so whole-array reads are
        // counted as well.
        int read = super.read(bArr, i, i2);
        if (read != -1) {
            this.count += read;
        }
        return read;
    }
}
