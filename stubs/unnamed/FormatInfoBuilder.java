// Stand-in for the media library's format builder: the fields a FormatInfo is built from.
package unnamed;

public final class FormatInfoBuilder {
    public String mimeType;
    public long offsetUs;
}
