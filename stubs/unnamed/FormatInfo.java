// Stand-in for the media library's media format: its MIME type and sample offset, rebuilt through a builder.
package unnamed;

public final class FormatInfo {
    public final String mimeType;
    public final long offsetUs;

    public FormatInfo(FormatInfoBuilder builder) {
        this.mimeType = builder.mimeType;
        this.offsetUs = builder.offsetUs;
    }

    public FormatInfoBuilder buildUpon() {
        FormatInfoBuilder builder = new FormatInfoBuilder();
        builder.mimeType = mimeType;
        builder.offsetUs = offsetUs;
        return builder;
    }
}
