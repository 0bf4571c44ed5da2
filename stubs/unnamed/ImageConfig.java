// Stand-in for the image loader's request (a built config): what to load, from where, and every resolved setting, with the builder's own settings and defaults kept.
package unnamed;

import android.content.Context;

import java.util.Map;

public final class ImageConfig {
    public final Context context;
    public final Object data;
    public final DataSource source;
    public final Map extras;
    public final StorageSystem storage;
    public final Placeholder placeholder;
    public final Placeholder errorPlaceholder;
    public final Placeholder loadingPlaceholder;
    public final FeatureState memoryCache;
    public final FeatureState diskCache;
    public final FeatureState network;
    public final SizeScale scale;
    public final FitMode fitMode;
    public final PrecisionMode precision;
    public final CacheOptions cachePolicy;
    public final ConfigSettings settings;
    public final ConfigDefaults defaults;

    public ImageConfig(Context context, Object data, DataSource source, Map extras, StorageSystem storage,
            Placeholder placeholder, Placeholder errorPlaceholder, Placeholder loadingPlaceholder,
            FeatureState memoryCache, FeatureState diskCache, FeatureState network, SizeScale scale,
            FitMode fitMode, PrecisionMode precision, CacheOptions cachePolicy, ConfigSettings settings,
            ConfigDefaults defaults) {
        this.context = context;
        this.data = data;
        this.source = source;
        this.extras = extras;
        this.storage = storage;
        this.placeholder = placeholder;
        this.errorPlaceholder = errorPlaceholder;
        this.loadingPlaceholder = loadingPlaceholder;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.network = network;
        this.scale = scale;
        this.fitMode = fitMode;
        this.precision = precision;
        this.cachePolicy = cachePolicy;
        this.settings = settings;
        this.defaults = defaults;
    }
}
