/*
 * Holds a shared IntList, built with argument 0, for use as default options.
 */
package unnamed;

public abstract class Defaults {
    public static final IntList DEFAULT_OPTIONS = new IntList(0);
}
