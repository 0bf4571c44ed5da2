// Stand-in for the UI toolkit's TextStyle: the colour, font size, platform style and line-height style, and copy with a default mask.
package unnamed;

public final class TextStyleValue {
    public static final TextStyleValue DEFAULT = new TextStyleValue(16L, 0L, null, null);

    public final long color;
    public final long fontSize;
    public final Object platformStyle;
    public final LineHeightRule lineHeightStyle;

    public TextStyleValue(long color, long fontSize, Object platformStyle, LineHeightRule lineHeightStyle) {
        this.color = color;
        this.fontSize = fontSize;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
    }

    /** copy$default: a set mask bit keeps the base's value (bit 0 colour, 1 font size, 19 platform style, 20 line-height style). */
    public static TextStyleValue copy(TextStyleValue base, long color, long fontSize, Object fontWeight, Object platformStyle,
                                      long letterSpacing, long lineHeight, LineHeightRule lineHeightStyle, int mask) {
        return new TextStyleValue((mask & 1) != 0 ? base.color : color, (mask & 2) != 0 ? base.fontSize : fontSize,
                (mask & (1 << 19)) != 0 ? base.platformStyle : platformStyle,
                (mask & (1 << 20)) != 0 ? base.lineHeightStyle : lineHeightStyle);
    }
}
