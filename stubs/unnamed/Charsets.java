// Stand-in for Kotlin's Charsets; hands on to the JDK's StandardCharsets.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    /** The charset that String.toByteArray uses when none is given. */
    public static final Charset DEFAULT = UTF_8;
}
