// Stand-in for the image loader's defaults: the storage and the error placeholder, loading placeholder and scale that unset settings fall back to.
package unnamed;

public final class ConfigDefaults {
    public static final ConfigDefaults DEFAULT = new ConfigDefaults(StorageSystem.SYSTEM, null, null, SizeScale.ORIGINAL);

    public final StorageSystem storage;
    public final Placeholder errorPlaceholder;
    public final Placeholder loadingPlaceholder;
    public final SizeScale scale;

    public ConfigDefaults(StorageSystem storage, Placeholder errorPlaceholder, Placeholder loadingPlaceholder, SizeScale scale) {
        this.storage = storage;
        this.errorPlaceholder = errorPlaceholder;
        this.loadingPlaceholder = loadingPlaceholder;
        this.scale = scale;
    }
}
