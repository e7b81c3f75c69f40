package bytes;

import java.nio.charset.Charset;

public final class ByteUtil {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Throws if the range [offset, offset + byteCount) does not lie within [0, size].
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either is negative. Comparing size - offset
        // with byteCount avoids the overflow that offset + byteCount could hit.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    /**
     * Returns true if byteCount bytes of source starting at offset equal those of target starting at targetOffset.
     */
    public static boolean rangeEquals(byte[] source, int offset, byte[] target, int targetOffset, int byteCount) {
        // No bounds check here, so both ranges must already fit their arrays or indexing throws.
        for (int i = 0; i < byteCount; i++) {
            if (source[i + offset] != target[i + targetOffset]) {
                return false;
            }
        }
        return true;
    }
}
