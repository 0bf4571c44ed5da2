// Stand-in for the image loader's fit setting.
package unnamed;

public enum FitMode {
    FIT
}
