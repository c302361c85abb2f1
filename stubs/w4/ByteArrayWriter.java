// Stand-in for a media library's byte buffer: a reusable array that a writer fills.
package w4;

public final class ByteArrayWriter {
    public byte[] data = new byte[0];

    /** Makes room for length bytes, growing the array if it is too small. */
    public void reset(int length) {
        if (data.length < length) {
            data = new byte[length];
        }
    }
}
