// Stand-in for the compiled item-content lambda (kind 0) that carries the content a caller gave.
package unnamed;

public final class ConfigProvider {
    public final Config content;
    public final byte kind;

    public ConfigProvider(Config content, byte kind) {
        this.content = content;
        this.kind = kind;
    }
}
