// Stand-in for the compiled byte-formatting lambdas that a kind byte tells apart.
package unnamed;

import java.util.Locale;

public final class ByteFormatFunction {
    public final byte kind;

    public ByteFormatFunction(byte kind) {
        this.kind = kind;
    }

    /** Kind 6: two lowercase hex digits. */
    public String invoke(byte value) {
        return String.format(Locale.ROOT, "%02x", value & 0xff);
    }
}
