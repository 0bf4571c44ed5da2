// Stand-in for the image loader's cache/network policy for a request.
package unnamed;

public enum FeatureState {
    ENABLED
}
