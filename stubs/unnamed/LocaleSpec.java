// Stand-in for the UI toolkit's Locale: the language tag.
package unnamed;

public final class LocaleSpec {
    public final String tag;

    public LocaleSpec(String tag) {
        this.tag = tag;
    }
}
