/*
 * Handles one ZIP extra field per apply call, given its header id and size, and returns Unit when
 * it completes. Id 1 fills in 64-bit sizes and the header offset where the 32-bit values were
 * 0xFFFFFFFF. Id 10 hands the rest of an NTFS field to NtfsExtraReader, and other ids do nothing
 * here. The holders are shared with the caller, so results flow back through them.
 */
package unnamed;

public final class Zip64ExtraField implements BinaryFunction {
    public final BooleanHolder flags;

    public final long minLength;

    public final LongHolder uncompressedSize;

    public final ByteSource input;

    public final LongHolder compressedSize;

    public final LongHolder localHeaderOffset;

    public final ObjectHolder statePrimary;

    public final ObjectHolder stateSecondary;

    public final ObjectHolder stateTertiary;

    public Zip64ExtraField(
            BooleanHolder flags,
            long minLength,
            LongHolder uncompressedSize,
            ByteSource input,
            LongHolder compressedSize,
            LongHolder localHeaderOffset,
            ObjectHolder statePrimary,
            ObjectHolder stateSecondary,
            ObjectHolder stateTertiary
    ) {
        this.flags = flags;
        this.minLength = minLength;
        this.uncompressedSize = uncompressedSize;
        this.input = input;
        this.compressedSize = compressedSize;
        this.localHeaderOffset = localHeaderOffset;
        this.statePrimary = statePrimary;
        this.stateSecondary = stateSecondary;
        this.stateTertiary = stateTertiary;
    }

    @Override
    public final Object apply(Object header, Object size) {
        int id = (Integer) header;
        long sz = (Long) size;
        ByteSource in = this.input;
        switch (id) {
            case 1:
                BooleanHolder flags = this.flags;
                // flags records that a zip64 field was seen, so a second one reaching this
                // instance fails; it is set before the length check.
                if (flags.value) {
                    Failures.fail("bad zip: zip64 extra repeated");
                    return null;
                }
                flags.value = true;
                if (sz < this.minLength) {
                    Failures.fail("bad zip: zip64 extra too short");
                    return null;
                }
                // Only values saturated at 0xFFFFFFFF are read, in ZIP's fixed order of
                // uncompressed size, compressed size, then header offset. If only the compressed
                // size is saturated, the first long read becomes that value, so these three steps
                // must keep this order.
                LongHolder uncompressedSize = this.uncompressedSize;
                uncompressedSize.value = uncompressedSize.value == 4294967295L  // 0xFFFFFFFFL
                        ? in.readLong()
                        : uncompressedSize.value;
                LongHolder compressedSize = this.compressedSize;
                compressedSize.value = compressedSize.value == 4294967295L  // 0xFFFFFFFFL
                        ? in.readLong()
                        : compressedSize.value;
                LongHolder localHeaderOffset = this.localHeaderOffset;
                localHeaderOffset.value = localHeaderOffset.value == 4294967295L  // 0xFFFFFFFFL
                        ? in.readLong()
                        : localHeaderOffset.value;
                break;
            case 10:
                if (sz < 4L) {
                    Failures.fail("bad zip: NTFS extra too short");
                    return null;
                }
                // Skips the 4 reserved bytes before the NTFS attributes, then gives the nested
                // reader exactly sz - 4 bytes; sizes under 4 fail earlier, so that count cannot go
                // negative.
                in.skip(4L);
                ZipExtraFields.readExtra(in, (int) (sz - 4L), new NtfsExtraReader(
                        this.statePrimary,
                        in,
                        this.stateSecondary,
                        this.stateTertiary
                ));
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
