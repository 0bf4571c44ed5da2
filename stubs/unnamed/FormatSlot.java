// Stand-in for the media library's format holder (a merged class; kind 23 is the one used): holds the format read.
package unnamed;

public final class FormatSlot {
    public final byte kind;
    public final boolean flag;
    public Object format;

    public FormatSlot(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
