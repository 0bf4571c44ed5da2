// Stand-in for the zip library's NTFS attribute reader: attribute 1 holds modified, accessed and created filetimes.
package unnamed;

public final class NtfsExtraReader implements BinaryFunction {
    final ObjectHolder modified, accessed, created;
    final ByteSource in;

    public NtfsExtraReader(ObjectHolder modified, ByteSource in, ObjectHolder accessed, ObjectHolder created) {
        this.modified = modified;
        this.in = in;
        this.accessed = accessed;
        this.created = created;
    }

    @Override
    public Object apply(Object tag, Object size) {
        if ((Integer) tag == 1) {
            if ((Long) size != 24L) Failures.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24");
            modified.value = in.readLong();
            accessed.value = in.readLong();
            created.value = in.readLong();
        }
        return kotlin.Unit.INSTANCE;
    }
}
