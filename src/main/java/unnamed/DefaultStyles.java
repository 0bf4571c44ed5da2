/*
 * Builds a default text style once, at class load, by copying TextStyleValue.DEFAULT with a 0.5
 * line-height rule and a fixed packed argument.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final TextStyleValue defaultStyle;

    static {
        Object lightRule = LineHeightRule.defaults;
        LineHeightAlignment.validate(0.5F);
        LineHeightRule mediumRule = new LineHeightRule(0.5f, 0, 0);
        TextStyleValue base = TextStyleValue.DEFAULT;
        defaultStyle = TextStyleValue.copy(base, 0, 0, null, null, 0, 0, mediumRule, 15204351);
    }
}
