/*
 * Builds a header bit by bit, packs it into bytes with the top bit first, and checks the rate,
 * total size and sample count that AudioFrameParser.parseHeader reads. It also checks the seven
 * bytes that writeSyncHeader emits for a size of 1000.
 */
package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import w4.AudioHeader;
import w4.BitReader;
import w4.ByteArrayWriter;

@RunWith(RobolectricTestRunner.class)
public class AudioFrameParserTest {

    // Appends value as a count-bit binary field.
    private static void field(StringBuilder bits, int value, int count) {
        // Writes the top bit first, so field(bits, 5, 3) appends "101".
        for (int i = count - 1; i >= 0; i--) {
            bits.append((value >> i) & 1);
        }
    }

    @Test
    public void parsesLongFormHeaderAndWritesSampleHeader() {
        StringBuilder bits = new StringBuilder();
        field(bits, 0xAC41, 16);
        field(bits, 0xFFFF, 16);
        field(bits, 70000, 24);
        field(bits, 3, 2);          // version escape: two 2-bit groups, the first followed by a set bit
        field(bits, 0b011, 3);
        field(bits, 0b100, 3);
        field(bits, 9, 10);         // sequence counter, 9 % 5 == 4
        field(bits, 1, 1);          // flag, then a nonzero 3-bit field and 2 skipped bits
        field(bits, 2, 3);
        field(bits, 0b11, 2);
        field(bits, 1, 1);          // 48 kHz
        field(bits, 11, 4);         // frame rate index 11
        // The 85 bits round up to 11 bytes. Bit i sets mask 0x80 >> (i % 8) in byte i / 8, so bit
        // 0 is the top bit of byte 0.
        byte[] data = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                data[i / 8] |= 0x80 >> (i % 8);
            }
        }
        AudioHeader header = AudioFrameParser.parseHeader(new BitReader(data));
        assertEquals(48000, header.sampleRate);
        assertEquals(70000 + 7 + 2, header.totalSize);
        assertEquals(401, header.sampleCount);

        ByteArrayWriter writer = new ByteArrayWriter();
        AudioFrameParser.writeSyncHeader(1000, writer);
        // The expected bytes are 0xAC40, then 0xFFFF, then 1000 as the 24-bit big-endian value 00
        // 03 E8.
        assertArrayEquals(new byte[] {(byte) 0xAC, 0x40, (byte) 0xFF, (byte) 0xFF, 0, 3, (byte) 0xE8}, writer.data);
    }
}
