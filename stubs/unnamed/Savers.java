// Stand-in for the UI toolkit's text savers: save hands a non-null value and the scope to a saver's save function; the savers are OpcodeFunction's kinds (span styles save as they are, as autoSaver does).
package unnamed;

public final class Savers {
    public static final Callback spanStyleSaver = (scope, value) -> value;
    public static final Callback linkStylesSaver = new OpcodeFunction((byte) 11);
    public static final Callback contentSaver = linkStylesSaver;
    public static final Callback textUnitSaver = new OpcodeFunction((byte) 27);
    public static final Callback unitTypeSaver = new OpcodeFunction((byte) 28);
    public static final Callback rangeSaver = new OpcodeFunction((byte) 29);
    /** Color.Saver: the unspecified colour (16) saves as false, any other as its packed value. */
    public static final Callback colorSaver = (scope, value) -> ((ColorValue) value).packed == 16L ? Boolean.FALSE : (Object) ((ColorValue) value).packed;
    /** Offset.Saver: the unspecified offset (NaN, NaN) saves as false, any other as [x, y]. */
    public static final Callback offsetSaver = (scope, value) -> {
        long packed = ((OffsetValue) value).packed;
        return PackedOffset.isNaN(packed) ? Boolean.FALSE
                : CoroutineLauncher.listOf(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) packed));
    };
    /** Each annotation kind by its own saver. */
    public static final Callback annotationSaver = (scope, value) -> {
        byte kind = value instanceof UrlAnnotation ? 15 : value instanceof VerbatimAnnotation ? 12
                : value instanceof LinkEntry ? 10 : value instanceof LabeledSpec ? 26 : (byte) -1;
        return kind < 0 ? value : new OpcodeFunction(kind).invoke(scope, value);
    };

    public static Object save(Object value, Callback saver, SaveScope scope) {
        return value == null ? null : saver.invoke(scope, value);
    }
}
