// Stand-in for the image request's own settings as the builder had them, unset ones left null.
package unnamed;

public final class ConfigSettings {
    public final Placeholder placeholder;
    public final Placeholder errorPlaceholder;
    public final Placeholder loadingPlaceholder;
    public final SizeScale scale;
    public final FitMode fitMode;
    public final PrecisionMode precision;

    public ConfigSettings(Placeholder placeholder, Placeholder errorPlaceholder, Placeholder loadingPlaceholder,
            SizeScale scale, FitMode fitMode, PrecisionMode precision) {
        this.placeholder = placeholder;
        this.errorPlaceholder = errorPlaceholder;
        this.loadingPlaceholder = loadingPlaceholder;
        this.scale = scale;
        this.fitMode = fitMode;
        this.precision = precision;
    }
}
