/*
 * Builds an ImageConfig, either from scratch or by copying an existing one, and resolves each
 * unset option only at build time. The fields hold just what was set explicitly. build fills the
 * nulls from the ConfigDefaults or from fixed constants. It also passes the raw fields on as a
 * ConfigSettings, so the explicit choices stay separate from the resolved ones.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigBuilder {
    public PrecisionMode precision;
    public Placeholder placeholder;
    public FitMode fitMode;
    public final CacheOptions cachePolicy;
    public final Context context;
    public Placeholder errorPlaceholder;
    public DataSource source;
    public Object state;
    public ConfigDefaults defaults;
    public final Map extras;
    public Placeholder loadingPlaceholder;
    public SizeScale scale;

    /**
     * Copies the explicit settings of config rather than its resolved values, so options left
     * unset there stay null here and are resolved again on the next build.
     */
    public ConfigBuilder(ImageConfig config, Context context) {
        this.context = context;
        this.defaults = config.defaults;
        this.state = config.data;
        this.source = config.source;
        this.extras = config.extras;
        ConfigSettings settings = config.settings;
        this.placeholder = settings.placeholder;
        this.errorPlaceholder = settings.errorPlaceholder;
        this.loadingPlaceholder = settings.loadingPlaceholder;
        this.scale = settings.scale;
        this.fitMode = settings.fitMode;
        this.precision = settings.precision;
        this.cachePolicy = config.cachePolicy;
    }

    /**
     * Starts with every option unset, empty extras and the default cache options.
     */
    public ConfigBuilder(Context context) {
        this.context = context;
        this.defaults = ConfigDefaults.DEFAULT;
        this.state = null;
        this.source = null;
        this.extras = EmptyMap.INSTANCE;
        this.placeholder = null;
        this.errorPlaceholder = null;
        this.loadingPlaceholder = null;
        this.scale = null;
        this.fitMode = null;
        this.precision = null;
        this.cachePolicy = CacheOptions.DEFAULT;
    }

    public final ImageConfig build() {
        Object currentState = this.state;
        // Unset data becomes NullData.INSTANCE, so the built config never holds null data.
        Object data = currentState == null ? NullData.INSTANCE : currentState;
        DataSource dataSource = this.source;
        Map unmodifiableMap = this.extras;
        if (Intrinsics.areEqual(unmodifiableMap, Boolean.FALSE)) {
            unmodifiableMap = Collections.unmodifiableMap(new LinkedHashMap(unmodifiableMap));
        } else if (unmodifiableMap == null) {
            throw new AssertionError();
        }
        // Storage is always taken from the defaults; the builder has no field to override it.
        StorageSystem storage = this.defaults.storage;
        ConfigDefaults configDefaults = this.defaults;
        configDefaults.getClass();
        configDefaults.getClass();
        configDefaults.getClass();
        Placeholder placeholderValue = this.placeholder;
        // Placeholder, fit mode and precision fall back to fixed constants (Color.DEFAULT,
        // FitMode.FIT, PrecisionMode.EXACT), while error, loading and scale fall back to fields of
        // the defaults.
        if (placeholderValue == null) {
            this.defaults.getClass();
            placeholderValue = Color.DEFAULT;
        }
        Placeholder errorValue = this.errorPlaceholder;
        if (errorValue == null) {
            errorValue = this.defaults.errorPlaceholder;
        }
        Placeholder loadingValue = this.loadingPlaceholder;
        if (loadingValue == null) {
            loadingValue = this.defaults.loadingPlaceholder;
        }
        SizeScale scaleValue = this.scale;
        if (scaleValue == null) {
            scaleValue = this.defaults.scale;
        }
        FitMode fitValue = this.fitMode;
        if (fitValue == null) {
            this.defaults.getClass();
            fitValue = FitMode.FIT;
        }
        PrecisionMode precisionValue = this.precision;
        if (precisionValue == null) {
            this.defaults.getClass();
            precisionValue = PrecisionMode.EXACT;
        }
        CacheOptions cacheOptions = this.cachePolicy;
        if (cacheOptions == null) {
            throw new AssertionError();
        }
        // Built from the raw fields, which may be null, not from the resolved values above.
        ConfigSettings settings = new ConfigSettings(this.placeholder, this.errorPlaceholder, this.loadingPlaceholder, this.scale, this.fitMode, this.precision);
        ConfigDefaults currentDefaults = this.defaults;
        // The same ENABLED state is passed for all three feature arguments.
        FeatureState enabled = FeatureState.ENABLED;
        return new ImageConfig(this.context, data, dataSource, unmodifiableMap, storage, placeholderValue, errorValue, loadingValue, enabled, enabled, enabled, scaleValue, fitValue, precisionValue, cacheOptions, settings, currentDefaults);
    }
}
