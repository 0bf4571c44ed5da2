// Stand-in for the compiled item-content lambda (kind 0): runs the content a caller gave with the composer.
package unnamed;

public final class ConfigProvider implements Callback {
    public final Config content;
    public final byte kind;

    public ConfigProvider(Config content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((Callback) content).invoke(composer, changed);
    }
}
